/*
 * Starts Crittercism crash reporting with an app ID read from a string resource.
 */
package com.vellemex.formulaDeck.crashreporting;

import android.content.Context;

import com.crittercism.app.Crittercism;

public class CrashReportingManager {

	/**
	 * applicaitonID is a string resource id resolved through getString; an unknown id throws
	 * Resources.NotFoundException.
	 */
	public static void initCrittercism(Context applicationContext, int applicaitonID){
		Crittercism.init(applicationContext, applicationContext.getString(applicaitonID));
	}
}
