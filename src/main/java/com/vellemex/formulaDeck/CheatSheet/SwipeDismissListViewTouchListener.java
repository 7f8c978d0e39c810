/*
 * Turns horizontal drags on list rows into a swipe gesture. ACTION_DOWN picks the row under the
 * finger and starts a velocity tracker only if the callbacks allow that position. ACTION_MOVE
 * claims the gesture once the drag is horizontal enough and slides the row. ACTION_UP or
 * ACTION_CANCEL decides the outcome, resets the row and clears all per-gesture state. Scrolling
 * pauses swiping only if the listener from makeScrollListener is also set on the same list.
 */
package com.vellemex.formulaDeck.CheatSheet;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets a list row be swiped sideways: the row follows the finger, and one let go past half its
 * width (or flung) is handed to DismissCallbacks.onDismiss and put back in place. The callback
 * decides what a dismissal does. Swiping is off while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	public interface DismissCallbacks {
		boolean canDismiss(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView mListView;
	private final DismissCallbacks mCallbacks;
	private final int mSlop;
	private final int mMinFlingVelocity;

	private boolean mPaused;
	private float mDownX;
	private float mDownY;
	private boolean mSwiping;
	private int mDownPosition = ListView.INVALID_POSITION;
	private View mDownView;
	private VelocityTracker mVelocityTracker;

	public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
		mListView = listView;
		mCallbacks = callbacks;
		ViewConfiguration configuration = ViewConfiguration.get(listView.getContext());
		mSlop = configuration.getScaledTouchSlop();
		// The fling threshold is sixteen times the system minimum: if the system minimum is 50
		// px/s, a release must reach 800 px/s to dismiss without crossing half the width.
		mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
	}

	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a finger-driven scroll pauses swiping; SCROLL_STATE_FLING and
				// SCROLL_STATE_IDLE both clear the pause.
				mPaused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (mPaused) {
				return false;
			}
			// Hit testing uses coordinates local to the list, the same space as the children's hit
			// rects, while the raw screen coordinates are kept for measuring drag distance.
			mDownView = findChildAt((int) event.getX(), (int) event.getY());
			if (mDownView != null) {
				mDownX = event.getRawX();
				mDownY = event.getRawY();
				mDownPosition = mListView.getPositionForView(mDownView);
				if (mCallbacks.canDismiss(mDownPosition)) {
					mVelocityTracker = VelocityTracker.obtain();
					mVelocityTracker.addMovement(event);
				} else {
					mDownView = null;
				}
			}
			// Returning false lets the list still receive the down event, so it can scroll or
			// select as usual until a swipe is recognised.
			return false;

		case MotionEvent.ACTION_MOVE:
			// No tracker means the down landed on no row, or on one that cannot be dismissed, so
			// the move is left to the list.
			if (mVelocityTracker == null || mPaused) {
				break;
			}
			mVelocityTracker.addMovement(event);
			float deltaX = event.getRawX() - mDownX;
			float deltaY = event.getRawY() - mDownY;
			// A swipe starts once the horizontal drag passes touch slop and the vertical drag is
			// under half of it: with a slop of 16, dx 30 and dy 10 starts one, but dx 30 and dy 20
			// does not.
			if (!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
				mSwiping = true;
				mListView.requestDisallowInterceptTouchEvent(true);
				// Keeps the list from treating the swipe as a press or a scroll.
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
				mListView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}
			if (mSwiping) {
				// The row follows the finger, and returning true keeps the move from the list.
				mDownView.setTranslationX(deltaX);
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mVelocityTracker == null) {
				break;
			}
			boolean dismiss = false;
			// A cancelled gesture never dismisses; it only puts the row back.
			if (mSwiping && event.getActionMasked() == MotionEvent.ACTION_UP) {
				mVelocityTracker.addMovement(event);
				mVelocityTracker.computeCurrentVelocity(1000);
				float travelled = Math.abs(event.getRawX() - mDownX);
				float velocityX = Math.abs(mVelocityTracker.getXVelocity());
				// Velocity is in pixels per second, and either test is enough: on a 1080 px wide
				// list, a drag of 541 px dismisses at any speed.
				dismiss = travelled > mListView.getWidth() / 2 || velocityX >= mMinFlingVelocity;
			}
			if (mDownView != null) {
				// The row snaps back even when it is dismissed; removing it is left to onDismiss.
				mDownView.setTranslationX(0);
			}
			if (dismiss) {
				// Exactly one position is passed, although the callback takes an array.
				mCallbacks.onDismiss(mListView, new int[] { mDownPosition });
			}
			// This is read before the reset below; true consumes the up so the list does not also
			// handle the end of a swipe.
			boolean consumed = mSwiping;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDownView = null;
			mDownPosition = ListView.INVALID_POSITION;
			mSwiping = false;
			return consumed;
		}
		return false;
	}

	/**
	 * Scans only the visible children and returns null when the point falls between rows or below
	 * the last one.
	 */
	private View findChildAt(int x, int y) {
		Rect rect = new Rect();
		for (int i = 0; i < mListView.getChildCount(); i++) {
			View child = mListView.getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains(x, y)) {
				return child;
			}
		}
		return null;
	}
}
