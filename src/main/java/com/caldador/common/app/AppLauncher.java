package com.caldador.common.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

/** Screen traits, the store, the rate question and the pickers of other apps. */
public class AppLauncher {

	/**
	 * Counter bumped once per start() call and read by showRateDialog.
	 */
	private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
	/**
	 * Set by both Rate and No, thanks. Later leaves it unset, so the question comes back.
	 */
	private static final String RATE_DONE = "RATE_DONE";
	/** The rate question is asked from this launch on, unless forced. */
	private static final int RATE_AFTER_LAUNCHES = 3;

	/**
	 * smallestScreenWidthDp does not change on rotation, so a device gives the same answer in both
	 * orientations.
	 */
	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static boolean isLargeScreen(Context context) {
		// The size constants rise from small to xlarge, so >= LARGE also accepts xlarge screens.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** Opens the store page of the given package. */
	public static void openStore(Activity activity, String packageName) {
		// Needs an app that handles market: links. With none, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/** Counts the app's launches. */
	public static void start(Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Call once per launch. commit writes before returning, so a later read sees the new
		// count.
		prefs.edit().putInt(LAUNCH_COUNT, prefs.getInt(LAUNCH_COUNT, 0) + 1).commit();
	}

	/**
	 * Asks the user to rate the app; unless forced, only once it has been launched a few times
	 * and the user has not answered yet. A message id of 0 keeps the built-in message.
	 */
	public static void showRateDialog(final Activity activity, boolean force, int messageId) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// With the threshold at 3, the question first appears on the third counted launch.
		if (!force && (prefs.getBoolean(RATE_DONE, false)
				|| prefs.getInt(LAUNCH_COUNT, 0) < RATE_AFTER_LAUNCHES)) {
			return;
		}
		String message = messageId != 0 ? activity.getString(messageId)
				: "If you enjoy this app, please take a moment to rate it. Thanks for your support!";
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Marked done before the store opens, so the question is not asked again.
						prefs.edit().putBoolean(RATE_DONE, true).commit();
						openStore(activity, activity.getPackageName());
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(RATE_DONE, true).commit();
					}
				})
				.show();
	}

	/** Lets the user pick an image through the system's document picker. */
	public static void pickImage(Activity activity, String title, boolean allowMultiple, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// When several images may be picked, they come back in the result's ClipData rather than
		// its data uri.
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
		// A null title starts the picker directly, without a chooser.
		activity.startActivityForResult(title != null ? Intent.createChooser(intent, title) : intent, requestCode);
	}

	/** Asks the camera app for a picture written to the given file. */
	public static void captureImage(Activity activity, Uri output, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, requestCode);
	}

	/** Starts a crop activity writing to output; false when none answers. */
	public static boolean cropImage(Activity activity, Uri input, Uri output, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(input, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// This action is not among the platform's public intents and many devices have no handler.
		// It is checked first so that startActivityForResult does not throw.
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			return false;
		}
		activity.startActivityForResult(intent, requestCode);
		return true;
	}
}
