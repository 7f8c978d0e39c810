/*
 * Drives the launched app through registering, entering the mailed code and signing in, and checks
 * both the screen reached and the access token stored in shared preferences. The Accounts.Launched
 * rule gives each test a fresh backend and an app already at the login/register choice. The
 * backend's mail log supplies codes the way a user would read them.
 */
package com.vellemex.formulaDeck.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.MainActivity;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2-4 from the launcher against the backend replacement: register, verify code, sign in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Rule
	public final Accounts.Launched app = new Accounts.Launched();
	/**
	 * Read when the test object is built. It is the same driver the rule's before() launches, so
	 * by the time a test runs it is on the launched app.
	 */
	private final AppDriver device = app.device;

	@Test
	public void registerLeadsToTheCodeScreen() {
		device.tap(device.current().getString(R.string.sign_up));
		Accounts.fillRegister(device, "reg@example.com", "Ann", "9876543210", "secret1", "secret1");

		// A non-null code means the backend logged a mail to this address, so the submitted form
		// reached it.
		assertNotNull(Accounts.code(app.backend, "reg@example.com"));
		assertTrue(device.screen(), device.texts().contains(device.current().getString(R.string.enter_code_message)));
		assertTrue(device.screen(), device.texts().contains(device.current().getString(R.string.sign_up_text)));
	}

	@Test
	public void theMailedCodeSignsTheNewUserIn() {
		device.tap(device.current().getString(R.string.sign_up));
		Accounts.fillRegister(device, "code@example.com", "Ann", "9876543210", "secret1", "secret1");
		// The code comes from the backend's log, not from the app, so this proves the mailed code
		// is the one accepted.
		Accounts.enterCode(device, Accounts.code(app.backend, "code@example.com"));
		device.tap(R.id.signup);

		assertTrue(device.screen(), device.current() instanceof MainActivity);
		// An empty token would mean the app reached home without storing one; only a non-empty
		// value passes.
		assertNotEquals("", CommonUtils.getSharedPreferences("access_token"));
	}

	@Test
	public void signInOpensHome() {
		// Registered and verified through WebServiceHelper without the UI, so only the sign-in
		// form is exercised here.
		Accounts.verifiedAccount(app.backend, "in@example.com", "secret1");
		device.tap(device.current().getString(R.string.sign_in));
		Accounts.typeSignIn(device, "in@example.com", "secret1");
		device.tap(R.id.login);

		assertTrue(device.screen(), device.current() instanceof MainActivity);
		assertNotEquals("", CommonUtils.getSharedPreferences("access_token"));
	}
}
