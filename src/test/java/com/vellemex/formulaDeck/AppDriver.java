/*
 * Keeps one live ActivityController and a stack of stopped ones beneath it, mirroring the system
 * back stack. start pushes the current activity, and follow pops back when the top one finishes,
 * delivering any result. Every action ends in settle, which alternates waiting for AsyncTasks,
 * advancing the paused main looper in 50 ms steps and drawing the window, then calls follow so any
 * activity started meanwhile is opened. texts and find search the visible views of the window and
 * of the latest showing dialog.
 */
package com.vellemex.formulaDeck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.TimeUnit;
import java.util.List;

/**
 * Plays the device's part for tests and the start command: launches the manifest's launcher
 * activity, lets time, background tasks and animations run, follows the activities a screen
 * starts, and reads and taps what is on screen.
 */
public final class AppDriver {

	private ActivityController<? extends Activity> controller;
	private final Deque<ActivityController<? extends Activity>> backStack = new ArrayDeque<ActivityController<? extends Activity>>();
	/**
	 * True when the current activity finished during onCreate and was never started or resumed, so
	 * close must skip pause and stop.
	 */
	private boolean createdOnly;
	/**
	 * An offscreen bitmap the window is drawn into, replaced only when the window size changes.
	 */
	private Bitmap frame;
	/**
	 * The request code each activity was started with, or -1 for a plain start; follow reads it to
	 * decide whether to send a result back.
	 */
	private final Map<Activity, Integer> requestCodes = new HashMap<Activity, Integer>();

