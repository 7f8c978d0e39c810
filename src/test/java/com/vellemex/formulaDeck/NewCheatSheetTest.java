/*
 * From home, opens Cheat Sheets and uses the CheatSheets helper to save a sheet named "Revision"
 * from the Kinematics chapter and the Friction topic. It then checks both the opened sheet and the
 * row it adds to the list of sheets.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewCheatSheetTest {

	@Test
	public void savingLinksEveryFormulaOfThePickedChaptersAndTopicsAndOpensTheSheet() {
		AppDriver device = Browsing.home();
		device.tap("Cheat Sheets");
		CheatSheets.create(device, "Revision", "Kinematics", "Friction");
		assertTrue(device.screen(), device.texts().containsAll(Arrays.asList("Revision", "First equation of motion", "Edit")));
		// Ten rows means every formula of both picks was linked, not just one per pick.
		assertEquals(10, ((ListView) device.current().findViewById(R.id.formula_item)).getCount());
		device.back();
		// Back on the list of sheets, the new sheet's row shows its name and then its formula
		// count.
		assertEquals(Arrays.asList("Revision", "10"), device.texts().subList(0, 2));
	}
}
