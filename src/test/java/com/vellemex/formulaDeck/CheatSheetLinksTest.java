package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Links of formulae to sheets: no formula twice, counts after adding and removing, deleting a sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CheatSheetLinksTest {

	@Test
	public void formulaeAlreadyOnTheSheetAreNotAddedAgainAndCountsFollowAddsAndRemovals() {
		AppDriver device = Browsing.chapter("Physics", "Laws of Motion");
		CheatSheets.addToSheet(device, "Impulse", "Kinetic friction");
		device.tap("New Cheat Sheet");
		CheatSheets.nameField(device).setText("Links");
		device.tap("Create");
		CheatSheets.addToSheet(device, "Linear momentum", "Impulse", "Kinetic friction");
		device.tap("Links");
		device.back();
		device.back();
		device.tap("Cheat Sheets");
		assertEquals("3", count(device, "Links"));
		device.tap("Links");
		assertEquals(Arrays.asList("Impulse", "Kinetic friction", "Linear momentum"), Browsing.formulae(device));

		device.tap("Edit");
		device.tap("Impulse");
		device.tap("Linear momentum");
		device.tap("Remove");
		device.back();
		assertEquals("1", count(device, "Links"));
	}

	/** The formula count the list of sheets shows beside the sheet. */
	private static String count(AppDriver device, String sheet) {
		return device.texts().get(device.texts().indexOf(sheet) + 1);
	}

	@Test
	public void deletingASheetAsksFirstCancelKeepsItAndOkDeletesItWithItsLinks() {
		AppDriver device = Browsing.home();
		device.tap("Cheat Sheets");
		CheatSheets.create(device, "Blank");
		device.back();
		CheatSheets.create(device, "Gone", "Friction");
		device.back();

		CheatSheets.swipe(device, "Blank");
		assertTrue(device.screen(), device.texts().contains("Delete Blank?"));
		device.tap("Cancel");
		assertTrue(device.screen(), device.texts().contains("Blank"));

		GeneralDao dao = GeneralDaoSingleton.getInstance();
		String gone = null;
		for (CheatSheetModel sheet : dao.findAll(CheatSheetModel.class)) {
			gone = sheet.getmName().equals("Gone") ? sheet.getId() : gone;
		}
		assertEquals(2, dao.query(CheatSheetFormulaModel.class, Collections.<String, Object>singletonMap("cheatsheet_id", gone)).size());
		CheatSheets.swipe(device, "Gone");
		assertTrue(device.screen(), device.texts().contains("Gone has 2 formulae. Delete Gone?"));
		device.tap("OK");
		assertFalse(device.screen(), device.texts().contains("Gone"));
		assertNull(dao.get(CheatSheetModel.class, gone));
		assertTrue(dao.query(CheatSheetFormulaModel.class, Collections.<String, Object>singletonMap("cheatsheet_id", gone)).isEmpty());
	}
}
