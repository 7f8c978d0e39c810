/*
 * One Robolectric test of removing formulae from a cheat sheet in Edit mode; the list and the
 * sheet's count both drop.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditCheatSheetTest {

	@Test
	public void selectedFormulaeAreRemovedFromTheSheetAndItsCountDrops() {
		AppDriver device = Browsing.home();
		device.tap("Cheat Sheets");
		CheatSheets.create(device, "Forces", "Friction");
		device.tap("Edit");
		device.tap("Kinetic friction");
		// Selecting one formula shows a selection count of 1.
		assertTrue(device.screen(), device.texts().contains("1"));
		device.tap("Remove");
		assertEquals("Formulae have been removed from the cheat sheet", ShadowToast.getTextOfLatestToast());
		// Only the Friction formula that was not selected is left.
		assertEquals(Arrays.asList("Limiting static friction"), Browsing.formulae(device));
		device.back();
		// Back on the list of sheets, Forces now shows a count of 1.
		assertEquals(Arrays.asList("Forces", "1"), device.texts().subList(0, 2));
	}
}
