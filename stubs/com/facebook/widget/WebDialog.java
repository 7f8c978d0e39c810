// Stand-in for the Facebook SDK 3 class com.facebook.widget.WebDialog (see com.facebook.Session
// for why). The feed dialog is a local AlertDialog showing the post; nothing is sent anywhere.
package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.UUID;

/**
 * Unlike the SDK class, which extends android.app.Dialog, this is a plain object with only show().
 */
public class WebDialog {

	/** Told once how the dialog ended: values with "post_id", or an error. */
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	/** Builds the feed dialog from the post's params ("name", "description", "link"). */
	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * session is ignored; the SDK uses it for the access token that the feed request needs.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params != null ? params : new Bundle();
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}

	private final Context context;
	private final Bundle params;
	private final OnCompleteListener listener;
	private boolean completed;

	private WebDialog(Context context, Bundle params, OnCompleteListener listener) {
		this.context = context;
		this.params = params;
		this.listener = listener;
	}

	/**
	 * Shows the post's name as title, its description and link as message. "Share" completes
	 * with a new post_id; "Cancel" or back completes with FacebookOperationCanceledException.
	 */
	public void show() {
		String name = params.getString("name", "");
		String description = params.getString("description", "");
		String link = params.getString("link", "");
		StringBuilder message = new StringBuilder(description);
		if (link.length() > 0) {
			if (message.length() > 0) {
				message.append("\n\n");
			}
			message.append(link);
		}

		// A light dialog theme keeps dark text on a light background whatever the activity theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
		builder.setTitle(name);
		builder.setMessage(message.toString());
		builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Bundle values = new Bundle();
				// A random UUID, not an id from Facebook's servers as the SDK returns.
				values.putString("post_id", UUID.randomUUID().toString());
				complete(values, null);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				complete(null, new FacebookOperationCanceledException());
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookOperationCanceledException());
			}
		});
		builder.create().show();
	}

	private void complete(Bundle values, FacebookException error) {
		// Both Cancel and dismissal can fire, so the flag keeps the listener to one call.
		if (completed) {
			return;
		}
		completed = true;
		if (listener != null) {
			listener.onComplete(values, error);
		}
	}
}
