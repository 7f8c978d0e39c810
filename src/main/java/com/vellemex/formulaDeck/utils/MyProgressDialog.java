/*
 * show creates, configures and displays a dialog in one call and returns it so the caller can
 * dismiss it later. The title, message and flags are applied before the dialog is shown.
 */
package com.vellemex.formulaDeck.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a background request runs.
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
