/*
 * Helpers shared by the browsing tests, built on AppDriver. home() is the entry point the others
 * rely on: it aims the app's web calls at a local Backend, stores an access token and launches, so
 * the app opens already signed in. chapter() then taps from there into a formula list. search,
 * swipe, star and formulae act on whatever screen the device shows at that moment. Each of them
 * calls settle() once it acts, so assertions see the finished screen.
 */
package com.vellemex.formulaDeck;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.vellemex.formulaDeck.backend.Backend;
import com.vellemex.formulaDeck.utils.CommonUtils;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the browsing tests share: a signed-in start, the action bar search, a swipe, list rows. */
public final class Browsing {

	/** The backend replacement (stubs/) that the usage report sent on launch goes to. */
	private static Backend backend;

	private Browsing() {
	}

	/** Launches with a stored access token, as after sign-in: the home screen. */
	public static AppDriver home() {
		try {
			// The Backend is static and created once, then reused by every later test in the same
			// JVM.
			if (backend == null) {
				backend = new Backend();
			}
		} catch (IOException e) {
			// A Backend that fails to start fails the test at once rather than letting the app
			// launch against nothing.
			throw new AssertionError(e);
		}
		// Set before launch() because the usage report goes out on launch and must reach this
		// backend.
		WebServiceHelper.API_URL = backend.url();
		// The token is stored before launch, so the app opens on the home screen instead of
		// sign-in.
		CommonUtils.setSharedPreferences("access_token", "t");
		AppDriver device = new AppDriver();
		device.launch();
		return device;
	}

	/** From the home screen, the formula list of a subject's chapter. */
	static AppDriver chapter(String subject, String chapter) {
		AppDriver device = home();
		device.tap(subject);
		device.tap(chapter);
		return device;
	}

	/** Opens the action bar search and types the text into it. */
	static void search(AppDriver device, String text) {
		// Robolectric's shadow exposes the activity's options menu, so the search item can be
		// expanded without tapping the action bar.
		MenuItem item = shadowOf(device.current()).getOptionsMenu().findItem(R.id.search);
		item.expandActionView();
		((SearchView) item.getActionView()).setQuery(text, false);
		device.settle();
	}

	/** Flings across the flashcard: right to left for the next card, left to right for the previous. */
	static void swipe(AppDriver device, boolean toNext) {
		View card = device.current().findViewById(R.id.formulaView);
		// For the next card the finger moves right to left, from x 250 to x 50; for the previous
		// card it goes from 50 to 250.
		float from = toNext ? 250 : 50;
		float to = toNext ? 50 : 250;
		long t = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		// The move lands halfway, at x 150, 20 ms after the down event; the up follows at 40 ms,
		// all at y 100.
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 100, 0));
		device.settle();
	}

	/** Taps the star beside the formula of this name (in the list or on the card); its new art. */
	static int star(AppDriver device, String formula) {
		// The star is looked up in the parent of the view that shows the formula's name, so it is
		// the star on that same row or card.
		ImageView star = (ImageView) ((View) device.find(formula).getParent()).findViewById(R.id.formulaMemorizeIcon);
		star.performClick();
		device.settle();
		// Returns the resource id the star's new drawable was created from, so a test can compare
		// it with the expected art.
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}

	/** The names of the formulae shown in the formula list. */
	static List<String> formulae(AppDriver device) {
		// Reads only the rows the view group holds as children at this moment, in child order.
		ViewGroup list = (ViewGroup) device.current().findViewById(R.id.formula_item);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.formulaTextView)).getText().toString());
		}
		return names;
	}
}
