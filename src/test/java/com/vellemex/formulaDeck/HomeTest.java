package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void signedInLaunchShowsTheSubjectsWithIconsThenCheatSheetsStarredAndMore() {
		AppDriver device = Browsing.home();

		assertTrue(device.current() instanceof MainActivity);
		assertEquals(Arrays.asList("[" + device.current().getString(R.string.searchHint) + "]", "Physics", "Chemistry",
				"Mathematics", "Cheat Sheets", "Starred", "More"), device.texts());
		GridView grid = (GridView) device.current().findViewById(R.id.grid_view);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			assertNotNull(((ImageView) cell.findViewById(R.id.iconImageView)).getDrawable());
			assertEquals(grid.getHeight() / 3, cell.getHeight());
		}
	}
}
