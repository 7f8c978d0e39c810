/*
 * Robolectric tests of the cheat sheet list. The first walks the whole flow: the empty state, two
 * created sheets with their formula counts, searching, opening one, and deleting it after
 * confirming. The second holds the formula load by giving AsyncTask an executor that never runs
 * its task. It then reads the menu title before any formula arrives.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheatSheetsTest {

	@Test
	public void listsSheetsWithCountsSearchesOpensOneAndDeletesItAfterConfirming() {
		AppDriver device = Browsing.home();
		device.tap("Cheat Sheets");
		// With no sheets, an empty message shows and Search is hidden.
		assertTrue(device.screen(), device.texts().contains("No cheat sheets yet"));
		assertFalse(device.screen(), device.texts().contains("Search"));
		CheatSheets.create(device, "Forces", "Friction");
		device.back();
		CheatSheets.create(device, "Motion", "Projectile Motion");
		device.back();
		// Each sheet shows its formula count under its name: two for Forces, three for Motion.
		assertEquals(Arrays.asList("Forces", "2", "Motion", "3"), device.texts().subList(0, 4));

		// "mot" keeps only Motion.
		CheatSheets.search(device, "mot");
		assertEquals(Arrays.asList("Motion", "3"), device.texts().subList(0, 2));
		device.tap("Motion");
		// The opened sheet lists the three Projectile Motion formulae, and the first text on
		// screen is its first formula.
		assertEquals(Arrays.asList("Time of flight", "Maximum height", "Horizontal range"), Browsing.formulae(device));
		assertEquals("Time of flight", device.texts().get(0));
		assertTrue(device.screen(), device.texts().contains("Edit"));
		CustomDrawer drawer = (CustomDrawer) device.current().findViewById(R.id.drawer_layout);
		// A sheet's formula list shows Edit, and its end drawer is locked closed.
		assertEquals(CustomDrawer.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.END));

		device.back();
		CheatSheets.swipe(device, "Motion");
		// The swipe asks to confirm, naming the sheet and its formula count.
		assertTrue(device.screen(), device.texts().contains("Motion has 3 formulae. Delete Motion?"));
		device.tap("OK");
		assertEquals(Arrays.asList("Forces", "2"), device.texts().subList(0, 2));
		assertFalse(device.screen(), device.texts().contains("Motion"));
	}

	@Test
	public void aSheetsMenuSaysEditWhileItsFormulaeStillLoad() {
		// The executor drops every task, so the load never finishes while the menu is built.
		ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the load is held
		// Opens a sheet's formula list directly from its extras, without a stored sheet behind
		// them.
		Intent sheet = new Intent(RuntimeEnvironment.getApplication(), FormulaList.class)
				.putExtra("cheatsheet_id", "1").putExtra("name", "Motion");
		Activity list = Robolectric.buildActivity(FormulaList.class, sheet).setup().get();
		assertEquals("Edit", shadowOf(list).getOptionsMenu().findItem(R.id.drawer_button).getTitle().toString());
	}
}
