/*
 * Keeps the application context in a static field set in onCreate, so code with no Context of its
 * own can reach resources; startup also copies the asset database and starts crash reporting.
 */
package com.vellemex.formulaDeck;

import android.app.Application;
import android.content.Context;

import com.vellemex.formulaDeck.crashreporting.CrashReportingManager;
import com.vellemex.formulaDeck.utils.AndroidCommonUtil;

public class BaseApplication extends Application {
	private static Context sAppContext = null;

	@Override
	public void onCreate() {
		super.onCreate();

		sAppContext = getApplicationContext();
		AndroidCommonUtil.copyAssetDatabase();
		
		//starting crittercism service
		CrashReportingManager.initCrittercism(sAppContext, R.string.crittercism_app_id);
		
	}

	/**
	 * Returns null until onCreate or setAppContext has run.
	 */
	public static Context getAppContext() {
		return sAppContext;
	}

	public static void setAppContext(Context context) {
		sAppContext = context;
	}

}
