/*
 * Opens each kind of search result and checks the screen it reaches, the extras on its intent and
 * the first text it shows. It also checks that up from a formula list reached by search leads to
 * the subject's chapters, and that the results screen opens with no query, no built trie and no
 * saved keywords.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

	@Test
	public void eachResultOpensItsScreenWithTheExtrasItNeeds() {
		AppDriver device = Browsing.home();
		// Each row holds the query, the result tapped, the opened screen with its sorted extras,
		// and the first text shown. Formula, topic and chapter results all open FormulaList,
		// adding formula_id or topic_id only where that applies; other results open ChapterList.
		String[][] cases = {
				{ "range", "Horizontal range", "FormulaList {ID=1, chapter_name=Kinematics, formula_id=7, subject_id=1, subject_name=Physics}", "Horizontal range" },
				{ "projectile", "Projectile Motion", "FormulaList {ID=1, chapter_name=Kinematics, subject_id=1, subject_name=Physics, topic_id=2}", "1.2 Projectile Motion" },
				{ "kinematics", "Kinematics", "FormulaList {ID=1, chapter_name=Kinematics, subject_id=1, subject_name=Physics}", "1.1 Motion in a Straight Line" },
				{ "algebra", "Algebra", "ChapterList {ID=3, name=Mathematics, super_chapter_id=4}", "Algebra" },
				{ "chemistry", "Chemistry", "ChapterList {ID=2, name=Chemistry}", "Physical Chemistry" } };
		for (String[] c : cases) {
			Searching.search(device, c[0]);
			device.tap(c[1]);
			assertEquals(c[2], Searching.opened(device.current()));
			assertEquals(c[3], device.texts().get(0));
			// Two backs leave the opened screen and then the results, so the next search starts
			// from the home box again.
			device.back();
			device.back();
		}
	}

	@Test
	public void homeFromAFormulaListOpenedBySearchLandsOnTheSubjectsChapters() {
		AppDriver device = Browsing.home();
		Searching.search(device, "half-life");
		device.tap("Half-life of a first order reaction");
		// Clicks the action bar's up item, which differs from back.
		shadowOf(device.current()).clickMenuItem(android.R.id.home);
		device.settle();
		// Up lands on the chapter list of the formula's subject rather than the results screen,
		// and back from there reaches home.
		assertEquals("ChapterList {ID=2, name=Chemistry}", Searching.opened(device.current()));
		assertTrue(device.screen(), device.texts().contains("Chemical Kinetics"));

		device.back();
		assertTrue(device.current() instanceof MainActivity);
	}

	@Test
	public void theResultsScreenOpensWithoutAQueryOrAnySavedKeywords() throws Exception {
		AppDriver device = Browsing.home();
		Intent results = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		// With no query extra, the screen still opens, and back from it returns to home.
		device.start(results);
		assertTrue(device.back() instanceof MainActivity);

		// As in a new process that reopens this screen before the splash has loaded any keyword.
		Field trie = KeywordTrie.class.getDeclaredField("keywordListCamelCase");
		trie.setAccessible(true);
		Object built = trie.get(null);
		trie.set(null, null);
		try {
			device.current().getSharedPreferences("keyword_prefrence", 0).edit().clear().commit();
			assertTrue(device.start(results.putExtra("query", "range")) instanceof SearchActivity);
		} finally {
			trie.set(null, built);
		}
	}
}
