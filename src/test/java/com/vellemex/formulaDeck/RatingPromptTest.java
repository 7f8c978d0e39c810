/*
 * Checks when the home screen asks for a rating, driven by two stored values: last_use_date and
 * app_usage_count. openAfter back-dates the date and sets the count one short, because opening
 * home counts a use. Until a yes, the prompt needs three days and four uses. After OK it needs
 * five and seven, and Cancel brings back three and four. Showing the prompt restarts both
 * measures.
 */
package com.vellemex.formulaDeck;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.vellemex.formulaDeck.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the rating prompt on the home screen, its day and use thresholds. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

	/**
	 * Durations are in milliseconds, to match the System.currentTimeMillis() dates stored in
	 * preferences.
	 */
	private static final long HOUR = 60 * 60 * 1000L;
	private static final long DAY = 24 * HOUR;
	private static final String PROMPT = "Like Formula Deck? Please help us by speading the word.";

	private AppDriver device;

	/** Opens the app signed in; whether the home screen asks for a rating. */
	private boolean open() {
		device = Browsing.home();
		return device.texts().contains(PROMPT);
	}

	/** Opens the app this long after the stored date as its nth counted use (the opening counts). */
	private boolean openAfter(long since, long use) {
		// For example, openAfter(3 * DAY, 4) stores now minus 259200000 and a count of 3; the
		// opening makes it 4.
		CommonUtils.setSharedPreferencesLong("last_use_date", System.currentTimeMillis() - since);
		CommonUtils.setSharedPreferencesLong("app_usage_count", use - 1);
		return open();
	}

	@Test
	public void afterThreeDaysAndFourUsesHomeAsksAndYesOffersSharingBySms() {
		assertTrue(openAfter(3 * DAY, 4));
		device.tap("OK");
		assertEquals(asList("Rate the app " + R.drawable.rateapp_icon, "Share by SMS " + R.drawable.sendfeedback_icon,
				"Share on Facebook " + R.drawable.facebookshareicon, "Share by email " + R.drawable.mailicon), ShareTest.entries());

		Intent sms = ShareTest.choose(device, "Share by SMS");
		assertEquals(Uri.parse("sms:"), sms.getData());
		assertTrue(sms.getStringExtra("sms_body").contains("Try it out here"));
	}

	@Test
	public void untilAYesItTakesThreeWholeDaysAndFourUses() {
		// One hour short of three days keeps the prompt away even with four uses, and three uses
		// keep it away even after three whole days.
		assertFalse(openAfter(3 * DAY - HOUR, 4));
		assertFalse(openAfter(3 * DAY, 3));
		assertTrue(openAfter(3 * DAY, 4));
	}

	@Test
	public void afterAYesItTakesFiveDaysAndSevenUsesAndANoBringsBackThreeAndFour() {
		assertTrue(openAfter(3 * DAY, 4));
		device.tap("OK");
		// After OK, the same pair of misses one step short now blocks at five days and seven uses.
		assertFalse(openAfter(5 * DAY - HOUR, 7));
		assertFalse(openAfter(5 * DAY, 6));
		assertTrue(openAfter(5 * DAY, 7));
		device.tap("Cancel");
		assertTrue(openAfter(3 * DAY, 4));
	}

	@Test
	public void showingThePromptRestartsItsDaysAndUses() {
		assertTrue(openAfter(3 * DAY, 4));
		device.tap("Cancel");
		// The count is set back to 3 so that this opening is the fourth use; the prompt still
		// stays hidden because its days restarted when it was shown.
		CommonUtils.setSharedPreferencesLong("app_usage_count", 3);
		assertFalse(open()); // the fourth use, on the day of the prompt

		assertTrue(openAfter(3 * DAY, 4));
		device.tap("Cancel");
		// Only the date moves three days back. The count restarted at the prompt, so this opening
		// is the first use and falls short of four.
		CommonUtils.setSharedPreferencesLong("last_use_date", CommonUtils.getSharedPreferencesLong("last_use_date") - 3 * DAY);
		assertFalse(open()); // three days on, the first use since the prompt
	}
}
