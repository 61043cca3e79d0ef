/*
 * Stand-in for the in-app billing helper's purchase.
 */
package com.pridano.billing;

public class Purchase {

	private String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
