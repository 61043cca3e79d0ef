/*
 * Stand-in for the Appodeal ad SDK: there is no ad network here. It shows nothing; an
 * interstitial asked for with callbacks set reports that it failed to load.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {

	public static final int INTERSTITIAL = 1;
	public static final int BANNER = 4;
	public static final int BANNER_BOTTOM = 8;
	public static final int BANNER_TOP = 16;

	/** The ad types the screens asked to show, in order (there is nothing else to look at). */
	public static final List<Integer> requests = new ArrayList<Integer>();

	private static InterstitialCallbacks interstitialCallbacks;

	public static void initialize(Activity activity, String appKey, int adTypes) {
		Log.d("Appodeal", "initialize " + adTypes);
	}

	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
		interstitialCallbacks = callbacks;
	}

	public static boolean show(Activity activity, int adTypes) {
		requests.add(adTypes);
		if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
			interstitialCallbacks.onInterstitialFailedToLoad();
		}
		return false;
	}

	public static void hide(Activity activity, int adTypes) {
	}
}
