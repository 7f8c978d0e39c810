/*
 * Supplies a GridView with one cell per SubjectModel and reuses recycled cells. It picks each
 * cell's icon by a case-insensitive match on the subject name and sizes each cell to a fraction of
 * the grid's current height.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellemex.formulaDeck.model.SubjectModel;

import java.util.List;

/**
 * Fills the subject grid with each subject's name and icon.
 */
public class SubjectListAdapter extends BaseAdapter {

	private final List<SubjectModel> mSubjectList;
	/**
	 * Divides the grid's height in getView to give each cell's height; since it is public and
	 * static, a change affects every instance.
	 */
	public static int ROW_NUMBER = 3;
	/**
	 * Kept only so getView can read the grid's height.
	 */
	GridView mGv;

	public SubjectListAdapter(Context context, List<SubjectModel> SubjectList, GridView mGv) {
		mSubjectList = SubjectList;
		this.mGv = mGv;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mSubjectList.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int index) {
		return mSubjectList.get(index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Items have no stable ids, so the position serves as the id.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View viewSubject, ViewGroup parent) {
		// Names that match none of the checks below leave icon at 0.
		int icon = 0;
		if (viewSubject == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			viewSubject = inflater.inflate(R.layout.subject_list_item, parent,
					false);
		}
		// set items of list
		SubjectModel subject = (SubjectModel) getItem(position);
		TextView subjectNameTextView = (TextView) viewSubject
				.findViewById(R.id.name_view);
		ImageView iconImageView = (ImageView) viewSubject
				.findViewById(R.id.iconImageView);
		
		String mSubjectName = subject.getmName();

		if (mSubjectName.equalsIgnoreCase("Physics"))
			icon = R.drawable.physics_icon;
		else if (mSubjectName.equalsIgnoreCase("Chemistry"))
			icon = R.drawable.chemistry_icon;
		else if (mSubjectName.equalsIgnoreCase("Mathematics"))
			icon = R.drawable.maths_icon;
		else if (mSubjectName.equalsIgnoreCase("Starred"))
			icon = R.drawable.marked_to_memorize_icon;
		else if (mSubjectName.equalsIgnoreCase("Cheat Sheets"))
			icon = R.drawable.cheatsheet_icon;
		else if (mSubjectName.equalsIgnoreCase("More"))
			icon = R.drawable.more_icon;

		iconImageView.setImageResource(icon);
		subjectNameTextView.setText(mSubjectName);
		
		// Example: a grid 900 px tall gives cells 300 px tall. Before the grid is laid out,
		// getHeight returns 0, so the cells get zero height.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mGv.getHeight()/ROW_NUMBER);
		viewSubject.setLayoutParams(param);
			
		return viewSubject;

	}

}
