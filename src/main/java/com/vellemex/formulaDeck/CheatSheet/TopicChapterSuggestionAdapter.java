/*
 * Adapter behind the chapter/topic autocomplete box. originalList is a private copy of the full
 * list, made once in the constructor. NameFilter matches the typed text against that copy, and
 * publishResults refills the adapter with the matches and points data at them, so getItem and
 * getView read the visible items. Each row shows the item's name with a chapter or topic icon, and
 * touching a row hides the keyboard of the referenced text box.
 */
package com.vellemex.formulaDeck.CheatSheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.TopicChapterModel;

import java.util.ArrayList;

public class TopicChapterSuggestionAdapter extends ArrayAdapter<TopicChapterModel> {
	Context context;
	ArrayList<TopicChapterModel> data = new ArrayList<TopicChapterModel>();
	int layoutResourceId;
	private NameFilter filter;
	private ArrayList<TopicChapterModel> originalList;
	private AutoCompleteTextView reference;

	public TopicChapterSuggestionAdapter(Context context, int layoutResourceId,
			ArrayList<TopicChapterModel> data, AutoCompleteTextView reference) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// A separate copy, so clearing the adapter during filtering never empties the source that
		// matches are drawn from.
		this.originalList = new ArrayList<TopicChapterModel>();
		this.originalList.addAll(data);
		this.reference = reference;
	}

	@Override
	public TopicChapterModel getItem(int position) {
		// Reads from data, which publishResults replaces with the latest filter result.
		return data.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ImageHolder holder = null;

		// Rows are inflated once and reused; the holder stored as the tag saves looking up the
		// name view again.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ImageHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.itemName);
			row.setTag(holder);
		} else {
			holder = (ImageHolder) row.getTag();
		}

		if (holder != null) {
			TopicChapterModel myItem = data.get(position);
			// anything that is not a chapter is shown as a topic
			if (myItem.getType() == CommonConstants.CHAPTER){
				holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chapter,0,0,0);
			} else {
				holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic,0,0,0);
			}
			holder.txtTitle.setText(myItem.getName());

		}		
		// On a press, hides the keyboard of the autocomplete box. Returning false leaves the touch
		// unconsumed, so the row still gets its normal click handling.
		row.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(reference.getWindowToken(), 0);
				}
				return false;
			}
		});
		return row;
	}

	static class ImageHolder {
		TextView txtTitle;
	}

	@Override
	public Filter getFilter() {

		if (filter == null) {
			filter = new NameFilter();
		}

		return filter;
	}

	private class NameFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults result = new FilterResults();

			if (constraint != null) {
				// Matching is a case-insensitive prefix test on each item's toString() text: with
				// the criteria "al", an item whose text is "Algebra" matches and one whose text is
				// "Calculus" does not.
				String criteria = constraint.toString().toLowerCase(CommonConstants.DEFAULT_LOCALE);

				if (constraint != null && constraint.toString().length() > 0) {
					ArrayList<TopicChapterModel> filteredItems = new ArrayList<TopicChapterModel>();
					for (int i = 0, l = originalList.size(); i < l; i++) {
						TopicChapterModel item = originalList.get(i);
						if (item.toString().toLowerCase(CommonConstants.DEFAULT_LOCALE).startsWith(criteria))
							filteredItems.add(item);
					}
					result.count = filteredItems.size();
					result.values = filteredItems;
				} else {
					synchronized (this) {
						result.values = originalList;
						result.count = originalList.size();
					}
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The adapter is cleared before every publish; with count 0 it stays empty and
			// observers are told the data is invalid.
			clear();
			if (results.count > 0) {
				// data now points at the result list, and each of its items is added back to the
				// adapter.
				data = (ArrayList<TopicChapterModel>) results.values;
				if (data != null) {
					for (int i = 0, l = data.size(); i < l; i++)
						add(data.get(i));
				}
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}
}
