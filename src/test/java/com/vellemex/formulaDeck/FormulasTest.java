/*
 * Robolectric tests of a chapter's formula list. Formulae are grouped under numbered topic
 * headers, and only one formula is expanded at a time. The Topics drawer scrolls the list to a
 * chosen topic. Search filters by formula name, keyword or topic, and shows "No result" when
 * nothing matches.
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
public class FormulasTest {

	@Test
	public void chapterShowsFormulaeUnderTopicsExpandsOneAtATimeAndTheTopicsDrawerJumps() {
		AppDriver device = Browsing.chapter("Physics", "Kinematics");
		assertEquals("1.1 Motion in a Straight Line", device.texts().get(0));
		// The first topic's header comes first, with its first formula just below it.
		assertEquals("First equation of motion", device.texts().get(1));

		device.tap("Topics");
		device.tap("Projectile Motion (3)");
		// Jumping to a topic scrolls the earlier topic's header out of view.
		assertFalse(device.screen(), device.texts().contains("1.1 Motion in a Straight Line"));
		assertEquals("1.2 Projectile Motion", device.texts().get(0));

		device.tap("Time of flight");
		assertTrue(device.screen(), device.texts().containsAll(Arrays.asList("T = time of flight",
				"θ = angle of projection", "g = acceleration due to gravity 9.8 m s-2")));
		device.tap("Maximum height");
		assertTrue(device.screen(), device.texts().contains("H = maximum height"));
		// Opening Maximum height closes Time of flight, whose legend text is no longer shown.
		assertFalse(device.screen(), device.texts().contains("T = time of flight"));
	}

	@Test
	@Config(qualifiers = "h1200dp")
	public void searchKeepsFormulaeByNameKeywordOrTopicAndSaysWhenNothingMatches() {
		AppDriver device = Browsing.chapter("Physics", "Kinematics");

		Browsing.search(device, "range");
		assertEquals(Arrays.asList("Horizontal range"), Browsing.formulae(device));
		Browsing.search(device, "uniform");
		// "uniform" matches none of these names, so they are kept by keyword.
		assertEquals(Arrays.asList("First equation of motion", "Second equation of motion", "Third equation of motion",
				"Distance in the nth second"), Browsing.formulae(device));
		Browsing.search(device, "circ");
		assertEquals(Arrays.asList("Centripetal acceleration"), Browsing.formulae(device));
		// "circ" matches the Circular Motion topic, and its header stays above the one formula.
		assertEquals("1.3 Circular Motion", device.texts().get(0));
		Browsing.search(device, "xyz");
		assertTrue(Browsing.formulae(device).isEmpty());
		// With no match, the list is empty and "No result" comes first.
		assertEquals("No result", device.texts().get(0));
	}
}
