package com.nd.photoframes.activity;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Settings shared by the screens: screen traits set by BaseActivity, the editor's grid size and
 * the data folders set by BaseMenuActivity (folder paths end with "/").
 */
public class AppConfig {

	/**
	 * Static and shared: null, 0 or 1 until the screens named above set them.
	 */
	public static boolean isTablet;
	public static int gridWidth;
	public static int gridHeight;
	public static int screenWidth;
	public static int screenHeight;
	public static float density = 1;
	public static float sizeUnit = 1;
	public static String tempPath;
	public static String thumbsPath;
	public static String framesPath;
	public static String datFilePath;

	/**
	 * Reads the current configuration on each call.
	 */
	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
