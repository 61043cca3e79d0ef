package com.caldador.common.j;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.caldador.common.bitmap.BitmapLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads image files into ImageViews off the main thread, scaled to fit one size. A view gets the
 * bitmap only while its tag still names the path it was asked for, so a recycled row never shows
 * another row's image.
 */
public class ImageLoader {

	public enum Source {
		FILE
	}

	/**
	 * Shared by every loader, so at most two images decode at once.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Future<?>> tasks = new HashMap<String, Future<?>>();
	private final int width;
	private final int height;

	private ImageLoader(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static ImageLoader create(Context context, int width, int height) {
		return new ImageLoader(width, height);
	}

	public void display(final String path, final ImageView view, Source source, int placeholderResId) {
		// The placeholder stays if decoding fails.
		view.setImageResource(placeholderResId);
		Future<?> task = executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = BitmapLoader.decodeFileScaled(path, width, height);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The caller must set the view's tag to the path, or the bitmap is
							// never shown.
							if (bitmap != null && path.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// Failures are only logged, and the view keeps its placeholder.
					Log.w(ImageLoader.class.getName(), "Cannot load " + path, e);
				}
			}
		});
		synchronized (tasks) {
			// A second request for the same path replaces the stored task, so cancel reaches only
			// the latest one.
			tasks.put(path, task);
		}
	}

	public void cancel(String path) {
		synchronized (tasks) {
			Future<?> task = tasks.remove(path);
			if (task != null) {
				// With false, a decode already running finishes; only a task not yet started is
				// skipped.
				task.cancel(false);
			}
		}
	}
}
