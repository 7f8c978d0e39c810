/*
 * Finishes in onCreate, so opening this activity shows no screen.
 */
package com.vellemex.formulaDeck;

import android.app.Activity;
import android.os.Bundle;

public class ManageSpaceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	} 
}
