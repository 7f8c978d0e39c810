/*
 * Helpers for the cheat sheet tests, driving the app through AppDriver and Robolectric's shadows.
 * create() fills in the new sheet screen, using pick() for the suggestion box. addToSheet() and
 * action() run the add flow on a formula list. search() and swipe() act on the list of sheets.
 * Lookups walk the current window's view tree depth first, and every action ends with settle().
 */
package com.vellemex.formulaDeck;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/** What the cheat sheet tests share: the new sheet screen, suggestions, the list's search and swipe. */
final class CheatSheets {

	private CheatSheets() {
	}

	/** From the list of sheets: New, the name, each chapter or topic from the suggestions, Create. */
	static void create(AppDriver device, String name, String... picks) {
		device.tap("New Cheat Sheet");
		device.type(R.id.cheatSheetName, name);
		for (String pick : picks) {
			pick(device, pick);
		}
		device.tap("Create");
	}

	/** Types the start of a chapter or topic name in the suggestion box and taps its suggestion. */
	static void pick(AppDriver device, String name) {
		AutoCompleteTextView box = (AutoCompleteTextView) device.current().findViewById(R.id.addChaptersTopicsBox);
		box.requestFocus();
		// Only the first three characters are typed, so the name needs at least three characters.
		box.setText(name.substring(0, 3));
		device.settle();
		box.showDropDown(); // shown as the user types on a device; the host's window never has focus
		device.settle();
		// The suggestions are read from the latest list popup window Robolectric recorded.
		ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		for (int i = 0; i < list.getCount(); i++) {
			// An item must equal the whole name, so "Friction" does not pick "Kinetic friction".
			if (name.equals(list.getItemAtPosition(i).toString())) {
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		device.settle();
	}

	/** The name field's error on the new sheet screen, or in the dialog when one is showing. */
	static CharSequence nameError(AppDriver device) {
		return nameField(device).getError();
	}

	static EditText nameField(AppDriver device) {
		// Searches the showing dialog if there is one, so the same lookup serves the dialog and
		// the new sheet screen.
		View in = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				? ShadowDialog.getLatestDialog().getWindow().getDecorView() : device.current().getWindow().getDecorView();
		return (EditText) in.findViewById(R.id.cheatSheetName);
	}

	/** On a formula list: Add (its label), Add (selecting), the formulae, then the action bar's Add. */
	static void addToSheet(AppDriver device, String... formulae) {
		device.tap("Add");
		// The first "Add" tapped is the label; after it the selecting Add is shown, and that is
		// tapped next.
		device.tap("Add");
		for (String formula : formulae) {
			device.tap(formula);
		}
		// The action bar's Add is looked up separately because the same text also appears on the
		// screen.
		action(device, "Add");
	}

	/** Taps the action bar's item of this text (the screen may show the same text elsewhere). */
	static void action(AppDriver device, String text) {
		List<View> found = new ArrayList<View>();
		collect(device.current().getWindow().getDecorView(), text, found);
		// Takes the last match in depth-first order as the action bar's item; with no match this
		// throws.
		found.get(found.size() - 1).performClick();
		device.settle();
	}

	private static void collect(View view, String text, List<View> found) {
		// Hidden views are skipped, and contentEquals compares the characters of any CharSequence
		// text.
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), text, found);
		}
	}

	/** Opens the action bar search of the list of sheets and types the text. */
	static void search(AppDriver device, String text) {
		device.tap("Search");
		searchView(device.current().getWindow().getDecorView()).setQuery(text, false);
		device.settle();
	}

	private static SearchView searchView(View view) {
		SearchView found = view instanceof SearchView ? (SearchView) view : null;
		// The loop stops at the first SearchView found, depth first; null means the tree has none.
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = searchView(((ViewGroup) view).getChildAt(i));
		}
		return found;
	}

	/** Drags the sheet's row across the list to the right and lets go. */
	static void swipe(AppDriver device, String sheet) {
		// The row is the parent of the sheet's name view, and the row's parent must be the
		// ListView.
		View row = (View) device.find(sheet).getParent();
		ListView list = (ListView) row.getParent();
		// Touches go through the vertical middle of the row, in list coordinates.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger goes down at x 20, reaches 200 after 100 ms, and lifts 10 px short of the
		// right edge at 200 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, list.getWidth() - 10, y, 0));
		device.settle();
	}
}
