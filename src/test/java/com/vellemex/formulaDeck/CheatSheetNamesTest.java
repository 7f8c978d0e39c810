/*
 * Robolectric tests of naming a new cheat sheet, both on the new sheet screen and in the dialog
 * opened from a formula list. Names that are blank after trimming, and names equal to an existing
 * sheet's name ignoring case and spaces, are refused. The refusal shows as an error on the name
 * field, and the screen or dialog stays open. The chapter or topic picker keeps each pick once,
 * and each pick can be removed again.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.vellemex.formulaDeck.CheatSheet.CreateCheatSheetActivity;

/** Names of new sheets (blank and existing ones refused) and the chapters and topics picked for one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CheatSheetNamesTest {

	/**
	 * Expected error texts, compared with the name field's error.
	 */
	private static final String BLANK = "Cheat sheet name should not be blank";
	private static final String EXISTS = "A cheat sheet of this name already exists";

	@Test
	public void theNewSheetScreenRefusesBlankAndExistingNamesAndTakesEachPickOnce() {
		AppDriver device = Browsing.home();
		device.tap("Cheat Sheets");
		CheatSheets.create(device, "Forces", "Friction");
		device.back();
		device.tap("New Cheat Sheet");
		// A name of only spaces counts as blank.
		device.type(R.id.cheatSheetName, "   ");
		device.tap("Create");
		assertEquals(BLANK, CheatSheets.nameError(device).toString());
		device.type(R.id.cheatSheetName, "Forces");
		device.tap("Create");
		assertEquals(EXISTS, CheatSheets.nameError(device).toString());
		// A refused name leaves the user on the new sheet screen.
		assertTrue(device.current() instanceof CreateCheatSheetActivity);

		CheatSheets.pick(device, "Kinematics");
		// Picking Kinematics a second time adds no second row, so two picks are counted below.
		CheatSheets.pick(device, "Kinematics");
		CheatSheets.pick(device, "Friction");
		ViewGroup picks = (ViewGroup) device.current().findViewById(R.id.container);
		assertEquals(2, picks.getChildCount());
		// The remove button on the first pick's row deletes that row.
		picks.getChildAt(0).findViewById(R.id.itemRemove).performClick();
		assertEquals(1, picks.getChildCount());
	}

	@Test
	public void theDialogRefusesBlankAndExistingNamesIgnoringCase() {
		AppDriver device = Browsing.chapter("Physics", "Laws of Motion");
		CheatSheets.addToSheet(device, "Impulse");
		device.tap("New Cheat Sheet");
		CheatSheets.nameField(device).setText("Laws");
		device.tap("Create");
		CheatSheets.addToSheet(device, "Impulse");
		device.tap("New Cheat Sheet");
		// Tapping Create with the name field left empty gives the blank error.
		device.tap("Create");
		assertEquals(BLANK, CheatSheets.nameError(device).toString());
		// Surrounding spaces and case are ignored, so " LAWS " clashes with "Laws".
		CheatSheets.nameField(device).setText(" LAWS ");
		device.tap("Create");
		assertEquals(EXISTS, CheatSheets.nameError(device).toString());
		// The dialog stays open after the refusal.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
