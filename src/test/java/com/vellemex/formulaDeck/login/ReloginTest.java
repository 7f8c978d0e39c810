package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.MainActivity;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 6: a screen resumed more than three hours after its pause, with no token, goes to login. */
@RunWith(RobolectricTestRunner.class)
public class ReloginTest {

	/** A screen of the app with nothing but what every screen inherits. */
	public static class Screen extends AbstractBaseActivity {
	}

	private final AppDriver device = new AppDriver();

	@Before
	public void launch() {
		device.launch();
	}

	/** The screen is paused, three hours and a minute pass, and it is resumed. */
	private static Screen resumedAfterThreeHours() {
		ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup().pause();
		long paused = CommonUtils.getSharedPreferencesLong("LAST_USED_TIMESTAMP");
		CommonUtils.setSharedPreferencesLong("LAST_USED_TIMESTAMP", paused - 3 * 60 * 60 * 1000L - 60 * 1000L);
		return screen.resume().get();
	}

	@Test
	public void idleScreenWithoutATokenGoesBackToLogin() {
		Screen screen = resumedAfterThreeHours();
		Intent relogin = Accounts.takeStarted(screen);
		assertTrue(screen.isFinishing());
		assertTrue(relogin.getBooleanExtra("INTENT_RELOGIN", false));

		// MainActivity finishes in onCreate, so, as on a device, nothing else of its life runs
		MainActivity home = Robolectric.buildActivity(MainActivity.class, relogin).create().get();
		device.start(Accounts.takeStarted(home));

		assertTrue(device.current() instanceof LoginActivity);
		assertTrue(device.screen(), device.texts().contains(device.current().getString(R.string.sign_in)));
	}

	@Test
	public void idleScreenWithATokenStays() {
		CommonUtils.setSharedPreferences("access_token", "t");

		assertNull(shadowOf(resumedAfterThreeHours()).getNextStartedActivity());
	}
}
