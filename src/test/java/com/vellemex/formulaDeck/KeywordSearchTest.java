/*
 * Exercises keyword search from the home box to a formula. Typing filters keyword suggestions by
 * prefix, and picking or submitting one opens SearchActivity with that keyword as a token. Each
 * token added in the token box narrows the sectioned result list. All steps go through the
 * Searching helpers, which look up views on whatever activity AppDriver holds at that moment, so
 * boxes are fetched again after every screen change rather than kept in a variable.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {

	@Test
	public void aSuggestedKeywordOpensItsResultsInSectionsAndAResultOpensItsFormula() {
		AppDriver device = Browsing.home();
		// Lower-case "pro" yields capitalised keywords, so matching ignores case; the expected
		// order is alphabetical.
		Searching.type(device, Searching.homeBox(device), "pro");
		assertEquals(Arrays.asList("Progression", "Projectile"), Searching.suggestions(Searching.homeBox(device)));

		Searching.pick(device, Searching.homeBox(device), "Projectile");
		assertTrue(device.current() instanceof SearchActivity);
		// The picked suggestion arrives as the only token, in the casing it was shown with.
		assertEquals(Arrays.asList("Projectile"), Searching.tokenBox(device).getObjects());
		// Results are grouped: a section title, then its entries. Here there are three formulae
		// under "Formulae" and one topic under "Topics".
		assertEquals(Arrays.asList("Formulae", "Time of flight", "Maximum height", "Horizontal range", "Topics",
				"Projectile Motion"), Searching.results(device));

		device.tap("Horizontal range");
		assertTrue(device.current() instanceof FormulaList);
		assertEquals("Horizontal range", device.texts().get(0));
	}

	@Test
	public void homeBoxSuggestsKeywordsStartingWithTheTextClearsAndSearchesOnlyWithText() {
		AppDriver device = Browsing.home();
		AutoCompleteTextView box = Searching.homeBox(device);
		ImageView button = (ImageView) device.current().findViewById(R.id.clearable_button_clear);
		Searching.type(device, box, "E");
		assertEquals(Arrays.asList("Electricity", "Electrostatics", "Energy"), Searching.suggestions(box));
		// While the box holds text, the button beside it shows the remove icon, and tapping it
		// empties the box.
		assertEquals(R.drawable.custom_remove, shadowOf(button.getDrawable()).getCreatedFromResId());

		device.tap(R.id.clearable_button_clear);
		assertEquals("", box.getText().toString());
		assertEquals(R.drawable.custom_search_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
		// With the box empty, the same button shows the search icon; tapping it now gives the box
		// focus instead of clearing it.
		box.clearFocus();
		device.tap(R.id.clearable_button_clear);
		assertTrue(box.hasFocus());

		// Submitting empty text starts no search, so the home screen stays current.
		Searching.search(device, "");
		assertTrue(device.current() instanceof MainActivity);
		Searching.search(device, "ene");
		// Typed text becomes a token exactly as typed, in lower case and not completed to a
		// keyword.
		assertEquals(Arrays.asList("ene"), Searching.tokenBox(device).getObjects());
		// Keywords that start with the token: "energy", not "activation energy".
		assertEquals(Arrays.asList("Formulae", "Kinetic energy", "Gravitational potential energy", "Chapters",
				"Work, Energy and Power"), Searching.results(device));
	}

	@Test
	public void eachTokenNarrowsToWhatEveryTokenMatchesAndRemovingOneWidens() {
		AppDriver device = Browsing.home();
		Searching.search(device, "projectile");
		Searching.type(device, Searching.tokenBox(device), "ran");
		// The second token is added in the results screen's own token box, after "projectile".
		Searching.pick(device, Searching.tokenBox(device), "Range");
		// Only what matches both tokens is kept: one formula, and the topic section drops out.
		assertEquals(Arrays.asList("Formulae", "Horizontal range"), Searching.results(device));

		Searching.type(device, Searching.tokenBox(device), "sin");
		Searching.pick(device, Searching.tokenBox(device), "Sine");
		// Adding a third token matches nothing alongside the other two, so the list is empty and
		// the "No result" text is shown.
		assertTrue(Searching.results(device).isEmpty());
		assertTrue(device.screen(), device.texts().contains("No result"));

		// The delete key removes only the last token. The results widen back to the two-token set,
		// and the "No result" text is hidden again.
		Searching.deleteToken(device);
		assertEquals(Arrays.asList("projectile", "Range"), Searching.tokenBox(device).getObjects());
		assertEquals(Arrays.asList("Formulae", "Horizontal range"), Searching.results(device));
		assertFalse(device.texts().contains("No result"));
	}
}
