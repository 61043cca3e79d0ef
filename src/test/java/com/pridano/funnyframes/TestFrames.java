package com.pridano.funnyframes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.os.Looper;

import com.nd.frames.framelist.FrameCatalog;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Test data: a frame catalog in external storage as the menu keeps it, and the menu started on it.
 * Frames 0 (free), 1 (pro) and 2 (free, two photo regions) are on disk; frame 3 (free) is not and
 * its download fails, so it stays "downloading".
 */
public class TestFrames {

	/** The menu's folder in external storage (a new one for each test). */
	public static String appFolder() {
		return Environment.getExternalStorageDirectory() + "/" + AppConstants.PACKAGE_NAME + "/";
	}

	/**
	 * Frames 0 to 2 get their files written below; frame 3 has none and must download from port 1
	 * on localhost, which the tests expect to fail.
	 */
	public static final String CATALOG = "["
			+ "{\"numRegions\":1,\"free\":\"1\",\"frameUrl\":\"http://localhost:1/f0?XXX_SIZE_IMG\"},"
			+ "{\"numRegions\":1,\"free\":\"0\",\"frameUrl\":\"http://localhost:1/f1?XXX_SIZE_IMG\"},"
			+ "{\"numRegions\":2,\"free\":\"1\",\"frameUrl\":\"http://localhost:1/f2?XXX_SIZE_IMG\"},"
			+ "{\"numRegions\":1,\"free\":\"1\",\"frameUrl\":\"http://localhost:1/f3?XXX_SIZE_IMG\"}]";

	/** Frame files are 480x320 with a transparent window, thumbnails 120x80. */
	public static final int FRAME_WIDTH = 480, FRAME_HEIGHT = 320;

	/** Writes the catalog and the files of frames 0 to 2, then starts the menu and waits for its load. */
	public static MenuActivity startMenu() throws Exception {
		writeFile(AppConstants.FRAMES_FILE_NAME, CATALOG.getBytes("UTF-8"));
		for (int i = 0; i < 3; i++) {
			// Frame 3 is skipped, so it is the only frame left to download.
			writeFrame(appFolder() + "thumbs/" + i + ".thb", 120, 80);
			writeFrame(appFolder() + "frames/" + i + ".frm", FRAME_WIDTH, FRAME_HEIGHT);
		}
		return startMenuOnDisk();
	}

	/** Starts the menu on whatever is on disk and waits until its data has loaded. */
	public static MenuActivity startMenuOnDisk() throws Exception {
		// Clears the catalog singleton, so the menu reads the catalog from this test's disk
		// instead of reusing the one from the previous test.
		Field instance = FrameCatalog.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// prefs is the sign that loading has ended. After about 500 × 10 ms the menu is returned
		// anyway, and it is left to the caller's asserts to fail.
		for (int i = 0; i < 500 && menu.prefs == null; i++) {
			idle(10);
		}
		return menu;
	}

	/** Lets background threads run for a while, then runs what they posted to the main thread. */
	public static void idle(long millis) throws InterruptedException {
		// The real sleep must come first, so that whatever the threads post is queued before the
		// main looper runs it.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A fresh event bus for the next test, so finished screens get no more events. */
	public static void resetBus() throws Exception {
		// EventBus.getDefault() creates a new bus when this field is null.
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	public static void writeFile(String name, byte[] data) throws Exception {
		File file = new File(appFolder() + name);
		// Creates the folders that names such as "thumbs/0.thb" need.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}

	/** A red frame with a transparent window in the middle. */
	public static void writeFrame(String path, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.RED);
		Paint clear = new Paint();
		clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// The window runs from 1/8 to 7/8 of each side: on 480x320 that is 60,40 to 420,280.
		canvas.drawRect(width / 8, height / 8, width * 7 / 8, height * 7 / 8, clear);
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** A JPEG photo of one colour, as a camera or the gallery would give. */
	public static void writePhoto(String path, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
