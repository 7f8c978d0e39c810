/*
 * Walks one user path end to end through AppDriver. From the Laws of Motion chapter it selects two
 * formulae and creates the sheet Forces from the add dialog. It then adds a flashcard's formula to
 * that existing sheet, opens the sheet, and checks that all three formulae are listed in the order
 * Browsing.formulae returns them.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddToCheatSheetTest {

	@Test
	@Config(qualifiers = "h1200dp")
	public void selectedFormulaeAndAFlashcardGoToASheetMadeInTheDialogOrPicked() {
		AppDriver device = Browsing.chapter("Physics", "Laws of Motion");
		device.tap("Add");
		assertTrue(device.screen(), device.texts().contains("Add to Cheat Sheet"));
		device.tap("Add");
		device.tap("Impulse");
		device.tap("Kinetic friction");
		// After the two taps, the screen shows the selection count.
		assertTrue(device.screen(), device.texts().contains("2"));
		CheatSheets.action(device, "Add");
		// With no sheets yet the dialog shows its empty text, so the sheet has to come from New
		// Cheat Sheet.
		assertTrue(device.screen(), device.texts().containsAll(Arrays.asList("Add to Cheat Sheet", "No cheat sheets yet")));
		device.tap("New Cheat Sheet");
		CheatSheets.nameField(device).setText("Forces");
		device.tap("Create");
		assertEquals("Formulae have been added to Forces", ShadowToast.getTextOfLatestToast());
		assertTrue(device.screen(), device.texts().contains("Laws of Motion"));

		device.tap("Flashcards");
		device.tap("Add to Cheat Sheet");
		device.tap("Forces");
		assertEquals("Formula has been added to Forces", ShadowToast.getTextOfLatestToast());
		device.back();
		device.back();
		device.back();
		device.tap("Cheat Sheets");
		device.tap("Forces");
		assertEquals(Arrays.asList("Impulse", "Kinetic friction", "Newton's second law"), Browsing.formulae(device));
	}
}
