/*
 * Stars one formula from the Kinematics formula list and another from its flashcards, then checks
 * that Starred lists exactly those two. Unstarring from the Starred list changes the icon at once,
 * but the row only disappears when the list is opened again.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StarTest {

	@Test
	public void starsAreSavedAndStarredListsExactlyTheStarredFormulae() {
		AppDriver device = Browsing.chapter("Physics", "Kinematics");
		// Browsing.star taps a formula's star and returns the star icon's resource id after the
		// tap.
		assertEquals(R.drawable.memorize_marked, Browsing.star(device, "Second equation of motion"));
		device.tap("Flashcards");
		assertEquals(R.drawable.memorize_marked, Browsing.star(device, "First equation of motion"));
		// Three backs return to the home screen, where the Starred cell is.
		device.back();
		device.back();
		device.back();

		device.tap("Starred");
		assertEquals(Arrays.asList("First equation of motion", "Second equation of motion"), Browsing.formulae(device));
		// Tapping the star again in Starred clears it; the row stays until the list is reopened.
		assertEquals(R.drawable.memorize_unmarked, Browsing.star(device, "First equation of motion"));
		device.back();
		device.tap("Starred");
		assertEquals(Arrays.asList("Second equation of motion"), Browsing.formulae(device));
	}
}
