/*
 * Main menu that wires its buttons to the other screens and uses IabHelper billing to decide
 * whether ads run. It is the only class shown that writes the PREMIUM_UPGRADED preference, which
 * it does from its inventory, purchase and consume callbacks. The other activities read that
 * preference. Ads start through showAds only once both the base data and the billing state are
 * known.
 */
package com.pridano.funnyframes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.nd.photoframes.activity.BaseMenuActivity;
import com.caldador.common.app.AppLauncher;
import com.caldador.common.dialog.DialogUtils;
import com.caldador.common.more.MoreApps;
import com.pridano.billing.IabHelper;
import com.pridano.billing.IabResult;
import com.pridano.billing.Inventory;
import com.pridano.billing.Purchase;

public class MenuActivity extends BaseMenuActivity {

    private static final String TAG = "MenuActivity";

	@Override
	protected void addMenuButtons(ViewGroup addView) {
        // The panel is inflated without a parent, so its layout params are set by hand before it
        // is added to the container the base class passes in.
        View v = getLayoutInflater().inflate(R.layout.menu_panel, null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView.addView(v);
        
        v.findViewById(R.id.BtnFrameWithPhoto).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, EditActivity.class));
			}
		});
        
        v.findViewById(R.id.BtnFrameWithCamera).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, CameraActivity.class));
			}
		});
        
        v.findViewById(R.id.BtnMenyGallery).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, GalleryActivity.class));
			}
		});
        
        v.findViewById(R.id.BtnMenuLike).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppLauncher.openStore(MenuActivity.this, getPackageName());
			}
		});
        
        v.findViewById(R.id.BtnMenuMore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MoreApps.show(MenuActivity.this);
			}
		});
        
        v.findViewById(R.id.BtnRemoveAds).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				purchaseRemoveAds();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IabHelper gets the first look at each result; only results it reports as not handled
		// reach the base class.
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {	    	
        	super.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	/**
	 * One billing operation at a time: while the helper reports an async operation in progress, a
	 * tap only shows a toast. Otherwise the purchase result comes back through onActivityResult
	 * under REMOVE_AD_REQUEST_CODE and then reaches purchaseListener.
	 */
	private void purchaseRemoveAds() {
		if (!iabHelper.isAsyncInProgress()) {
			iabHelper.launchPurchaseFlow(MenuActivity.this, BillingConstants.REMOVE_AD_SKU, 
					BillingConstants.REMOVE_AD_REQUEST_CODE, purchaseListener);
		}
		else
			Toast.makeText(MenuActivity.this, "There is operation in progress. Please try again.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Becomes true once the billing state is known. That happens after a successful query, after a
	 * failed setup, or when the stored upgrade flag is already set.
	 */
	private boolean inventoryLoaded = false;
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            if (result.isFailure())
                return;
            else
            {
                premiumUpgraded = inventory.hasPurchase(BillingConstants.REMOVE_AD_SKU);
                inventoryLoaded = true;
                
                // The preference is rewritten either way, so a purchase missing from the inventory
                // clears a stale true value.
                if (premiumUpgraded)
                    prefs.edit().putBoolean("PREMIUM_UPGRADED", true).commit();
                else
                    prefs.edit().putBoolean("PREMIUM_UPGRADED", false).commit();

                // Ads need both the base class's isDataLoaded and a known billing state; if the
                // data is not loaded yet, this call starts nothing.
                if (isDataLoaded && inventoryLoaded && !premiumUpgraded)
                    showAds();
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			if (result.isFailure())
				DialogUtils.showMessage(MenuActivity.this, "There is problem with purchasing.\nPlease try again later.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
			        }
                }, null);
			else {
				// Other SKUs are ignored. Only the remove-ads product sets the flag, and commit
				// writes it synchronously before the dialog appears.
				if (info.getSku().equals(BillingConstants.REMOVE_AD_SKU)) {
					premiumUpgraded = true;
					prefs.edit().putBoolean("PREMIUM_UPGRADED", true).commit();
					DialogUtils.showConfirm(MenuActivity.this, 
							"Thank you for purchasing.\nPlease restart for the changes to take effect. Restart Now?",
                            "Restart", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Relaunches the launcher activity and closes this one. The
                                    // new instance reads the stored flag, hides the remove-ads
                                    // button and skips billing setup.
                                    restartApp();
                                    finish();
                                }
                            }, "Later", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Appodeal.hide(MenuActivity.this, Appodeal.BANNER);

                                    findViewById(R.id.BtnRemoveAds).setVisibility(View.GONE);
                                    findViewById(R.id.SelfAdsView).setVisibility(View.GONE);
                                }
                            });

					onPurchaseCompleted();
				}
			}
		}
	};
	
	
	private void onPurchaseCompleted() {
	}


	IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase info, IabResult result) {
			// A successful consume means the product is no longer owned. The flag is cleared and
			// ads start at once, without the isDataLoaded check used elsewhere.
			if (result.isSuccess()) {
				premiumUpgraded = false;
				prefs.edit().putBoolean("PREMIUM_UPGRADED", false).commit();
                
                showAds();
			}
		}
	}; 

    /**
     * Every caller makes sure premiumUpgraded is false first: the inventory and setup-failure
     * paths check it, and the consume path clears it.
     */
    private void showAds() {
        // The SDK is initialized here, before showing, for interstitials and banners.
        Appodeal.initialize(MenuActivity.this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.BANNER);
        Appodeal.show(MenuActivity.this, Appodeal.BANNER_BOTTOM);
    }

    private void restartApp() {
        // Uses this package's own launch intent. FLAG_ACTIVITY_CLEAR_TOP clears the activities
        // above that activity if it is already in the task.
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
    }

	/**
	 * Created in onLoadEnd only for users who have not upgraded, and set to null when setup fails.
	 */
	IabHelper iabHelper;
	/**
	 * Assigned in onLoadEnd, and the billing callbacks write through it, so those callbacks rely
	 * on onLoadEnd having run.
	 */
	SharedPreferences prefs;
	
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
	
	boolean premiumUpgraded = false;

	/**
	 * Both a closed interstitial and one that fails to load finish the activity, so back still
	 * leaves the menu when no ad can load.
	 */
	private InterstitialCallbacks backAdsCallbacks = new InterstitialCallbacks() {

		@Override
		public void onInterstitialFailedToLoad() {
			finish();
		}

		@Override
		public void onInterstitialClosed() {
			finish();
		}

		@Override
		public void onInterstitialLoaded(boolean paramBoolean) { }
		@Override
		public void onInterstitialShown() { }
		@Override
		public void onInterstitialClicked() { }
	};
	
	@Override
	public void onBackPressed() {
		// Upgraded users get the default back behaviour. Others see an interstitial first, and
		// backAdsCallbacks then finishes the activity.
		if (!premiumUpgraded) {
			Appodeal.setInterstitialCallbacks(backAdsCallbacks);
			Appodeal.show(this, Appodeal.INTERSTITIAL);
		}
		else
			super.onBackPressed();
	}

	@Override
	protected void onLoadStart() {
		super.onLoadStart();
		
		appFolder = AppConstants.PACKAGE_NAME;
		framesFileName = AppConstants.FRAMES_FILE_NAME;
	}

	@Override
	protected void onLoadEnd() {
		super.onLoadEnd();
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		premiumUpgraded = prefs.getBoolean("PREMIUM_UPGRADED", false);
		
		// For an upgraded user the billing state counts as known at once, and no inventory query
		// runs.
		if (premiumUpgraded)
			inventoryLoaded = true;
		
		if (!premiumUpgraded) {
            Log.d(TAG, "Creating IAB helper.");
            // Setup is asynchronous. The listener below either queries the inventory or falls back
            // to showing ads.
            iabHelper = new IabHelper(MenuActivity.this, BillingConstants.PUBLIC_KEY);

            Log.d(TAG, "Starting setup.");
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    Log.d(TAG, "Setup finished.");

                    // Without billing, the user is treated as not upgraded, and ads start if the
                    // base data is already loaded.
                    if (!result.isSuccess()) {
                        // The billing helper setup failed
                        iabHelper = null;
                        inventoryLoaded = true;
                        premiumUpgraded = false;

                        if (isDataLoaded && inventoryLoaded && !premiumUpgraded)
                            showAds();

                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (iabHelper == null)
                        return;

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    iabHelper.queryInventoryAsync(inventoryListener);
                }
            });
		}
		else	{
			findViewById(R.id.BtnRemoveAds).setVisibility(View.GONE);
		}
		
        AppLauncher.showRateDialog(this, false, 0);
        AppLauncher.start(this);
		
		getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);
	}
}
