/*
 * Base screen that registers itself on the EventBus, runs full screen without a title bar, and
 * writes display facts into the shared static AppConfig fields. Subclasses receive work in two
 * ways. postMessage queues a Message on the activity's Handler, whose callback first closes any
 * showing progress dialog and then calls the abstract onMessage. Bus events arrive at
 * onEventMainThread, where an ErrorEvent opens a dialog whose button finishes the activity. So a
 * showProgress call followed later by postMessage closes the dialog before onMessage runs.
 */
package com.nd.photoframes.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.nd.photoframes.R;
import com.caldador.common.app.AppLauncher;
import com.caldador.common.dialog.DialogUtils;
import com.caldador.common.events.ErrorEvent;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends Activity {

	public static final int NONE = -1;

	protected Handler handler;
	protected ProgressDialog progressDialog;

	protected void onLoadEnd() {}

	protected void onLoadStart() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here, registered again in onResume only if missing, and unregistered in
		// onPause, so a paused screen gets no bus events.
		EventBus.getDefault().register(this);
		AppConfig.isTablet = AppLauncher.isTablet(this)
				|| AppLauncher.isLargeScreen(this);
		Log.d("BaseActivity",
				"OnCreate: --- Test Screen Res: "
						+ getResources().getString(R.string.test_screen_res));
		// requestWindowFeature must come before content is set, so subclasses have to call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// every posted message first closes the progress dialog, then is passed on
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				try {
					// The isFinishing check skips dismissal during teardown, and any exception
					// from it is swallowed so that onMessage still runs.
					if (progressDialog != null && progressDialog.isShowing()) {
						if (!isFinishing()) {
							progressDialog.dismiss();
						}

					}
				} catch (Exception e) {
				}
				onMessage(msg);
				// Returning true marks the message as handled, so the Handler's own handleMessage
				// is not called.
				return true;
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first onResume finds the registration from onCreate, and EventBus rejects a second
		// registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		Log.d("BaseActivity",
				"OnResume: --- Test Screen Res: "
						+ getResources().getString(R.string.test_screen_res));
		// Read again on every resume because size and orientation may change while paused;
		// whichever activity resumed last decides these static values.
		AppConfig.isTablet = AppLauncher.isTablet(this)
				|| AppLauncher.isLargeScreen(this);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
		AppConfig.density = metrics.density;
		AppConfig.sizeUnit = getResources().getDimension(R.dimen.size_unit);

	}

	public void showProgress(String title, String message) {
		try {
			// Replaces the field, so an earlier dialog stays open and the Handler closes only the
			// latest one; on an exception the field keeps its old value.
			progressDialog = ProgressDialog.show(this, title, message);
		} catch (Exception e) {
		}

	}

	/**
	 * Returns true for any ErrorEvent, even when the error is neither an Exception nor an
	 * OutOfMemoryError and so no dialog is shown.
	 */
	protected boolean handleError(Object result) {
		boolean handled = false;
		if (result instanceof ErrorEvent) {
			ErrorEvent error = (ErrorEvent) result;
			Throwable executeError = error.getError();
			if (executeError instanceof Exception) {
				executeError.printStackTrace();
				DialogUtils.showMessage(
						this,
						"Oops! Some thing wrong happened: \n"
								+ executeError.getLocalizedMessage(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}, null);

			} else if (executeError instanceof OutOfMemoryError) {
				showOutOfMemoryDialog();
			}
			handled = true;
		}
		return handled;

	}

	private void showOutOfMemoryDialog() {
		DialogUtils.showMessage(
				this,
				"It seems that the device is running out of memory.\n"
						+ "Please restart the app and don't add many photos.",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}, null);
	}

	/**
	 * Runs on the main thread for each postMessage call, after the progress dialog has been
	 * handled.
	 */
	public abstract void onMessage(Message msg);

	/** Events posted on the bus reach the screen in front here. */
	public void onEventMainThread(Object event) {
		// The result is discarded, and events that are not ErrorEvents are ignored.
		handleError(event);
	}

	public void postMessage(int what, Object obj) {
		// handler is only set in onCreate, so calling this earlier fails with a null handler.
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}

}
