package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellemex.formulaDeck.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchSignedInTest {

	@Test
	public void aStoredTokenGoesStraightHomeAndCountsAUse() {
		CommonUtils.setSharedPreferences("access_token", "t");
		CommonUtils.setSharedPreferencesLong("app_usage_count", 2);

		AppDriver device = new AppDriver();
		device.launch();

		assertTrue(device.current() instanceof MainActivity);
		assertEquals(3, CommonUtils.getSharedPreferencesLong("app_usage_count"));
	}
}
