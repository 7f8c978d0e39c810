/*
 * Runs the Device class as a JUnit test and prints each failure's stack trace to standard error.
 * It exits with 0 when every test passed and 1 otherwise, so a shell can check the outcome.
 */
package com.vellemex.formulaDeck;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app on Robolectric, the Android host here, as a device would (see
 * Device), and lets the user drive it from the terminal.
 */
public final class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Device.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
