// Stand-in for the Crittercism crash-reporting agent (com.crittercism.app.Crittercism). No served
// version has init(Context, String), and the served agent contacts its servers at start; this sends nothing.
package com.crittercism.app;

import android.content.Context;

public class Crittercism {

	private static String appId;

	/** Keeps the app id; nothing is reported. */
	public static void init(Context context, String appId) {
		Crittercism.appId = appId;
	}
}
