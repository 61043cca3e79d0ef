/*
 * Result screen that sets the base class's album name to the app name. Once loaded, it shows a top
 * banner and an interstitial to users without PREMIUM_UPGRADED, and a rate prompt to upgraded
 * users.
 */
package com.pridano.funnyframes;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.nd.photoframes.activity.BaseResultActivity;
import com.caldador.common.app.AppLauncher;

public class ResultActivity extends BaseResultActivity {
	
	boolean premiumUpgraded = false; 

	@Override
	protected void onLoadStart() {
		super.onLoadStart();
		
		albumName = AppConstants.APP_NAME;
	}

	@Override
	protected void onLoadEnd() {
		super.onLoadEnd();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		premiumUpgraded = prefs.getBoolean("PREMIUM_UPGRADED", false);
		
		if (!premiumUpgraded)	{
		    Appodeal.show(this, Appodeal.BANNER_TOP);
	    	
		    Appodeal.show(this, Appodeal.INTERSTITIAL);
		}
		else
            AppLauncher.showRateDialog(ResultActivity.this, true, R.string.rate_msg);
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);   
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};

	/**
	 * Empties the ad container, then queues the long task 6000 ms later. The long task clears it
	 * again and queues this one after 10000 ms. Once either is posted, the pair repeats every 16
	 * seconds until it is removed from the handler.
	 */
	private Runnable clearAdsShortTask = new Runnable () {

		@Override
		public void run() {
			ViewGroup vg = (ViewGroup)findViewById(R.id.AdContainer);
			vg.removeAllViews();
			
			handler.postDelayed(clearAdsLongTask, 6000);
		}
	};
	private Runnable clearAdsLongTask = new Runnable () {

		@Override
		public void run() {
			ViewGroup vg = (ViewGroup)findViewById(R.id.AdContainer);
			vg.removeAllViews();			
			
			handler.postDelayed(clearAdsShortTask, 10000);
		}
	};
	
}
