/*
 * Opens SolveQuestionActivity for a single formula id and checks how choices are marked. A
 * choice's state is read from its background resource: it is selected on tap, and after Check
 * Answer it shows the right and wrong colours. A formula with no questions shows no choices. A new
 * AppDriver comes with each test instance, so no state carries over between tests.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.vellemex.formulaDeck.Test.SolveQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SolveQuestionsTest {

	private final AppDriver device = new AppDriver();

	/** The intent the formula list's and the flashcard's solve buttons build. */
	private void solve(String formulaId) {
		// The solve screen takes a single formula id in the "ID" extra, unlike the test's
		// ID_ARRAY.
		device.start(new Intent(RuntimeEnvironment.getApplication(), SolveQuestionActivity.class).putExtra("ID", formulaId));
	}

	private int mark(String letter) {
		// A choice's mark is the resource id its background drawable was created from, found by
		// the choice's letter.
		return shadowOf(device.find(letter).getBackground()).getCreatedFromResId();
	}

	@Test
	public void solvesTheQuestionsOfTheFirstEquationOfMotion() {
		solve("1");
		assertEquals("1/3", device.current().getTitle().toString());
		// The marker progress view stays hidden while solving.
		assertFalse(device.current().findViewById(R.id.markerProgress).isShown());
		device.tap("5 m/s");
		// Tapping only selects a choice; nothing is judged until Check Answer.
		assertEquals(R.drawable.customshapebutton_choice_button_selected, mark("A"));
		device.tap("Check Answer");
		// Checking a wrong choice marks it incorrect and marks the right choice, B, correct as
		// well.
		assertEquals(R.drawable.customshapebutton_choice_button_incorrect_answer, mark("A"));
		assertEquals(R.drawable.customshapebutton_choice_button_correct_answer, mark("B"));

		device.tap("Next");
		assertEquals("2/3", device.current().getTitle().toString());
		device.tap("5 s");
		device.tap("Check Answer");
		// On the next question the right answer, C, is marked correct, and the other choices are
		// back to the plain background.
		assertEquals(R.drawable.customshapebutton_choice_button_correct_answer, mark("C"));
		assertEquals(R.drawable.customshapebutton_choice_button, mark("A"));
	}

	@Test
	public void aFormulaWithoutQuestionsShowsNoneAndChecksNothing() {
		// Formula 9 has no questions: checking does nothing, no choices are shown, the title has
		// no position count, and Next only shows a toast.
		solve("9");
		device.tap("Check Answer");
		assertEquals(0, ((ViewGroup) device.current().findViewById(R.id.question_choices_linear_layout)).getChildCount());
		assertFalse(device.current().getTitle().toString().contains("/"));
		device.tap("Next");
		assertEquals("This is the last question.", ShadowToast.getTextOfLatestToast());
	}
}
