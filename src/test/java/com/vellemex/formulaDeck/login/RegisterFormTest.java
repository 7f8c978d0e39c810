/*
 * Checks the register form's local validation and the backend's answer for a taken email. A failed
 * check must put its message in messageTV and an error icon, as the left compound drawable, on
 * exactly one field. icon() reads that drawable's resource id through Robolectric's shadow, or 0
 * when there is none. The form is opened before each test by tapping register on the app the rule
 * launched. A last test recreates the activity while the submit request is held.
 */
package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The register form's checks, and the backend's answer for a taken email. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFormTest {

	/**
	 * Same order as fillRegister's arguments and as the icon array in the empty-form test.
	 */
	private static final int[] FIELDS = { R.id.email, R.id.name, R.id.phone, R.id.password, R.id.confirmPassword };

	@Rule
	public final Accounts.Launched app = new Accounts.Launched();
	private final AppDriver device = app.device;

	@Before
	public void openTheForm() {
		device.tap(R.id.register);
	}

	private EditText field(int id) {
		return (EditText) device.current().findViewById(id);
	}

	/**
	 * Index 0 of getCompoundDrawables() is the left drawable; 0 stands for "no icon" and matches
	 * no drawable id.
	 */
	private int icon(int id) {
		Drawable left = field(id).getCompoundDrawables()[0];
		return left == null ? 0 : shadowOf(left).getCreatedFromResId();
	}

	private String message() {
		return ((TextView) device.current().findViewById(R.id.messageTV)).getText().toString();
	}

	@Test
	public void eachFailedCheckShowsItsMessageAndMarksItsField() {
		Object[][] cases = {
				// email, name, phone, password, confirmation: the message, the field marked, its error icon
				{ "", "Ann", "9876543210", "secret1", "secret1", R.string.email_blank_message, R.id.email, R.drawable.email_err },
				{ "ann@", "Ann", "9876543210", "secret1", "secret1", R.string.invalid_email, R.id.email, R.drawable.email_err },
				{ "a@b.co", " ", "9876543210", "secret1", "secret1", R.string.username_blank_message, R.id.name, R.drawable.name_err },
				{ "a@b.co", "Ann", "", "secret1", "secret1", R.string.phone_number_blank_message, R.id.phone, R.drawable.phone_err },
				{ "a@b.co", "Ann", "0987654321", "secret1", "secret1", R.string.valid_phone, R.id.phone, R.drawable.phone_err },
				{ "a@b.co", "Ann", "98765432", "secret1", "secret1", R.string.valid_phone, R.id.phone, R.drawable.phone_err },
				{ "a@b.co", "Ann", "9876543210", "abc12", "abc12", R.string.valid_password, R.id.password, R.drawable.password_err },
				{ "a@b.co", "Ann", "9876543210", "secret1", "", R.string.confirm_password_blank_message, R.id.confirmPassword, R.drawable.password_err },
				{ "a@b.co", "Ann", "9876543210", "secret1", "secret2", R.string.passwords_not_same_message, R.id.confirmPassword, R.drawable.password_err }, };
		for (Object[] c : cases) {
			for (int id : FIELDS) {
				// Icons are cleared before each row so that a mark left by the previous row cannot
				// pass or fail this one.
				field(id).setCompoundDrawables(null, null, null, null);
			}
			Accounts.fillRegister(device, (String) c[0], (String) c[1], (String) c[2], (String) c[3], (String) c[4]);
			// Joined inputs label each assertion, so a failure names its row.
			String what = c[0] + " " + c[1] + " " + c[2] + " " + c[3] + " " + c[4];
			assertEquals(what, device.current().getString((Integer) c[5]), message());
			for (int id : FIELDS) {
				// A field counts as marked when it shows any of the four error icons; only the
				// row's field may be marked.
				boolean marked = icon(id) == R.drawable.email_err || icon(id) == R.drawable.name_err
						|| icon(id) == R.drawable.phone_err || icon(id) == R.drawable.password_err;
				assertEquals(what + " field " + id, id == (Integer) c[6], marked);
			}
			assertEquals(what, (int) (Integer) c[7], icon((Integer) c[6]));
		}
		// No row may reach the backend: every case must be stopped by the form's own checks.
		assertTrue(app.backend.log.isEmpty());
	}

	@Test
	public void anEmptyFormMarksEveryFieldAndSaysTheFirst() {
		// With every field blank, the message names only the first check (email), yet every field
		// gets its icon; both password fields use password_err.
		Accounts.fillRegister(device, "", "", "", "", "");

		assertEquals(device.current().getString(R.string.email_blank_message), message());
		int[] errors = { R.drawable.email_err, R.drawable.name_err, R.drawable.phone_err, R.drawable.password_err, R.drawable.password_err };
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals(errors[i], icon(FIELDS[i]));
		}
	}

	@Test
	public void aTakenEmailIsMarkedOnItsField() {
		// The email is taken through the helper first, so the form's own checks pass and the
		// backend refuses the email.
		Accounts.verifiedAccount(app.backend, "taken@example.com", "secret1");
		Accounts.fillRegister(device, "taken@example.com", "Ann", "9876543210", "secret1", "secret1");

		// The backend's refusal shows as the email field's error, not in messageTV.
		assertEquals(device.current().getString(R.string.email_already_exists), field(R.id.email).getError().toString());
		assertEquals(R.drawable.email_err, icon(R.id.email));
		// The submit text is still on screen, so the form stayed open.
		assertTrue(device.screen(), device.texts().contains(device.current().getString(R.string.submit)));
	}

	@Test
	public void turningTheDeviceWhileTheFormIsSentStartsOverAtTheChoice() {
		PausedExecutorService network = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(network);
		Accounts.fillRegister(device, "turn@example.com", "Ann", "9876543210", "secret1", "secret1");
		// The activity is destroyed and rebuilt while the register request is still held. Running
		// the request afterwards must leave the app at the first sign-up choice.
		device.controller().recreate();
		network.runAll();
		device.settle();

		assertTrue(device.screen(), device.texts().contains(device.current().getString(R.string.sign_up)));
	}
}
