/*
 * Product id, request code and key that MenuActivity's billing flow uses.
 */
package com.pridano.funnyframes;

public class BillingConstants {
	
	public static final String REMOVE_AD_SKU = "remove_ad_id";
	
	public static final int REMOVE_AD_REQUEST_CODE = 10001;
	
    public static final String PUBLIC_KEY = "YOUR_IAB_PUBLIC_KEY"; 
}
