package com.vellemex.formulaDeck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.login.LoginActivity;
import com.vellemex.formulaDeck.utils.CommonUtils;

/**
 * Base for app screens: records the last-used time on pause and, on resume, counts a new use or
 * sends the user back to login after a long gap.
 */
public abstract class AbstractBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	protected String getAppErrorMessage(int errorId) {
		return BaseApplication.getAppContext().getResources()
				.getString(errorId);

	}

	protected void invokeActivity(Class<? extends AbstractBaseActivity> activityClass) {
		Intent intent = new Intent(this, activityClass);
		startActivity(intent);
	}

	/**
	 * Use this method to send an intent to BroadcastReceiver.
	 */
	protected void broadCastMessage(String intent, String action, String extra) {
		Intent broadcastIntent = new Intent(intent);
		broadcastIntent.setAction(action);
		broadcastIntent.putExtra("INTENT_EXTRA_MESSAGE", extra);
		this.sendBroadcast(broadcastIntent);
	}
	
	
	
	
	@Override
	protected void onPause() {
		//record the last used time
		long currentTimeStamp = CommonUtils.getCurrentTimeStamp();
		// The next screen's onResume reads this value to measure how long the app was idle.
		CommonUtils.setSharedPreferencesLong("LAST_USED_TIMESTAMP", currentTimeStamp);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		KeywordTrie.getkeywordListCamelCase();
		
		//check if the app has been resumed from background after 3 hours and increase the app_usage_count in the shared preferences
		long timeStamp = CommonUtils.getSharedPreferencesLong("LAST_USED_TIMESTAMP");
		String accessToken = CommonUtils.getSharedPreferences("access_token");
		boolean reLogin = false;
		// A value of zero or less means no pause has been recorded yet, so nothing is counted.
		if(timeStamp > 0){
			long currentTimeStamp = CommonUtils.getCurrentTimeStamp();
			// TIMEOUT_TIME_MILLIS is three hours if timestamps are in milliseconds.
			if(currentTimeStamp - timeStamp > CommonConstants.TIMEOUT_TIME_MILLIS){
				long appUsageCount = CommonUtils.getSharedPreferencesLong("app_usage_count") + 1l;
				CommonUtils.setSharedPreferencesLong("app_usage_count", appUsageCount);
				//if the access token is empty, login is required.
				if(accessToken.equals("")){
					reLogin = true;
				}
			}
		}
		if(reLogin){
			this.reLaunchApp();
		}
	}
	
	
	/**
	 * LoginActivity is left alone. MainActivity goes straight to login. Any other screen goes to
	 * MainActivity with INTENT_RELOGIN set.
	 */
	private void reLaunchApp() {
		if(!this.getClass().equals(LoginActivity.class)){
			Intent intent;
			if(this.getClass().equals(MainActivity.class)){
				intent = new Intent(this, LoginActivity.class);
			}else{
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("INTENT_RELOGIN", true);
			}
			// If the target is already in the task, CLEAR_TOP closes the screens above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
