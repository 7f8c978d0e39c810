// Stand-in for the Facebook SDK 3 class com.facebook.UiLifecycleHelper (see Session for why).
// It takes the activity lifecycle calls MainActivity forwards. No native share call is ever made
// (FacebookDialog.canPresentShareDialog is false), so there is nothing to track or answer.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	/**
	 * The callback is never kept or called; the SDK helper passes it session state changes.
	 */
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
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
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			FacebookDialog.Callback facebookCallback) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
	}
}
