/*
 * Flattens several adapters into one list by walking the sections in order, subtracting each
 * section's size plus one for its title row until the position falls inside a section. Count,
 * item, view type and view all repeat the same walk, so they agree on which section a position
 * belongs to. Sections are read live, so their counts may change between calls. View types are
 * renumbered per section so a recycled view only goes back to the adapter that made it.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of titled sections. Each section is a title row followed by the rows of its own
 * adapter, so getItem gives the section adapter's item (the model object) for a row and the
 * title for a heading.
 */
public class MasterSearchAdapter extends BaseAdapter {

	private static final int TYPE_SECTION_HEADER = 0;

	private final Context mContext;
	private final List<String> mTitles = new ArrayList<String>();
	private final List<Adapter> mSections = new ArrayList<Adapter>();

	public MasterSearchAdapter(Context context) {
		mContext = context;
	}

	public void addSection(String title, Adapter adapter) {
		mTitles.add(title);
		mSections.add(adapter);
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : mSections) {
			// Each section adds one for its title, so a section with no rows still shows its
			// title.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (int i = 0; i < mSections.size(); i++) {
			Adapter adapter = mSections.get(i);
			if (position == 0) {
				return mTitles.get(i);
			}
			// Worked example with sections of 3 and 2 rows: position 0 is the first title and 1 to
			// 3 are its rows; position 4 becomes 0 after subtracting 4, which is the second title;
			// positions 5 and 6 are that section's rows 0 and 1.
			if (position <= adapter.getCount()) {
				return adapter.getItem(position - 1);
			}
			position -= adapter.getCount() + 1;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The count starts at 1 for the shared header type.
		int total = 1;
		for (Adapter adapter : mSections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = TYPE_SECTION_HEADER + 1;
		for (Adapter adapter : mSections) {
			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position <= adapter.getCount()) {
				// The offset keeps types apart: if the first adapter uses 2 types, they become 1
				// and 2, and the second adapter's type 0 becomes 3.
				return typeOffset + adapter.getItemViewType(position - 1);
			}
			position -= adapter.getCount() + 1;
			typeOffset += adapter.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (int i = 0; i < mSections.size(); i++) {
			Adapter adapter = mSections.get(i);
			if (position == 0) {
				// The cast holds because headers have their own view type, so the list only
				// recycles title views into this slot.
				TextView title = (TextView) convertView;
				if (title == null) {
					title = (TextView) LayoutInflater.from(mContext).inflate(R.layout.header_layout, parent, false);
				}
				title.setText(mTitles.get(i));
				return title;
			}
			if (position <= adapter.getCount()) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= adapter.getCount() + 1;
		}
		return null;
	}
}
