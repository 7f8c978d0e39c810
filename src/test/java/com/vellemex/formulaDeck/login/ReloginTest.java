/*
 * Checks that a screen resumed more than three hours after its pause goes back to login when the
 * stored token is empty, and stays when it is not. Browsing.home() gives a driver on the home
 * screen, and tapping "Physics" opens a ChapterList. The idle time is faked by moving
 * LAST_USED_TIMESTAMP back after the pause has stored it and before resume reads it.
 */
package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertTrue;

import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.Browsing;
import com.vellemex.formulaDeck.ChapterList;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: a screen resumed more than three hours after its pause, with no token, goes to login. */
@RunWith(RobolectricTestRunner.class)
public class ReloginTest {

	/** The screen is paused, three hours and a minute pass, and it is resumed. */
	static void resumedAfterThreeHours(AppDriver device) {
		device.controller().pause();
		// Read after pause(), so the shift starts from the time the pause stored.
		long paused = CommonUtils.getSharedPreferencesLong("LAST_USED_TIMESTAMP");
		// 3 h plus 1 min is 10,800,000 + 60,000 = 10,860,000 ms before the pause, just over the
		// three-hour limit.
		CommonUtils.setSharedPreferencesLong("LAST_USED_TIMESTAMP", paused - 3 * 60 * 60 * 1000L - 60 * 1000L);
		device.controller().resume();
		device.settle();
	}

	@Test
	public void idleScreenWithoutATokenGoesBackToLogin() {
		AppDriver device = Browsing.home();
		device.tap("Physics");
		// An empty token, not a missing one, is what this case covers.
		CommonUtils.setSharedPreferences("access_token", "");

		resumedAfterThreeHours(device);
		// A second settle lets the splash finish before the screen is checked.
		device.settle(); // the splash and its animation

		assertTrue(device.current() instanceof LoginActivity);
		assertTrue(device.screen(), device.texts().contains(device.current().getString(R.string.sign_in)));
	}

	@Test
	public void idleScreenWithATokenStays() {
		AppDriver device = Browsing.home();
		device.tap("Physics");

		resumedAfterThreeHours(device);

		assertTrue(device.current() instanceof ChapterList);
	}
}
