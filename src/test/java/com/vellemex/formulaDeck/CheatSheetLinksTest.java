/*
 * One Robolectric test of the links between formulae and cheat sheets, checked both on screen and
 * through GeneralDao. It creates a sheet from the dialog on a formula list, then adds a set that
 * overlaps it. It then confirms that each formula is linked only once. Last, it checks that Cancel
 * keeps the sheet and OK deletes the sheet and every link row.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellemex.formulaDeck.model.CheatSheetFormulaModel;
import com.vellemex.formulaDeck.model.CheatSheetModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Links of formulae to sheets: no formula twice; Cancel keeps a sheet, OK deletes it with its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CheatSheetLinksTest {

	@Test
	public void formulaeAlreadyOnTheSheetAreNotAddedAgainAndDeletingItRemovesItsLinks() {
		AppDriver device = Browsing.chapter("Physics", "Laws of Motion");
		// With no sheet yet, the add dialog offers New Cheat Sheet, and creating "Links" there
		// stores Impulse and Kinetic friction.
		CheatSheets.addToSheet(device, "Impulse", "Kinetic friction");
		device.tap("New Cheat Sheet");
		CheatSheets.nameField(device).setText("Links");
		device.tap("Create");
		// Two of these three formulae are already on the sheet; tapping "Links" adds to the
		// existing sheet.
		CheatSheets.addToSheet(device, "Linear momentum", "Impulse", "Kinetic friction");
		device.tap("Links");
		device.back();
		device.back();
		device.tap("Cheat Sheets");
		// The count of 3 shows the two repeated formulae were not linked a second time.
		assertEquals(Arrays.asList("Links", "3"), device.texts().subList(0, 2));

		GeneralDao dao = GeneralDaoSingleton.getInstance();
		// The only sheet in the store is "Links", so the first row is its id.
		String links = dao.findAll(CheatSheetModel.class).get(0).getId();
		// Query filter selecting the link rows whose cheatsheet_id is this sheet.
		Map<String, Object> ofLinks = Collections.<String, Object>singletonMap("cheatsheet_id", links);
		assertEquals(3, dao.query(CheatSheetFormulaModel.class, ofLinks).size());
		CheatSheets.swipe(device, "Links");
		device.tap("Cancel");
		assertTrue(device.screen(), device.texts().contains("Links"));
		CheatSheets.swipe(device, "Links");
		device.tap("OK");
		assertNull(dao.get(CheatSheetModel.class, links));
		// Deleting the sheet also removes its link rows, so the same filter now finds none.
		assertTrue(dao.query(CheatSheetFormulaModel.class, ofLinks).isEmpty());
	}
}
