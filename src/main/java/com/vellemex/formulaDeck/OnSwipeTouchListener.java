/*
 * Feeds every touch event to a GestureDetector and returns its verdict, so the view keeps only the
 * events the detector consumes. Subclasses override the two empty swipe hooks. The detector is
 * built from the application context that BaseApplication supplies.
 */
package com.vellemex.formulaDeck;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a horizontal fling as onSwipeLeft or onSwipeRight; other touches go on to the view, so
 * a scroll view keeps scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	/**
	 * Both thresholds are raw values, in pixels and in pixels per second, and are not scaled for
	 * screen density.
	 */
	private static final int SWIPE_DISTANCE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector = new GestureDetector(BaseApplication.getAppContext(), new GestureListener());

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Ignores a fling whose start or end event is missing.
			if (e1 == null || e2 == null) {
				return false;
			}
			float distanceX = e2.getX() - e1.getX();
			float distanceY = e2.getY() - e1.getY();
			// Only a mostly horizontal fling counts.
			if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
					&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
				// A positive distance means the finger moved right.
				if (distanceX > 0) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}
				return true;
			}
			return false;
		}
	}
}
