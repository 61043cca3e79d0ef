/*
 * Camera-based frame screen that puts the app's names into the base camera activity. Users without
 * the PREMIUM_UPGRADED preference get a top banner that hides itself after a delay. Finished
 * images go to ResultActivity by file name.
 */
package com.pridano.funnyframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.nd.photoframes.activity.BaseCameraActivity;
import com.caldador.common.app.AppLauncher;

public class CameraActivity extends BaseCameraActivity {

	boolean premiumUpgraded = false;
	
	@Override
	protected void onLoadStart() {
		super.onLoadStart();
		
		// Assigned after super.onLoadStart, so they override any value the base class set there.
		saveFolderName = AppConstants.APP_NAME;
		appName = AppConstants.APP_NAME;
	}

	@Override
	protected void onLoadEnd() {
		super.onLoadEnd();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		premiumUpgraded = prefs.getBoolean("PREMIUM_UPGRADED", false);
		
		if (!premiumUpgraded)	{
			
		    Appodeal.show(this, Appodeal.BANNER_TOP);
	    	
	    	// Hides the banner 9000 ms (9 seconds) after it is shown; the task runs on the handler
	    	// inherited from the base class.
	    	handler.postDelayed(hideAdTask, 9000);
		}
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);   
	}

    @Override
    protected boolean isProUser() {
        boolean open = false;
        return open;
    }

	@Override
	public void openResultActivity(String fileName) {
		Intent intent = new Intent(this, ResultActivity.class);
        // The file name travels under the IMAGE_DATA extra, the same key that Edit and Gallery use
        // when opening ResultActivity.
        intent.putExtra("IMAGE_DATA", fileName);
        startActivity(intent);
	}

	@Override
	protected void upgradeToPro() {
		AppLauncher.openStore(this, "com.pridano.loveframespro");
	}
	
	private Runnable hideAdTask = new Runnable () {

		@Override
		public void run() {
			Appodeal.hide(CameraActivity.this, Appodeal.BANNER_TOP);
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
