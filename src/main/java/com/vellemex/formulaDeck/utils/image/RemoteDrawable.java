/*
 * Delegates draw, alpha and color filter to the wrapped drawable once there is one, and does
 * nothing before that. setDrawable calls invalidateSelf so the view showing this drawable redraws
 * with the new image.
 */
package com.vellemex.formulaDeck.utils.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Placeholder returned before a remote image is loaded. It draws nothing until setDrawable
 * hands it the loaded image.
 */
public class RemoteDrawable extends Drawable {
	private Drawable mDrawable;

	public void setDrawable(Drawable drawable) {
		mDrawable = drawable;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if (mDrawable != null) {
			mDrawable.draw(canvas);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		if (mDrawable != null) {
			mDrawable.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		if (mDrawable != null) {
			mDrawable.setColorFilter(colorFilter);
		}
	}

	@Override
	public int getOpacity() {
		// Always reports translucent, since what it will draw is not known in advance.
		return PixelFormat.TRANSLUCENT;
	}
}
