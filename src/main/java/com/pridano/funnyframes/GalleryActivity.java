/*
 * Gallery screen that uses the app name as its bucket and opens ResultActivity for a chosen file.
 * Users who have not upgraded get a bottom banner once loading ends.
 */
package com.pridano.funnyframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.nd.photoframes.activity.BaseGalleryActivity;

public class GalleryActivity extends BaseGalleryActivity {
	
	boolean premiumUpgraded = false;
	
	@Override
	protected void onLoadEnd() {
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag is read on every load, so a purchase made in MenuActivity takes effect the next
		// time this screen loads.
		premiumUpgraded = prefs.getBoolean("PREMIUM_UPGRADED", false);
		
		if (!premiumUpgraded)	{
			// The same bottom banner as MenuActivity.showAds() shows.
			Appodeal.show(this, Appodeal.BANNER_BOTTOM);
		}
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);   
	}

	@Override
	protected void onLoadStart() {
		super.onLoadStart();
		
		bucketName = AppConstants.APP_NAME;
	}

	@Override
	protected void openResult(String fileName) {
		Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("IMAGE_DATA", fileName);
        // Started for a result with request code 0, unlike Camera and Edit, which open
        // ResultActivity with plain startActivity.
        startActivityForResult(intent, 0);
	}
	
	private Runnable emptyTaskA = new Runnable () {

		@Override
		public void run() {
		}
	};
	
	private Runnable emptyTaskB = new Runnable () {

		@Override
		public void run() {
		}
	};
	
	protected void onPause() {
		super.onPause();
	};

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};
}
