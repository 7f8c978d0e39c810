/*
 * Binds a list of cheat sheet models to list rows, each row showing the sheet's name and its
 * formula count as text. The adapter keeps the reference it was given, so remove deletes from that
 * same list and then tells the attached list view to redraw. Changes made to the list from
 * elsewhere appear only after notifyDataSetChanged is called.
 */
package com.vellemex.formulaDeck.CheatSheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.model.CheatSheetModel;

import java.util.List;

/**
 * Rows of the cheat sheet list: a sheet's name and its formula count.
 */
public class CustomCheatSheetAdapter extends BaseAdapter {

	private final List<CheatSheetModel> mCheatSheets;

	public CustomCheatSheetAdapter(List<CheatSheetModel> cheatSheets) {
		mCheatSheets = cheatSheets;
	}

	@Override
	public int getCount() {
		return mCheatSheets.size();
	}

	@Override
	public Object getItem(int position) {
		return mCheatSheets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so after a remove every later row's id shifts down by one.
		return position;
	}

	public void remove(int position) {
		mCheatSheets.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both text fields are overwritten below, so no stale
		// values remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheat_sheet_list_item, parent, false);
		}
		// The count goes through String.valueOf because TextView.setText(int) would read an int as
		// a string resource id.
		CheatSheetModel cheatSheet = mCheatSheets.get(position);
		((TextView) convertView.findViewById(R.id.itemName)).setText(cheatSheet.getmName());
		((TextView) convertView.findViewById(R.id.itemData)).setText(String.valueOf(cheatSheet.getmNumberFormulas()));
		return convertView;
	}
}
