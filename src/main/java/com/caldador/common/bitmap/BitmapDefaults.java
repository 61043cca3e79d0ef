package com.caldador.common.bitmap;

import android.graphics.Bitmap;

/** Contains default settings for loading and working with Bitmaps. Bitmap size values will be seeded with high values for devices
 * with lots of memory, and will scale down for small-memory devices. Bitmap config values will be also be scaled down
 * for small-memory devices, using 4 bytes per pixel for high-memory devices and 2 bytes per pixel for low-memory devices. */
public class BitmapDefaults {
	public static int maxDimension;
	public static Bitmap.Config defaultConfig;

	static {
		maxDimension = 1024;
		defaultConfig = Bitmap.Config.RGB_565;

		// The thresholds are in bytes of the heap limit, e.g. 1024 * 1024 * 64 is 67108864; a heap
		// of exactly that size falls to the next tier down.
		long maxMem = Runtime.getRuntime().maxMemory();
		if (maxMem > (1024 * 1024 * 64)) {
			maxDimension = 1280;
			// Only the top tier switches to 4 bytes per pixel; every lower tier keeps the RGB_565
			// default set above.
			defaultConfig = Bitmap.Config.ARGB_8888;
		} else if (maxMem > (1024 * 1024 * 40)) {
			maxDimension = 1024;
			// defaultConfig is already set.
		} else if (maxMem > (1024 * 1024 * 24)) {
			maxDimension = 960;
			// defaultConfig is already set.
		} else if (maxMem > (1024 * 1024 * 16)) {
			maxDimension = 800;
			// defaultConfig is already set.
		} else {
			maxDimension = 720;
			// defaultConfig is already set.
		}
	}
}
