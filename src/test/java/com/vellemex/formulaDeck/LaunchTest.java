/*
 * Starts the app from its launcher entry with a fresh AppDriver and checks that it reaches
 * LoginActivity offering sign in and sign up. It also checks that the keyword loading done on the
 * way stored the same keyword set in KeywordTrie and in the "keyword_prefrence" preferences, which
 * search reads when the trie is empty.
 */
package com.vellemex.formulaDeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherReachesTheLoginRegisterChoice() {
		AppDriver device = new AppDriver();
		Activity screen = device.launch();

		assertTrue(screen instanceof LoginActivity);
		assertTrue(device.screen(), device.texts().contains(screen.getString(R.string.sign_in)));
		assertTrue(device.screen(), device.texts().contains(screen.getString(R.string.sign_up)));
		// The splash loaded every keyword: into the trie, and into the saved set search falls back on.
		Set<String> saved = screen.getSharedPreferences("keyword_prefrence", 0).getStringSet(CommonConstants.KEYWORDS, null);
		// Equality shows that nothing was lost or added between the two stores; the two sample
		// keywords below rule out both being empty.
		assertEquals(KeywordTrie.getKeywordsSet(), saved);
		assertTrue(saved.toString(), saved.contains("kinematics") && saved.contains("half-life"));
	}
}
