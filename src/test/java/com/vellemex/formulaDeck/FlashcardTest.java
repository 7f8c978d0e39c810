/*
 * Robolectric tests of the flashcards opened from a formula list. They check which card the deck
 * starts on and moving between cards by swipe. A swipe past either end of the deck shows a toast
 * and leaves the card where it was. Opening the cards from a searched list is also covered.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellemex.formulaDeck.flashcard.Flashcard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {

	private static String card(AppDriver device) {
		// The card's title is the first text on screen.
		return device.texts().get(0);
	}

	@Test
	public void flashcardsStartAtTheTopFormulaAndSwipeThroughTheChapter() {
		AppDriver device = Browsing.chapter("Physics", "Kinematics");
		device.tap("Topics");
		device.tap("Projectile Motion (3)");
		device.tap("Flashcards");

		assertTrue(device.current() instanceof Flashcard);
		assertEquals("Kinematics", device.current().getTitle().toString());
		// After jumping to Projectile Motion, the deck opens at the top formula of the list as
		// shown, not at the chapter's first formula.
		assertEquals("Time of flight", card(device));
		assertTrue(device.screen(), device.texts().contains("T = time of flight"));
		Browsing.swipe(device, true);
		assertEquals("Maximum height", card(device));
		Browsing.swipe(device, false);
		Browsing.swipe(device, false);
		// The deck spans the whole chapter: two swipes back from Maximum height reach the formula
		// before Time of flight.
		assertEquals("Distance in the nth second", card(device));
	}

	@Test
	public void swipingPastEitherEndSaysSoAndKeepsTheCard() {
		AppDriver device = Browsing.chapter("Chemistry", "Chemical Kinetics");
		device.tap("Flashcards");

		Browsing.swipe(device, false);
		// Swiping back on the first card shows "First Item" and leaves the card as it was.
		assertEquals("First Item", ShadowToast.getTextOfLatestToast());
		assertEquals("First order rate constant", card(device));
		Browsing.swipe(device, true);
		Browsing.swipe(device, true);
		Browsing.swipe(device, true);
		assertEquals("Last Item", ShadowToast.getTextOfLatestToast());
		// Once past the last card, "Last Item" shows and the card stays on Arrhenius equation.
		assertEquals("Arrhenius equation", card(device));
	}

	@Test
	public void aSearchedListOpensTheCardOfItsTopFormula() {
		AppDriver device = Browsing.chapter("Chemistry", "Gaseous State");
		Browsing.search(device, "charles");
		device.tap("Flashcards");

		assertEquals("Charles's law", card(device));
		Browsing.swipe(device, false);
		// The search only chose the starting card: swiping back reaches Boyle's law, which the
		// search hid.
		assertEquals("Boyle's law", card(device));
	}
}
