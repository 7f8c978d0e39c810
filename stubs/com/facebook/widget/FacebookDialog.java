// Stand-in for the Facebook SDK 3 class com.facebook.widget.FacebookDialog (see com.facebook.Session
// for why). The native share dialog needs the Facebook app, which is never on the device here.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog {

	/** Features of the native dialogs. */
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/** Told how a presented native dialog ended. */
	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	/** A presented dialog waiting for its activity result. */
	public static class PendingCall {
	}

	/** Takes the link post's fields. */
	public static class ShareDialogBuilder {

		public ShareDialogBuilder(Activity activity) {
		}

		/**
		 * Every setter ignores its argument and build() keeps nothing, so the built dialog carries
		 * no post.
		 */
		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}

	/** No Facebook app is installed, so the native dialog is never available. */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	/** Starts nothing (there is no Facebook app); returns the call to track. */
	public PendingCall present() {
		return new PendingCall();
	}
}
