package com.vellemex.formulaDeck;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

/**
 * The side drawer of the home, chapter and formula screens. DrawerLayout insists on an exact
 * measure, which a screen inside a scrolling or wrap_content parent does not give, so any
 * other measure is taken as exact.
 */
public class CustomDrawer extends DrawerLayout {

	public CustomDrawer(Context context) {
		super(context);
	}

	public CustomDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
