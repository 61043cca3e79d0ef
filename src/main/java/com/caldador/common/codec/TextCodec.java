package com.caldador.common.codec;

import java.nio.charset.Charset;

/**
 * Turns the bytes of a data file into its text.
 */
public class TextCodec {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String decode(byte[] data) {
		// Malformed bytes become the replacement character, so decoding never throws.
		return new String(data, UTF8);
	}
}
