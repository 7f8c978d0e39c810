// Stand-in for the Facebook SDK 3 enum com.facebook.SessionState (see Session for why).
package com.facebook;

/**
 * Only two states exist here; the SDK also has opening, token-updated and closed states.
 */
public enum SessionState {
	CREATED,
	OPENED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
