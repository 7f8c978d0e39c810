/*
 * Checks how the code screen and the sign-in form react to each backend answer: a blank, wrong,
 * expired or regenerated code, a code check the user walks away from, wrong credentials, an
 * unverified account, and password resets with and without a network. The backend's behaviour is
 * steered through its static code lifetime, and its mail log is read back through Accounts. Where
 * timing matters, AsyncTask work is held in a PausedExecutorService until the test releases it.
 * The helpers shown() and text() read views of the current activity.
 */
package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.MainActivity;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.backend.Backend;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** How the code screen and the sign-in form handle the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

	@Rule
	public final Accounts.Launched app = new Accounts.Launched();
	private final AppDriver device = app.device;

	/**
	 * isShown() is false when the view or any of its ancestors is not visible, so a hidden parent
	 * layout also counts as hidden.
	 */
	private boolean shown(int id) {
		return device.current().findViewById(id).isShown();
	}

	private String text(int id) {
		return ((TextView) device.current().findViewById(id)).getText().toString();
	}

	@Test
	public void wrongExpiredAndRegeneratedCodes() {
		device.tap(device.current().getString(R.string.sign_up));
		Accounts.fillRegister(device, "codes@example.com", "Ann", "9876543210", "secret1", "secret1");
		// Kept so that the same, otherwise valid, code can be used later to get the expired
		// answer.
		String first = Accounts.code(app.backend, "codes@example.com");

		// With the field empty, the app sets the error on the field itself instead of asking the
		// backend.
		device.tap(R.id.signup);
		assertEquals("Please enter a code", ((EditText) device.current().findViewById(R.id.verificationCode)).getError());

		// Used as a code that does not match the mailed one.
		Accounts.enterCode(device, "000000");
		device.tap(R.id.signup);
		assertEquals(device.current().getString(R.string.code_invalid_error_message), text(R.id.messageText));
		assertEquals(device.current().getColor(R.color.white),
				((TextView) device.current().findViewById(R.id.messageText)).getCurrentTextColor());
		// After a wrong code, the entry layout is hidden and both Retry and Regenerate are
		// offered.
		assertTrue(!shown(R.id.verifyCodeLayout) && shown(R.id.retry) && shown(R.id.regenerate));

		device.tap(R.id.retry);
		// Retry brings entry back and hides the whole button row, which is checked through its
		// layout.
		assertTrue(shown(R.id.verifyCodeLayout) && !shown(R.id.regenerateRetryBtnsLayout));

		// A negative lifetime makes the backend treat the correct first code as expired.
		Backend.codeLifetimeMillis = -1;
		Accounts.enterCode(device, first);
		device.tap(R.id.signup);
		assertEquals(device.current().getString(R.string.code_expired_error_message), text(R.id.messageText));
		// For an expired code, only Regenerate is offered; Retry stays hidden.
		assertTrue(!shown(R.id.verifyCodeLayout) && !shown(R.id.retry) && shown(R.id.regenerate));

		// Restored before regenerating, so the new code is still valid when it is checked.
		Backend.codeLifetimeMillis = 10 * 60 * 1000L;
		device.tap(R.id.regenerate);
		// code() returns the latest mail, which is the regenerated code, so it must differ from
		// the first.
		String second = Accounts.code(app.backend, "codes@example.com");
		assertNotEquals(first, second);
		assertEquals(device.current().getString(R.string.verification_message), text(R.id.messageText));
		Accounts.enterCode(device, second);
		device.tap(R.id.signup);
		assertTrue(device.screen(), device.current() instanceof MainActivity);
	}

	@Test
	public void leavingWhileTheCodeIsCheckedLetsTheUserTryAgain() {
		device.tap(device.current().getString(R.string.sign_up));
		Accounts.fillRegister(device, "away@example.com", "Ann", "9876543210", "secret1", "secret1");
		// Holds AsyncTask work until runAll(), so the code check is still pending while the
		// activity is paused and stopped.
		PausedExecutorService network = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(network);
		Accounts.enterCode(device, Accounts.code(app.backend, "away@example.com"));
		device.tap(R.id.signup);
		device.controller().pause().stop(); // the user leaves before the answer: the check is cancelled
		device.controller().restart().resume();
		device.settle();
		// On return, no progress dialog is left showing from the interrupted check.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		device.tap(R.id.signup);
		// Releases the held work, including the second check, and settle() lets its result reach
		// the main thread.
		network.runAll();
		device.settle();
		assertTrue(device.screen(), device.current() instanceof MainActivity);
	}

	@Test
	public void wrongCredentialsAndAnUnverifiedAccount() {
		// Registered through the helper with no name or phone and never verified, so sign-in must
		// lead to the code screen.
		Map<String, String> form = new HashMap<String, String>();
		form.put(WebServiceHelper.PARAM_EMAIL, "new@example.com");
		form.put(WebServiceHelper.PARAM_PASSWORD, "secret1");
		form.put(WebServiceHelper.PARAM_PASSWORD_CONFIRMATION, "secret1");
		new WebServiceHelper().registerUser(form);
		device.tap(device.current().getString(R.string.sign_in));

		// A wrong password must give the login_error toast and leave the login button on screen.
		Accounts.typeSignIn(device, "new@example.com", "secret2");
		device.tap(R.id.login);
		assertEquals(device.current().getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
		assertTrue(shown(R.id.login));

		Accounts.typeSignIn(device, "new@example.com", "secret1");
		device.tap(R.id.login);
		// For an unverified account, the code screen's signup button reads "sign in" instead of
		// "sign up".
		assertEquals(device.current().getString(R.string.sign_in), ((Button) device.current().findViewById(R.id.signup)).getText());
		Accounts.enterCode(device, Accounts.code(app.backend, "new@example.com"));
		device.tap(R.id.signup);
		assertTrue(device.screen(), device.current() instanceof MainActivity);
	}

	@Test
	public void passwordResetSentFailedOrNoNetworkThenSignInWithNoNetwork() {
		Accounts.verifiedAccount(app.backend, "known@example.com", "secret1");
		device.tap(device.current().getString(R.string.sign_in));
		// The three arrays pair up by index: 0 is a known email (reset sent), 1 an unknown one
		// (refused), 2 the known one again once the network is gone.
		String[] emails = { "known@example.com", "unknown@example.com", "known@example.com" };
		String[] said = { "A link to reset your password has been sent to your email.",
				"Could not reset the password for this email.", device.current().getString(R.string.networkError) };
		for (int i = 0; i < emails.length; i++) {
			if (i == 2) {
				ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
				// The shadow's active network becomes null, so the app reports networkError
				// without contacting the backend.
				shadowOf(network).setActiveNetworkInfo(null);
			}
			device.type(R.id.email, emails[i]);
			device.tap(R.id.forgot_password);
			assertEquals(said[i], ShadowToast.getTextOfLatestToast());
		}
		// Exactly one "new password" line means only the first attempt produced a reset mail.
		assertEquals(1, app.backend.log.stream().filter(line -> line.contains("new password")).count());

		// Cleared so that the next assertion sees only the sign-in toast. The network is still
		// missing from the loop, so sign-in must fail with networkError.
		ShadowToast.reset();
		Accounts.typeSignIn(device, "known@example.com", "secret1");
		device.tap(R.id.login);
		assertEquals(device.current().getString(R.string.networkError), ShadowToast.getTextOfLatestToast());
	}
}
