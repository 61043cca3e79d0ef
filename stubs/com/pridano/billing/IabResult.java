/*
 * Stand-in for the in-app billing helper's result.
 */
package com.pridano.billing;

/**
 * Holds a response code and message; only the OK code counts as success.
 */
public class IabResult {

	private int response;
	private String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
