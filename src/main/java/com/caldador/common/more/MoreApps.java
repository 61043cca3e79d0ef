package com.caldador.common.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the store's list of this publisher's apps. */
public class MoreApps {

	public static void show(Activity activity) {
		// The publisher is the second part of the package name.
		String publisher = activity.getPackageName().split("\\.")[1];
		// e.g. a package named a.b.c searches for publisher b.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher));
		activity.startActivity(intent);
	}
}
