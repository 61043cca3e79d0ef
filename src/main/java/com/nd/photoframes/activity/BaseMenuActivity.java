/*
 * Prepares the thumbs, frames and temp folders under the subclass's appFolder and then, on a
 * worker thread, puts the frame catalog file in place and queues downloads. A frame already on
 * disk gets status 2; any other gets status 1 and two downloads, thumb then frame. Completion
 * comes back to the main thread as MSG_DATA_LOADED, which sets isDataLoaded; each finished
 * download arrives as a DownloadEvent and raises its frame to status 2 once isDownloaded reports
 * true.
 */
package com.nd.photoframes.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.ViewGroup;

import com.caldador.common.events.ErrorEvent;
import com.caldador.common.io.FileUtils;
import com.nd.downloader.ImageDownloader;
import com.nd.downloader.event.DownloadEvent;
import com.nd.frames.framelist.FrameCatalog;
import com.nd.frames.framelist.FrameItem;
import com.nd.frames.framelist.FrameThumbItem;
import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Start screen: sets up the data folders, loads the frame catalog off the main thread and
 * downloads the frames that are not on disk yet.
 */
public abstract class BaseMenuActivity extends BaseActivity {

	private static final int MSG_DATA_LOADED = 1;

	protected String appFolder;
	protected String framesFileName;
	protected boolean isDataLoaded = false;

	protected abstract void addMenuButtons(ViewGroup view);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_menu);
		onLoadStart();

		// appFolder and framesFileName must be set before this runs, that is before super.onCreate
		// in a subclass.
		String root = Environment.getExternalStorageDirectory() + "/" + appFolder + "/";
		AppConfig.thumbsPath = root + "thumbs/";
		AppConfig.framesPath = root + "frames/";
		AppConfig.tempPath = root + "temp/";
		AppConfig.datFilePath = root + framesFileName;
		// mkdirs on a folder that already exists returns false without error, so the results are
		// not checked.
		new File(AppConfig.thumbsPath).mkdirs();
		new File(AppConfig.framesPath).mkdirs();
		new File(AppConfig.tempPath).mkdirs();

		addMenuButtons((ViewGroup) findViewById(R.id.PanelButton));

		showProgress("", getString(R.string.msg_initializing));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Only copied when absent, so a catalog already on disk is kept.
					if (!FileUtils.fileExists(AppConfig.datFilePath)) {
						copyAsset(framesFileName, AppConfig.datFilePath);
					}
					List<FrameInfo> frames = FrameCatalog.getInstance().frames;
					// A null frame list skips the marking and downloads.
					if (frames != null) {
						for (FrameInfo info : frames) {
							if (info.isDownloaded()) {
								info.status = 2;
							} else {
								info.status = 1;
								// ImageDownloader runs these on one thread in queue order.
								ImageDownloader.download(new FrameThumbItem(info));
								ImageDownloader.download(new FrameItem(info));
							}
						}
					}
				} catch (Throwable e) {
					// Any failure, including an Error, reaches the bus instead of ending the
					// thread silently.
					EventBus.getDefault().post(new ErrorEvent(e));
				}
				// Outside the try, so loading ends even after an error.
				postMessage(MSG_DATA_LOADED, null);
			}
		}).start();
	}

	private void copyAsset(String name, String path) throws Exception {
		InputStream in = getAssets().open(name);
		OutputStream out = new FileOutputStream(path);
		try {
			FileUtils.copyStream(in, out);
		} finally {
			out.close();
			in.close();
		}
	}

	@Override
	public void onMessage(Message msg) {
		if (msg.what == MSG_DATA_LOADED) {
			isDataLoaded = true;
			onLoadEnd();
		}
	}

	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof DownloadEvent) {
			Object item = ((DownloadEvent) event).item;
			// Takes the frame from either kind of item; any other item gives null and is ignored.
			FrameInfo info = item instanceof FrameItem ? ((FrameItem) item).frameInfo
					: item instanceof FrameThumbItem ? ((FrameThumbItem) item).frameInfo : null;
			if (info != null && info.isDownloaded()) {
				info.status = 2;
			}
		} else {
			handleError(event);
		}
	}
}
