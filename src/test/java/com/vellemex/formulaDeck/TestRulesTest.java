/*
 * Checks the practice test's rules through its start screen and question screen. The question
 * count goes by how many formula ids are given and is capped by the questions those formulas hold.
 * Questions are taken from each formula in turn without repeats. Marks count only right answers,
 * and a choice tapped twice is not an attempt.
 */
package com.vellemex.formulaDeck;

import static com.vellemex.formulaDeck.PracticeTestTest.KINEMATICS;
import static com.vellemex.formulaDeck.PracticeTestTest.testStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.IntStream;

/** The question count, question picking and scoring of the practice test. */
@RunWith(RobolectricTestRunner.class)
public class TestRulesTest {

	private final AppDriver device = new AppDriver();

	/** Kinematics' eight formula ids followed by ids of formulas with no questions, n in all. */
	private static String[] ids(int n) {
		// For example, ids(14) gives "1" to "14": the eight Kinematics ids, then six formulas with
		// no questions.
		return IntStream.rangeClosed(1, n).mapToObj(String::valueOf).toArray(String[]::new);
	}

	private List<String> details(String... formulaIds) {
		device.start(testStart(formulaIds));
		// Texts 3 to 5 are the values under the three labels: count, duration and marks.
		return device.texts().subList(3, 6);
	}

	@Test
	public void questionCountGoesByTiersOfFormulaIdsCappedByTheQuestionsThere() {
		// Fourteen ids give 10 questions and fifteen give 15. Twenty ids stop at 17 because only
		// 17 questions exist, and duration and marks follow at a minute and 5 marks each.
		assertEquals(List.of("10", "10min.", "50"), details(ids(14)));
		assertEquals(List.of("15", "15min.", "75"), details(ids(15)));
		assertEquals(List.of("17", "17min.", "85"), details(ids(20)));   // 17 questions in all
	}

	@Test
	public void formulasWithoutQuestionsHaveNoTest() {
		// When no given formula has a question, the start screen shows a toast and finishes
		// itself.
		Activity start = device.start(testStart("9", "10"));
		assertEquals("No Test Present", ShadowToast.getTextOfLatestToast());
		assertTrue(start.isFinishing());
	}

	@Test
	public void questionsArePickedInTurnFromEachFormulaWithoutRepeats() {
		device.start(testStart(ids(15)));
		Activity test = device.tap("Start Test");
		List<String> asked = new ArrayList<String>();
		// The fifteenth Next only shows the last-question toast, so the title stays at 15/15.
		for (int i = 0; i < 15; i++) {
			asked.add(((TextView) test.findViewById(R.id.question_text)).getText().toString());
			device.tap("Next");
		}
		assertEquals("15/15", test.getTitle().toString());
		// Fifteen distinct question texts means no question was asked twice.
		assertEquals(15, new LinkedHashSet<String>(asked).size());
		// After one question of each of the eight formulas comes the first formula's second.
		assertTrue(asked.get(0), asked.get(0).startsWith("A car starts from rest"));
		assertTrue(asked.get(8), asked.get(8).startsWith("A ball moving at 20 m/s"));
	}

	@Test
	public void marksCountOnlyRightAnswersAndAnUnselectedChoiceIsNotAnAttempt() {
		device.start(testStart(KINEMATICS));
		device.tap("Start Test");
		// A second tap on the same choice clears it, so the first question counts as not
		// attempted.
		device.tap("10 m/s");                  // right, then taken back
		device.tap("10 m/s");
		device.tap("Next");
		// Changing to another choice keeps one attempt, now with the right answer.
		device.tap("6 m");                     // changed to the right 18 m
		device.tap("18 m");
		device.tap("Next");
		device.tap("80 m");                    // wrong: 40 m
		device.tap("Submit");
		device.tap("OK");
		// Two attempts, the second and third questions, but only the second was right, so 5 of 50
		// marks.
		assertEquals(Arrays.asList("2/10", "5/50"), device.texts().subList(4, 6));
	}
}
