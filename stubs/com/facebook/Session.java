// Stand-in for the Facebook SDK 3 class com.facebook.Session. Facebook sign-in is an outside
// service, so this keeps only the calls MainActivity makes: opening a session always succeeds locally.
package com.facebook;

import android.app.Activity;

public class Session {

	/** Told of each change of a session's state. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;

	public static Session getActiveSession() {
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	/**
	 * Opens a new session, makes it the active one and reports it to the callback as OPENED
	 * with no exception. No login screen is shown.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		// activity and allowLoginUI are ignored; the SDK uses the activity to start its login
		// flow.
		Session session = new Session();
		session.state = SessionState.OPENED;
		activeSession = session;
		if (callback != null) {
			callback.call(session, session.state, null);
		}
		return session;
	}
}
