/*
 * Holds the steps the account tests share. backend() starts the replacement and points the static
 * WebServiceHelper.API_URL at it, so every later request in the process goes there. Launched is a
 * per-test JUnit rule: it starts the backend, then launches the app; afterwards it stops the
 * backend and restores the static code lifetime that tests may change. code() reads the mailed
 * code from the backend log, verifiedAccount() registers and verifies without the UI, and the form
 * helpers type into whatever screen is current.
 */
package com.vellemex.formulaDeck.login;

import android.widget.EditText;

import com.vellemex.formulaDeck.AppDriver;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.backend.Backend;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Steps the account tests share: the backend replacement, a verified account, the forms. */
final class Accounts {

	/** Starts the backend replacement and points the app at it. */
	static Backend backend() throws IOException {
		Backend backend = new Backend();
		// API_URL is static, so it must be set before the app makes any request; before()
		// therefore calls this ahead of launch().
		WebServiceHelper.API_URL = backend.url();
		return backend;
	}

	/** For each test: the backend replacement, and the app launched to the login/register choice. */
	static final class Launched extends ExternalResource {
		final AppDriver device = new AppDriver();
		Backend backend;

		@Override
		protected void before() throws IOException {
			// The backend must be up and API_URL set before launch, since the launch may already
			// call it.
			backend = backend();
			device.launch();
		}

		@Override
		protected void after() {
			backend.stop();
			// codeLifetimeMillis is static and AnswersTest sets it to -1. Restoring ten minutes
			// (10 * 60 * 1000 = 600000 ms) keeps that value from reaching later tests in the same
			// run.
			Backend.codeLifetimeMillis = 10 * 60 * 1000L;
		}
	}

	/** The code in the backend's latest mail to this address, as the user reads it. */
	static String code(Backend backend, String email) {
		String code = null;
		// Scans the whole log and keeps the last match, so after a regeneration the newer code
		// wins; with no mail to that address the result stays null.
		for (String line : backend.log) {
			if (line.startsWith("mail to " + email + ": your verification code is ")) {
				code = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return code;
	}

	/** An account registered and verified through the app's WebServiceHelper; its access token. */
	static String verifiedAccount(Backend backend, String email, String password) {
		WebServiceHelper ws = new WebServiceHelper();
		Map<String, String> form = new HashMap<String, String>();
		form.put(WebServiceHelper.PARAM_FIRST_NAME, "Ann");
		form.put(WebServiceHelper.PARAM_PHONE_NUMBER, "9876543210");
		form.put(WebServiceHelper.PARAM_EMAIL, email);
		form.put(WebServiceHelper.PARAM_PASSWORD, password);
		form.put(WebServiceHelper.PARAM_PASSWORD_CONFIRMATION, password);
		// If registration gives no user_id (for example, when the email is taken), the method
		// returns null without trying to verify.
		String id = ws.registerUser(form).get("user_id");
		return id == null ? null : ws.verifyCode(code(backend, email), id).get("access_token");
	}

	/** On the register form: fills every field and taps Submit. */
	static void fillRegister(AppDriver device, String email, String name, String phone, String password, String confirm) {
		device.type(R.id.email, email);
		device.type(R.id.name, name);
		device.type(R.id.phone, phone);
		device.type(R.id.password, password);
		device.type(R.id.confirmPassword, confirm);
		// Submit is tapped last, so callers see the form's result: an error, or the code screen.
		device.tap(R.id.submit);
	}

	static void typeSignIn(AppDriver device, String email, String password) {
		device.type(R.id.email, email);
		device.type(R.id.password, password);
	}

	/**
	 * Writes straight into the code field of the current screen; that screen must be the code
	 * screen, or the lookup gives null and the cast or setText fails.
	 */
	static void enterCode(AppDriver device, String code) {
		((EditText) device.current().findViewById(R.id.verificationCode)).setText(code);
	}
}
