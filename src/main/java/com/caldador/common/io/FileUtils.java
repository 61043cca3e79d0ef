/*
 * Small file helpers: reading a whole file into memory through a chunked stream copy, checking for
 * and deleting files, and turning a file or media-store uri into a file path.
 */
package com.caldador.common.io;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers shared by the screens. */
public class FileUtils {

	public static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copyStream(in, out);
			return out.toByteArray();
		} finally {
			// Closed in finally so the file is released even when reading fails.
			in.close();
		}
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// Copies in 8 KB chunks until read returns -1; neither stream is closed here, because the
		// caller owns both.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/** Deletes the file; given a folder, deletes the files in it and keeps the folder. */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		if (file.isDirectory()) {
			boolean deleted = true;
			// The &= keeps deleting after a failure but makes the result false if any child
			// remains; File.delete fails on a non-empty subfolder.
			for (File child : file.listFiles()) {
				deleted &= child.delete();
			}
			return deleted;
		}
		return file.delete();
	}

	/** The file path behind a file or media-store uri. */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Media-store uris are resolved through their DATA column; with no row, the uri's own path
		// is returned.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri.getPath();
	}
}
