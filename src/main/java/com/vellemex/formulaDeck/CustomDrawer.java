/*
 * Adds nothing to DrawerLayout: the three constructors only pass through, so the drawer can be
 * built in code or inflated from XML, with or without a default style.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/** The side drawer of the home, chapter and formula screens. */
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
}
