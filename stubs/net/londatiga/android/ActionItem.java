/*
 * Stands in for ActionItem of the QuickAction popup library (net.londatiga.android), which no
 * package registry serves: one entry of the popup, with its id, title and icon.
 */
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {
	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
