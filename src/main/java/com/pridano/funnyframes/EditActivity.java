/*
 * Edit-based counterpart of CameraActivity. It sets the base class's folder and app names and
 * shows a self-hiding top banner unless PREMIUM_UPGRADED is stored. It sends the saved file name
 * to ResultActivity.
 */
package com.pridano.funnyframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.nd.photoframes.activity.BaseEditActivity;
import com.caldador.common.app.AppLauncher;

public class EditActivity extends BaseEditActivity {

	boolean premiumUpgraded = false;
	
	@Override
	protected void onLoadStart() {
		super.onLoadStart();
		
		folderName = AppConstants.APP_NAME;
		appName = AppConstants.APP_NAME;
	}

	@Override
	protected void onLoadEnd() {
		super.onLoadEnd();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// MenuActivity's billing callbacks write this flag; a missing key counts as not upgraded.
		premiumUpgraded = prefs.getBoolean("PREMIUM_UPGRADED", false);
		
		if (!premiumUpgraded)	{
			
		    Appodeal.show(this, Appodeal.BANNER_TOP);
	    	
	    	// Removes the banner after 9 seconds through the handler inherited from the base
	    	// class.
	    	handler.postDelayed(hideAdTask, 9000);
		}
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);   
	}

	@Override
	protected boolean canUseProFeatures() {
		return false;
	}

	@Override
	public void startResultActivity(String fileName) {
		Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("IMAGE_DATA", fileName);
        startActivity(intent);
	}

	@Override
	protected void upgradeToPro() {
		// Sends the user to another app's store listing rather than to an in-app purchase.
		AppLauncher.openStore(this, "com.pridano.loveframespro");
	}
	
	private Runnable hideAdTask = new Runnable () {

		@Override
		public void run() {
			Appodeal.hide(EditActivity.this, Appodeal.BANNER_TOP);
		}
	};
	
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
	}
}
