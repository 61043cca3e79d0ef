package com.caldador.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Message and question dialogs. */
public class DialogUtils {

	/** A message with an OK button; cancelling (back) calls the cancel listener. */
	public static AlertDialog showMessage(Context context, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnCancelListener cancelListener) {
		// Back cancels without calling okListener. Only the OK button calls it, and with a null
		// listener OK just closes the dialog.
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, okListener)
				.setOnCancelListener(cancelListener)
				.show();
	}

	/** A question with a yes and a no button. */
	public static AlertDialog showConfirm(Context context, String message,
			String yes, DialogInterface.OnClickListener yesListener,
			String no, DialogInterface.OnClickListener noListener) {
		// Back still cancels this dialog, and then neither listener is called.
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(yes, yesListener)
				.setNegativeButton(no, noListener)
				.show();
	}
}
