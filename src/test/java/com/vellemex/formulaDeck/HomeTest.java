/*
 * Drives the signed-in home screen through the AppDriver and Browsing helpers. One test checks
 * that a launch adds one to the stored use count and that the grid shows every subject cell with
 * an icon at a third of its height. The other delivers a new intent to the running MainActivity
 * and checks that the subjects are still listed afterwards.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.vellemex.formulaDeck.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void signedInLaunchCountsAUseAndShowsTheSubjectsWithIconsThenCheatSheetsStarredAndMore() {
		// Seeding the counter at 2 makes the expected 3 show that exactly one use is counted per
		// launch, not zero or two.
		CommonUtils.setSharedPreferencesLong("app_usage_count", 2);
		AppDriver device = Browsing.home();

		assertTrue(device.current() instanceof MainActivity);
		assertEquals(3, CommonUtils.getSharedPreferencesLong("app_usage_count"));
		// The expected list starts with the search hint in brackets, read from resources, and is
		// followed by the six grid labels in grid order.
		assertEquals(Arrays.asList("[" + device.current().getString(R.string.searchHint) + "]", "Physics", "Chemistry",
				"Mathematics", "Cheat Sheets", "Starred", "More"), device.texts());
		GridView grid = (GridView) device.current().findViewById(R.id.grid_view);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			assertNotNull(((ImageView) cell.findViewById(R.id.iconImageView)).getDrawable());
			// Every cell must be exactly a third of the grid's height, so three rows of cells fill
			// the grid with no gap and no scrolling.
			assertEquals(grid.getHeight() / 3, cell.getHeight());
		}
	}

	@Test
	public void aNewIntentRebuildsTheHomeScreen() {
		AppDriver device = Browsing.home();
		// newIntent hands the intent to the activity that already exists instead of building a new
		// one; settle lets the rebuilt views be read.
		device.controller().newIntent(new Intent(device.current(), MainActivity.class));
		device.settle();
		assertTrue(device.screen(), device.texts().contains("Physics"));
	}
}
