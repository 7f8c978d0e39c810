/*
 * Runs a practice test from start to finish. A start screen built from formula ids shows the
 * question count, duration and marks, and TestQuestionsActivity steps through the questions under
 * a countdown. Submitting opens a result screen in the same TestCustomInstructionsActivity class.
 * testStart and KINEMATICS are package-visible because TestRulesTest reuses them.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.vellemex.formulaDeck.Test.TestCustomInstructionsActivity;
import com.vellemex.formulaDeck.Test.TestQuestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PracticeTestTest {

	/** The intent FormulaList's take-test button builds for a list of formula ids. */
	static Intent testStart(String... formulaIds) {
		// ID_ARRAY carries the ids as a String array. The same activity class also shows the
		// result, and this intent sets is_test_start_screen to true.
		return new Intent(RuntimeEnvironment.getApplication(), TestCustomInstructionsActivity.class)
				.putExtra("ID_ARRAY", formulaIds).putExtra("is_test_start_screen", true);
	}

	/**
	 * Ids 1 to 8; they yield ten questions, as the start screen below asserts.
	 */
	static final String[] KINEMATICS = {"1", "2", "3", "4", "5", "6", "7", "8"};

	@Test
	public void takesATestOnKinematicsAndSeesTheResult() {
		AppDriver device = new AppDriver();
		device.start(testStart(KINEMATICS));
		// The first three texts are labels and the next three are values: 10 questions, at a
		// minute and 5 marks each, give 10min. and 50.
		assertEquals(List.of("Questions", "Duration", "Marks", "10", "10min.", "50", "Start Test"),
				device.texts().subList(0, 7));

		Activity test = device.tap("Start Test");
		assertTrue(test instanceof TestQuestionsActivity);
		assertEquals("1/10", test.getTitle().toString());
		assertTrue(device.screen(), device.texts().containsAll(List.of("A", "5 m/s", "B", "10 m/s", "C", "D")));
		// The countdown starts at ten minutes, so just after the start it reads 09:5x; the pattern
		// allows for the seconds already gone.
		assertTrue("countdown in the action bar:\n" + device.screen(),
				device.texts().stream().anyMatch(t -> t.matches("09:5\\d")));

		// On the first question, Previous only shows a toast and stays put.
		device.tap("Previous");
		assertEquals("This is the first question.", ShadowToast.getTextOfLatestToast());
		device.tap("10 m/s");                            // right
		device.tap("Next");
		assertEquals("2/10", test.getTitle().toString());
		device.tap("12 m");                              // wrong: 18 m
		// Eight more Next taps move from question 2 to question 10 without answering any of them.
		for (int i = 0; i < 8; i++) {
			device.tap("Next");
		}
		assertEquals("10/10", test.getTitle().toString());
		device.tap("Next");
		assertEquals("This is the last question.", ShadowToast.getTextOfLatestToast());
		// Back does not leave a running test; it only shows a toast.
		device.back();
		assertEquals("Submit Test to exit", ShadowToast.getTextOfLatestToast());

		device.tap("Submit");
		assertTrue(device.screen(), device.texts().contains("Do you want to submit test?"));
		Activity result = device.tap("OK");
		assertTrue(result instanceof TestCustomInstructionsActivity);
		assertEquals("Test Result", result.getTitle().toString());
		List<String> shown = device.texts();
		assertEquals(List.of("Time Taken", "Attempted", "Marks Obtained"), shown.subList(0, 3));
		// Time taken is shown as mm:ss and must fall between ten and fifty-nine seconds.
		assertTrue(shown.get(3), shown.get(3).matches("00:[1-5]\\d"));
		// Two of ten questions were attempted, but only the first was right, so 5 of 50 marks.
		assertEquals(List.of("2/10", "5/50", "END TEST"), shown.subList(4, 7));

		device.tap("END TEST");
		assertTrue(result.isFinishing());
	}

	@Test
	public void aTestWithNoQuestionsStillStepsAndSubmits() {
		AppDriver device = new AppDriver();
		// Formula 9 has no questions. Starting TestQuestionsActivity directly skips the start
		// screen, which refuses such ids (see TestRulesTest).
		device.start(new Intent(RuntimeEnvironment.getApplication(), TestQuestionsActivity.class).putExtra("ID_ARRAY", new String[] {"9"}));
		device.tap("Next");
		assertEquals("This is the last question.", ShadowToast.getTextOfLatestToast());
		device.tap("Submit");
		assertTrue(device.tap("OK") instanceof TestCustomInstructionsActivity);
		// With nothing to ask, the result shows 0 attempted of 0.
		assertTrue(device.screen(), device.texts().contains("0/0"));
	}

	@Test
	public void aTurnedScreenRunsOneCountdown() {
		AppDriver device = new AppDriver();
		device.start(testStart(KINEMATICS));
		device.tap("Start Test");
		// recreate() rebuilds the question screen as a screen turn would.
		device.controller().recreate();
		device.settle();
		// Eleven minutes runs past the ten-minute limit. Exactly one "Time up!" dialog means the
		// countdown was not duplicated by the rebuild.
		ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES);
		assertEquals(1, ShadowDialog.getShownDialogs().stream()
				.filter(d -> "Time up!".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count());
	}
}
