/*
 * Shared names for the app's folders and data file, plus a default count.
 */
package com.pridano.funnyframes;

public class AppConstants {
	
	public static final String APP_NAME = "FunnyFrames";
	public static final String PACKAGE_NAME = "funnyframes";
	public static final String FRAMES_FILE_NAME = "frames.dat";

    public static int DEFAULT_COUNT = 3;
}
