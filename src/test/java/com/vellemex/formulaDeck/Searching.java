/*
 * Helpers for the keyword search tests, acting on the live views of AppDriver's current activity.
 * homeBox and tokenBox look their views up on every call, because a search replaces the current
 * activity. type, pick, search and deleteToken each end with settle(), so suggestions, results and
 * new screens are ready before the next read. suggestions and results only read state and never
 * settle.
 */
package com.vellemex.formulaDeck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** What the keyword search tests share: the home box, suggestions, tokens and the result list. */
final class Searching {

	private Searching() {
	}

	static AutoCompleteTextView homeBox(AppDriver device) {
		return (AutoCompleteTextView) device.current().findViewById(R.id.clearable_edit);
	}

	static KeywordsCompletionView tokenBox(AppDriver device) {
		return (KeywordsCompletionView) device.current().findViewById(R.id.searchView);
	}

	/** Types into the home box and presses the keyboard's search key. */
	static void search(AppDriver device, String text) {
		// The text is set, and then the keyboard's search action is sent to the box, as pressing
		// the search key would do; settle() lets the results screen start.
		homeBox(device).setText(text);
		homeBox(device).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		device.settle();
	}

	/** Types into a box (after what it holds) and lets its suggestions filter. */
	static void type(AppDriver device, AutoCompleteTextView box, String text) {
		// Focus comes first so that the box filters as a user's typing would; append keeps the
		// existing text and tokens.
		box.requestFocus();
		box.append(text);
		device.settle();
	}

	/** The suggestions the box's drop-down lists for what was typed. */
	static List<String> suggestions(AutoCompleteTextView box) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = box.getAdapter();
		// The adapter holds only the entries the current filter left, in the order the drop-down
		// shows them.
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add((String) adapter.getItem(i));
		}
		return out;
	}

	/**
	 * Taps the suggestion's row in the drop-down. The host never shows the activity's window to
	 * the app, so the box can't open its drop-down by itself; it is opened here as it would be.
	 */
	static void pick(AppDriver device, AutoCompleteTextView box, String suggestion) {
		// The drop-down is opened by hand, and its list is taken from the latest popup window the
		// application recorded.
		box.showDropDown();
		ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		// The suggestion's index among the filtered entries is its row position. A row view is
		// built from the adapter for that position, and the click passes the index as both
		// position and id.
		int i = suggestions(box).indexOf(suggestion);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		device.settle();
	}

	/** Presses the delete key in the token box: the last token goes. */
	static void deleteToken(AppDriver device) {
		// Both the down and the up event are sent, so the box sees one whole key press.
		tokenBox(device).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		tokenBox(device).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		device.settle();
	}

	/** The rows of the result list: section titles and the names under them. */
	static List<String> results(AppDriver device) {
		// Every child of formulaContainer is read as a TextView, section titles and entries alike.
		ViewGroup list = (ViewGroup) device.current().findViewById(R.id.formulaContainer);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return out;
	}

	/** The screen's name and the extras it was opened with, e.g. "FormulaList {ID=1, ...}". */
	static String opened(Activity activity) {
		// A TreeMap sorts the extras by key, so the string is the same whatever order the Bundle
		// keeps them in.
		Map<String, Object> extras = new TreeMap<String, Object>();
		for (String key : activity.getIntent().getExtras().keySet()) {
			extras.put(key, activity.getIntent().getExtras().get(key));
		}
		return activity.getClass().getSimpleName() + " " + extras;
	}
}
