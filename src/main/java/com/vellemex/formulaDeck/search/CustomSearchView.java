/*
 * Compound search box: each constructor stores the context and calls initView, which inflates
 * custom_search_layout into this layout and finds the auto-complete text field and the image used
 * as its button. A tap on that image clears the field when it holds text. When the field is empty,
 * the tap focuses it and forces the soft keyboard to toggle.
 */
package com.vellemex.formulaDeck.search;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;

public class CustomSearchView extends RelativeLayout {

	LayoutInflater inflater = null;
	/**
	 * Kept from the constructor for the click listener's lookup of the input method service.
	 */
	Context context;
	private ImageView button;
	private AutoCompleteTextView box;

	public CustomSearchView(final Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CustomSearchView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public CustomSearchView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_search_layout, this, true);
		box = (AutoCompleteTextView) findViewById(R.id.clearable_edit);
		// The threshold is how many characters must be typed before suggestions appear.
		box.setThreshold(CommonConstants.SEARCH_THRESHOLD);
		button = (ImageView) findViewById(R.id.clearable_button_clear);
		// setClearButtonListener only installs the button listener, so it must run after both views
		// are looked up.
		setClearButtonListener();
	}

	private void setClearButtonListener() {
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Editable edit = getText();
				// A null or empty Editable counts as empty and takes the keyboard branch.
				if (edit != null && edit.length() > 0) {
					box.setText("");
				} else {
					if (box != null) {
						box.requestFocus();
						final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					}
				}
			}
		});
	}

	Editable getText() {
		return box.getText();
	}

}
