package com.nd.downloader;

import android.util.Log;

import de.greenrobot.event.EventBus;

import com.caldador.common.io.FileUtils;
import com.nd.downloader.event.DownloadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches each item's url into its path, one at a time off the main thread, and posts a
 * DownloadEvent when the file is there. A failed download is logged and left for next time.
 */
public class ImageDownloader {

	private static final String TAG = "ImageDownloader";

	/**
	 * One static thread: downloads from all callers run one at a time, in the order queued.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static void download(final ImageItem item) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					fetch(item);
					// Posted from the download thread, only after the file is under its final
					// path; subscribers on the main thread use onEventMainThread.
					EventBus.getDefault().post(new DownloadEvent(item));
				} catch (Exception e) {
					// Any failure, including a non-200 reply, is only logged; nothing retries
					// here.
					Log.w(TAG, "Download failed: " + item.url, e);
				}
			}
		});
	}

	/** Writes aside first, so a broken download never leaves a file under the item's path. */
	private static void fetch(ImageItem item) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(item.url).openConnection();
		// Partial data goes to a file beside the target.
		File part = new File(item.path + ".part");
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				FileUtils.copyStream(in, out);
			} finally {
				out.close();
				in.close();
			}
			if (!part.renameTo(new File(item.path))) {
				throw new Exception("Cannot write " + item.path);
			}
		} finally {
			connection.disconnect();
			// After a successful rename this finds no file; after a failure it removes the partial
			// one.
			part.delete();
		}
	}
}
