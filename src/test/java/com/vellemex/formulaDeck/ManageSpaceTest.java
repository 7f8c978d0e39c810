/*
 * Checks that the activity the manifest names as manageSpaceActivity finishes as soon as it is set
 * up, so opening storage management from the system's settings closes at once.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageSpaceTest {

	@Test
	public void manageSpaceClosesAtOnce() {
		// What the system's storage settings open: the application's manageSpaceActivity.
		String name = RuntimeEnvironment.getApplication().getApplicationInfo().manageSpaceActivityName;
		// Targeting the class by the manifest's name gives the same intent the system would send;
		// setup() runs the activity through create, start and resume before finishing is checked.
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		Activity activity = Robolectric.buildActivity(ManageSpaceActivity.class, intent).setup().get();

		assertTrue(activity.isFinishing());
	}
}
