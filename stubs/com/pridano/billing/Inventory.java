/*
 * Stand-in for the in-app billing helper's inventory: it owns nothing.
 */
package com.pridano.billing;

public class Inventory {

	public boolean hasPurchase(String sku) {
		return false;
	}
}
