/*
 * Robolectric tests of a subject's chapter screen: it opens from the home screen, the Sections
 * drawer scrolls it to a super-chapter, and search filters its chapters by word prefix.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

	/** A short screen, so that the list has to scroll to the second section. */
	@Test
	@Config(qualifiers = "h320dp")
	public void subjectOpensItsChaptersAndTheSectionsDrawerJumpsToASuperChapter() {
		AppDriver device = Browsing.home();
		device.tap("Physics");
		// The screen text is the failure message, so a failed check prints everything that was
		// showing.
		assertTrue(device.screen(), device.texts().containsAll(Arrays.asList("Mechanics", "Kinematics")));

		device.tap("Sections");
		device.tap("Electricity (2)");
		// On the 320dp screen, jumping to Electricity scrolls Mechanics out of view.
		assertFalse(device.screen(), device.texts().contains("Mechanics"));
		assertTrue(device.screen(), device.texts().containsAll(Arrays.asList("Electricity", "Electrostatics", "Current Electricity")));

		device.tap("Current Electricity");
		assertTrue(device.current() instanceof FormulaList);
		assertEquals("Current Electricity", device.current().getTitle().toString());
	}

	@Test
	public void searchKeepsChaptersWhoseOrWhoseSuperChaptersWordsStartWithTheText() {
		AppDriver device = Browsing.home();
		device.tap("Physics");
		// The list rows come first, then the action bar's title, Search and Sections.
		assertEquals(Arrays.asList("Mechanics", "Kinematics", "Laws of Motion", "Work, Energy and Power", "Electricity",
				"Electrostatics", "Current Electricity", "Physics", "Search", "Sections"), device.texts());

		Browsing.search(device, "elec");
		// Electricity begins with "elec", so its super-chapter header stays; the query text shows
		// last, from the search field.
		assertEquals(Arrays.asList("Electricity", "Electrostatics", "Current Electricity", "elec"), device.texts());
		Browsing.search(device, "motion");
		// Only "Laws of Motion" matches, and its super-chapter Mechanics stays above it as the
		// header.
		assertEquals(Arrays.asList("Mechanics", "Laws of Motion", "motion"), device.texts());
		Browsing.search(device, "ics");
		// "ics" only ends words such as "Physics", so nothing matches and "No result" appears.
		assertEquals(Arrays.asList("No result", "ics"), device.texts());
		Browsing.search(device, "");
		// Clearing the query restores every chapter; only the first seven texts are compared.
		assertEquals(Arrays.asList("Mechanics", "Kinematics", "Laws of Motion", "Work, Energy and Power", "Electricity",
				"Electrostatics", "Current Electricity"), device.texts().subList(0, 7));
	}
}
