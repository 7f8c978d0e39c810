package com.vellemex.formulaDeck;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vellemex.formulaDeck.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherReachesTheLoginRegisterChoice() {
		AppDriver device = new AppDriver();
		Activity screen = device.launch();

		assertTrue(screen instanceof LoginActivity);
		assertTrue(device.screen(), device.texts().contains(screen.getString(R.string.sign_in)));
		assertTrue(device.screen(), device.texts().contains(screen.getString(R.string.sign_up)));
	}
}
