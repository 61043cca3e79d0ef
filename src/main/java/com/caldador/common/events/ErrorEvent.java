package com.caldador.common.events;

/**
 * Posted on the event bus when a background job fails; the screen in front shows it.
 */
public class ErrorEvent {

	/**
	 * Holds the failure as given; the subscriber decides how to show it.
	 */
	private Throwable error;

	public ErrorEvent(Throwable error) {
		this.error = error;
	}

	public Throwable getError() {
		return error;
	}
}
