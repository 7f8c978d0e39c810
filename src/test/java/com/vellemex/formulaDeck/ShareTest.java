/*
 * Opens the More popup from home and checks its share and rate entries and what each one starts.
 * entries reads the popup's rows with their left icons, and RatingPromptTest reuses it. choose
 * clicks a row and returns the intent that was started, or null if none was. install registers an
 * app for an intent filter, so a test can switch between there being no app to take a link and
 * there being one.
 */
package com.vellemex.formulaDeck;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 18: home → More, the share and rate popup and what each entry does. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** The popup's entries, each with its icon left of the label. */
	static List<String> entries() {
		// The popup is the most recently shown dialog, read as an AlertDialog.
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i);
			// Index 0 of getCompoundDrawables() is the left drawable; its resource id is appended
			// after the label.
			out.add(row.getText() + " " + shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
		}
		return out;
	}

	/** Taps an entry of the popup; the activity it started, read before the driver follows it. */
	static Intent choose(AppDriver device, String entry) {
		View row = device.find(entry);
		// The click uses the row's own position in its list, so the entry is found by its label
		// and not by its index.
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		// getNextStartedActivity returns the started intent, or null if none was started, and
		// takes it off the queue, so it is read before the driver moves on.
		return shadowOf(device.current()).getNextStartedActivity();
	}

	/** Puts on the device an app whose activity takes intents of this filter. */
	private static void install(String app, IntentFilter filter) throws Exception {
		ComponentName activity = new ComponentName(app, app + ".Main");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(activity);
		// An implicit startActivity intent carries the default category, so a filter without it
		// would match nothing.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(activity, filter);
	}

	@Test
	public void moreOffersRatingFeedbackAndSharingAndFacebookPostsOrCancels() {
		AppDriver device = Browsing.home();
		device.tap("More");
		assertEquals(asList("Rate the app " + R.drawable.rateapp_icon, "Send feedback " + R.drawable.sendfeedback_icon,
				"Share on Facebook " + R.drawable.facebookshareicon, "Share by email " + R.drawable.mailicon), entries());

		device.tap("Share on Facebook");
		// Share on Facebook opens a share dialog with the app's text, and Share posts it.
		assertTrue(device.screen(), device.texts().contains("The new smart and free way to revise"));
		device.tap("Share");
		// The posted story's id varies, so only the start of the toast is fixed.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));

		device.tap("More");
		device.tap("Share on Facebook");
		// Cancelling the same dialog posts nothing and shows its own toast.
		device.tap("Cancel");
		assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheStorePageOrSaysThereIsNoStore() throws Exception {
		// as on a device, starting a link no app takes fails
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AppDriver device = Browsing.home();
		device.tap("More");
		assertNull(choose(device, "Rate the app"));
		assertEquals(device.current().getString(R.string.market_launch_error_message), ShadowToast.getTextOfLatestToast());

		IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
		store.addDataScheme("market");
		// Once an app takes "market" links with ACTION_VIEW, rating starts a view of the store
		// page for this package.
		install("org.example.store", store);
		device.tap("More");
		assertEquals(Uri.parse("market://details?id=com.vellemex.formulaDeck"), choose(device, "Rate the app").getData());
	}

	@Test
	public void feedbackAndEmailOpenAMailChooserWhenAMailAppIsThere() throws Exception {
		// with no app at all to start, the feedback mail fails and says so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AppDriver device = Browsing.home();
		device.tap("More");
		assertNull(choose(device, "Send feedback"));
		assertEquals(device.current().getString(R.string.no_mail_client_message), ShadowToast.getTextOfLatestToast());
		device.tap("More");
		// Sharing by email with no mail app also starts nothing. Checks are turned off again
		// before the mail app is installed.
		assertNull(choose(device, "Share by email"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		IntentFilter mail = new IntentFilter(Intent.ACTION_SEND);
		mail.addDataType("*/*");
		install("org.example.mail", mail);
		device.tap("More");
		// Feedback is sent through a chooser: its title is EXTRA_TITLE and the mail itself is
		// wrapped in EXTRA_INTENT.
		Intent chooser = choose(device, "Send feedback");
		assertEquals(device.current().getString(R.string.send_mail_chooser_header), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent feedback = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(device.current().getString(R.string.mail_subject_feedback), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] { device.current().getString(R.string.mail_to_address_feedback) },
				feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));

		device.tap("More");
		// Sharing by email uses the same chooser wrapping, with the share subject and a body
		// naming the app.
		Intent share = choose(device, "Share by email").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(device.current().getString(R.string.mail_subject_share), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Formula Deck app"));
	}
}
