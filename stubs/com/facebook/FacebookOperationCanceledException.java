// Stand-in for the Facebook SDK 3 class com.facebook.FacebookOperationCanceledException
// (see Session for why). Reported when the user cancels a dialog.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	private static final long serialVersionUID = 1L;
}