	/** Starts the activity the manifest declares as MAIN/LAUNCHER, as the home screen does. */
	public Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// The first match is used; if the manifest declares no launcher activity, get(0) throws.
		main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return start(main);
	}

	public Activity start(Intent intent) {
		return start(intent, -1);
	}

	private Activity start(Intent intent, int requestCode) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// An activity that is already finishing is destroyed rather than stacked, so back
			// never returns to it.
			if (controller != null) {
				if (controller.get().isFinishing()) {
					close();
				} else {
					controller.pause().stop();
					backStack.push(controller);
				}
			}
			// An activity that finishes in onCreate goes straight to onDestroy, as on a device.
			controller = Robolectric.buildActivity(type, intent).create();
			createdOnly = controller.get().isFinishing();
			if (!createdOnly) {
				// postCreate(null) follows start, as in a launch with no saved state.
				controller.start().postCreate(null).resume().visible();
			}
			requestCodes.put(controller.get(), requestCode);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// settle lets the new activity load and may follow it into further activities.
		return settle();
	}

	private void close() {
		if (!createdOnly) {
			controller.pause().stop();
		}
		controller.destroy();
	}

	public ActivityController<? extends Activity> controller() {
		return controller;
	}

	public Activity current() {
		return controller.get();
	}

	/** Lets 1.5 s of device time pass: delayed posts, animations and background tasks. */
	public Activity settle() {
		return settle(1500);
	}

	public Activity settle(long millis) {
		// Worked example: the default 1500 ms runs 30 rounds of 50 ms each.
		for (long t = 0; t < millis; t += 50) {
			waitForBackgroundTasks();
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			draw();
		}
		// A last wait catches tasks posted during the final step, before follow looks for started
		// activities.
		waitForBackgroundTasks();
		return follow();
	}

	/** Draws the screen as the display would, so what moves only while drawn (a drawer) moves. */
	private void draw() {
		View decor = current().getWindow().getDecorView();
		// Redraws only when something invalidated the window and it has been laid out with a size.
		if (decor.isDirty() && decor.getWidth() > 0 && decor.getHeight() > 0) {
			if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
				frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			}
			decor.draw(new Canvas(frame));
		}
	}

	/** AsyncTasks started and not yet done; counted by the executor the driver gives them. */
	private static final AtomicInteger pending = new AtomicInteger();

	/**
	 * Runs every AsyncTask one after another on a background thread, as AsyncTask.execute does,
	 * counting them so the driver knows when background work is over.
	 */
	public AppDriver() {
		// The count goes up before the task is queued, so waitForBackgroundTasks never sees zero
		// while a task is still waiting to start.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			pending.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					// Decremented in finally, so a task that throws still counts as done.
					pending.decrementAndGet();
				}
			});
		});
	}

	/** Waits, in real time, until no AsyncTask is left and the main looper has caught up. */
	private static void waitForBackgroundTasks() {
		// Gives up after 20 s of real time, so a task that never ends cannot hang the run; the
		// method then simply stops waiting.
		long deadline = System.currentTimeMillis() + 20000;
		do {
			// Idling the looper first runs onPostExecute for finished tasks, which may start more
			// tasks that are counted before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (pending.get() == 0) {
				break;
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				// Restores the interrupt flag instead of swallowing it.
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < deadline);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the activity the current one started, as the system would; when the current one has
	 * finished, returns to the one below it and hands it the result.
	 */
	public Activity follow() {
		Activity from = current();
		// Prefers the plain started-activity queue and falls back to the for-result one; the
		// request code comes from the for-result entry whenever there is one.
		ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null && forResult != null) {
			next = forResult.intent;
		}
		// Intents without a component, such as implicit ones, are not followed.
		if (next != null && next.getComponent() != null) {
			return start(next, forResult != null ? forResult.requestCode : -1);
		}
		// A finishing root activity is left as it is, since there is nothing below it to return
		// to.
		if (from.isFinishing() && !backStack.isEmpty()) {
			// Removed before close so the map does not keep destroyed activities.
			int requestCode = requestCodes.remove(from);
			close();
			controller = backStack.pop();
			// Everything on the stack was fully started before it was pushed.
			createdOnly = false;
			// A plain start stored -1, so no result is sent. A for-result start with code 3
			// delivers the finished activity's result code and intent to the one below.
			if (requestCode >= 0) {
				shadowOf(controller.get()).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
						shadowOf(from).getResultIntent());
			}
			// Restart then resume brings the revealed activity back from stopped, as returning to
			// it does on a device.
			controller.restart().resume();
			// settle may follow further, for example when the revealed activity finishes on
			// receiving the result.
			return settle();
		}
		return from;
	}

	/** Presses back, as the device's back key does. */
	public Activity back() {
		// Both the down and the up event are sent, so back is handled whichever one an activity
		// reacts to.
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return settle();
	}

	/** The text of every shown view of the screen and of the dialog over it, in order. */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		collect(current().getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the most recent dialog is searched, and only while it is showing.
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), out);
		}
		return out;
	}

	public String screen() {
		return String.join("\n", texts());
	}

	private static void collect(View view, List<String> out) {
		// Hidden views are skipped together with all their children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			// An empty EditText is listed by its hint in brackets, so a field with the hint Name
			// reads [Name].
			CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : null;
			CharSequence shown = ((TextView) view).getText();
			if (shown != null && shown.length() > 0) {
				out.add(shown.toString());
			} else if (text != null && text.length() > 0) {
				out.add("[" + text + "]");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The shown view, on screen or in the dialog, whose text is exactly this. */
	public View find(String text) {
		// The screen is searched before the dialog, so a text present in both resolves to the
		// screen's view.
		View found = find(current().getWindow().getDecorView(), text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (found == null && dialog != null && dialog.isShowing()) {
			found = find(dialog.getWindow().getDecorView(), text);
		}
		if (found == null) {
			throw new AssertionError("no \"" + text + "\" on screen:\n" + screen());
		}
		return found;
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		// The match is exact and case-sensitive on the whole text, and the search is depth-first,
		// so the first match in child order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public Activity tap(String text) {
		View view = find(text);
		// Climbs to the nearest clickable ancestor. A row inside an AdapterView is clicked through
		// performItemClick instead, since the adapter view reports row taps through its item click
		// listener.
		while (!view.isClickable() && view.getParent() instanceof View) {
			if (view.getParent() instanceof AdapterView) { // a list or grid row: its item click
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
				return settle();
			}
			view = (View) view.getParent();
		}
		// If no ancestor is clickable, the topmost view reached is clicked anyway.
		view.performClick();
		return settle();
	}

	public Activity tap(int id) {
		View view = current().findViewById(id);
		// Searches only the activity window, not dialogs.
		if (view == null) {
			throw new AssertionError("no view " + id + " on screen:\n" + screen());
		}
		view.performClick();
		return settle();
	}

	/**
	 * Sets the text directly without settling, so text watchers run but no device time passes.
	 */
	public void type(int id, String text) {
		((EditText) current().findViewById(id)).setText(text);
	}
}
