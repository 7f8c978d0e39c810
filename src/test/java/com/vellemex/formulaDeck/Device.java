/*
 * Runs the app as an interactive text session, wrapped in a Robolectric test so the app gets an
 * Android runtime. It starts a local Backend, points the app at it, and launches. It then loops:
 * read a command from standard input, act on it through AppDriver, and print the current screen. A
 * failed command prints its message and the loop goes on.
 */
package com.vellemex.formulaDeck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vellemex.formulaDeck.backend.Backend;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The device the start command runs: launches the launcher activity, shows the text of each
 * screen it reaches, and reads the user's actions from standard input:
 * "tap TEXT", "type HINT: TEXT", "back", "wait", "quit". The app's backend is the replacement in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	@Test
	public void run() throws Exception {
		// The app talks to the backend replacement (stubs/), never to the address in the code
		Backend backend = new Backend();
		// Set before launch so that every request, including those made on launch, reaches this
		// backend.
		WebServiceHelper.API_URL = backend.url();
		AppDriver device = new AppDriver();
		device.launch();
		show(device);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// Ends at the end of input or at "quit".
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			line = line.trim();
			try {
				if (line.startsWith("tap ")) {
					device.tap(line.substring(4));
				} else if (line.startsWith("type ") && line.contains(":")) {
					// The hint lies between "type " and the first colon; the text after the colon
					// is typed, trimmed.
					String hint = line.substring(5, line.indexOf(':')).trim();
					EditText field = field(device.current().getWindow().getDecorView(), hint);
					if (field == null) {
						throw new AssertionError("no field [" + hint + "]");
					}
					field.setText(line.substring(line.indexOf(':') + 1).trim());
				} else if (line.equals("back")) {
					device.back();
				} else {
					// "wait" and any unrecognized line only let the app settle.
					device.settle();
				}
			} catch (AssertionError e) {
				// Failed taps and missing fields are reported and the session continues.
				System.out.println(e.getMessage());
			}
			show(device);
		}
		backend.stop();
	}

	private static EditText field(View view, String hint) {
		// Matches a shown EditText whose hint equals the given hint, ignoring case; the first one
		// depth first wins.
		if (view instanceof EditText && ((EditText) view).getHint() != null
				&& hint.equalsIgnoreCase(((EditText) view).getHint().toString()) && view.isShown()) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = field(((ViewGroup) view).getChildAt(i), hint);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The toast text printed last, compared by reference so the same toast is not printed again on
	 * each screen.
	 */
	private static CharSequence lastToast;

	private static void show(AppDriver device) {
		// Each screen is headed by the current activity's simple class name.
		System.out.println("==== " + device.current().getClass().getSimpleName() + " ====");
		System.out.println(device.screen());
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && toast != lastToast) {
			System.out.println("(toast) " + toast);
			lastToast = toast;
		}
		System.out.println("> tap TEXT | type HINT: TEXT | back | wait | quit");
	}
}
