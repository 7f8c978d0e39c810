/*
 * Shows each drawer entry string as two columns by splitting it once at CommonConstants.SEPERATOR.
 * The list of strings goes straight to ArrayAdapter, which supplies getItem.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellemex.formulaDeck.constants.CommonConstants;

import java.util.ArrayList;

/**
 * Rows of the sections/topics drawer. Each text is "sequence@#name (count)": the part before
 * the separator goes in the sequence column, the rest in the name column.
 */
public class CustomDrawerAdapter extends ArrayAdapter<String> {

	public CustomDrawerAdapter(Context context, ArrayList<String> texts) {
		super(context, R.layout.drawer_list_item, texts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_list_item, parent, false);
		}
		// A limit of 2 keeps any later separators inside the name. A string with no separator
		// gives a single part, so the name column is blanked rather than keeping a recycled row's
		// text.
		String[] parts = getItem(position).split(CommonConstants.SEPERATOR, 2);
		TextView sequence = (TextView) convertView.findViewById(R.id.list_content_sequence);
		TextView name = (TextView) convertView.findViewById(R.id.list_content_name);
		sequence.setText(parts[0]);
		name.setText(parts.length > 1 ? parts[1] : "");
		return convertView;
	}
}
