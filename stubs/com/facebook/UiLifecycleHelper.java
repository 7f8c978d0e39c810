// Stand-in for the Facebook SDK 3 class com.facebook.UiLifecycleHelper (see Session for why).
// It takes the activity lifecycle calls MainActivity forwards; only a tracked share call is kept.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		pendingCall = null;
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	/** Hands the result of the tracked share call, if this is it, to facebookCallback. */
	public void onActivityResult(int requestCode, int resultCode, Intent data,
			FacebookDialog.Callback facebookCallback) {
		if (pendingCall == null || pendingCall.getRequestCode() != requestCode) {
			return;
		}
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		if (facebookCallback == null) {
			return;
		}
		Bundle extras = data != null ? data.getExtras() : null;
		if (resultCode == Activity.RESULT_OK) {
			facebookCallback.onComplete(call, extras != null ? extras : new Bundle());
		} else {
			facebookCallback.onError(call, new FacebookOperationCanceledException(), extras);
		}
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		this.pendingCall = pendingCall;
	}
}
