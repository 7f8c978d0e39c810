/*
 * Binds a list of formula records to expandable list rows. getView reuses inflated rows through a
 * ViewHolder, draws the formula name, an optional topic heading, the HTML formula body and a
 * legends/constants panel, and attaches click handlers. The adapter-wide clickedIndex marks the
 * one expanded row, and setDetailsVisibility toggles it and collapses the previously expanded row
 * if it is on screen. When disableTouch is true, rows show checkboxes and taps click the checkbox
 * instead, and getSelectedFormulaIds collects the checked ids; when it is false, each bound row
 * has its checked flag cleared. The memorize flag is written back through the shared DAO, and two
 * buttons start other activities with the formula id.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellemex.formulaDeck.Test.SolveQuestionActivity;
import com.vellemex.formulaDeck.flashcard.Flashcard;
import com.vellemex.formulaDeck.model.ConstantParameterModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.LegendsModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import java.util.ArrayList;
import java.util.List;

public class FormulaListAdapter extends ArrayAdapter<FormulasModel> {

	/**
	 * Holds the row's child views after the first findViewById lookups, stored as the row's tag,
	 * so a recycled row skips the lookups.
	 */
	class ViewHolder {
		TextView formulaTextView;
		TextView textBrowser;
		LinearLayout legendsLinearLayout;
		Button exampleUseBtn;
		Button solveQuestionsBtn;
		RelativeLayout formulaMainRL;
		LinearLayout buttonsRelativelayout;
		ImageButton markedForMemorizeIV;
		TextView topicHeadingTextView;
		ImageView chevronImageView;
		CheckBox checkBox;
		LinearLayout formulaItemLayout;
		View topPaddingView;
	}

	/**
	 * When true the list is in selection mode: checkboxes are shown, and taps on the row, example
	 * button and solve button click the checkbox instead of doing their normal action.
	 */
	public boolean disableTouch;
	private ArrayList<FormulasModel> formulas = new ArrayList<FormulasModel>();
	/**
	 * Position of the single expanded row, or -1 when no row is expanded; the row click listener
	 * replaces it with the value setDetailsVisibility returns.
	 */
	public int clickedIndex;
	private Context mContext;
	public FormulaListAdapter(Context context, int textViewResourceId, List<FormulasModel> objects) {
		super(context, textViewResourceId, objects);
		disableTouch = false;
		clickedIndex = -1;
		// Shares the list handed to the superclass rather than copying it, so the caller must pass
		// an ArrayList.
		formulas = (ArrayList<FormulasModel>) objects;
		this.mContext = context;
	}

	@Override
	public void notifyDataSetChanged() {
		// Checked flags are reset before each redraw outside selection mode, so a refresh there
		// starts with nothing selected.
		clearFormulaCheckedState();
		super.notifyDataSetChanged();
	}

	/**
	 * Does nothing in selection mode, so a redraw there keeps the user's current selection.
	 */
	public void clearFormulaCheckedState() {
		if(!disableTouch) {
			for(FormulasModel formula : formulas) {
				formula.setIsChecked(false);
			}
		}
	}

	/**
	 * Every visible property is set in both branches of each condition, because a recycled
	 * convertView still shows the state of the formula it last held.
	 */
	public View getView(final int index, View convertView, final ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		final FormulasModel formula = formulas.get(index);

		// If we've never seen this row before, then create it
		if(convertView == null) {
			// Create our widget from the layout resource file
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			row = inflater.inflate(R.layout.formula_list_item, parent, false);

			holder = new ViewHolder();
			holder.formulaTextView = (TextView) row.findViewById(R.id.formulaTextView);					
			holder.textBrowser = (TextView) row.findViewById(R.id.formulaView);		
			holder.legendsLinearLayout = (LinearLayout) row.findViewById(R.id.formulaLegendsLL);
			holder.buttonsRelativelayout = (LinearLayout) row.findViewById(R.id.formulaButtonsRL);
			holder.formulaMainRL = (RelativeLayout) row.findViewById(R.id.formulaMainRL);
			holder.markedForMemorizeIV = (ImageButton) row.findViewById(R.id.formulaMemorizeIcon);
			holder.topicHeadingTextView = (TextView) row.findViewById(R.id.TopicHeadingTV);
			holder.chevronImageView = (ImageView) row.findViewById(R.id.chevron);
			holder.checkBox = (CheckBox) row.findViewById(R.id.checkBox);
			holder.exampleUseBtn = (Button) row.findViewById(R.id.exampleUseBtn);
			holder.solveQuestionsBtn = (Button) row.findViewById(R.id.solveQuestionsBtn);
			holder.formulaItemLayout = (LinearLayout) row.findViewById(R.id.formulaInnerBody);
			holder.topPaddingView = row.findViewById(R.id.topPaddingView);
			row.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) row.getTag();
		}
		// In selection mode the checkbox mirrors the model flag; otherwise it is hidden and the
		// model flag is cleared too, as in clearFormulaCheckedState.
		if(disableTouch)
		{
			holder.checkBox.setVisibility(View.VISIBLE);
			if(formula.getIsChecked())
				holder.checkBox.setChecked(true);
			else
				holder.checkBox.setChecked(false);
		}
		else
		{
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
			formula.setIsChecked(false);
		}
		holder.formulaTextView = CommonMethods.getLegendTextViewItem(mContext, formula.getmName(), holder.formulaTextView);
		
		String topicString = "";
		if(formula.getmTopic() != null) {
			// The heading is chapter sequence, topic sequence and topic name, e.g. chapter 3 and
			// topic 2 named Kinematics give "3.2 Kinematics"; when no topic object is loaded, only
			// the bare topic id is shown.
			topicString = String.valueOf(formula.getmChapter().getSeq()) + "." + String.valueOf(formula.getmTopic().getmSequence() )+ " " + formula.getmTopic().getmName();
		} else {
			topicString = String.valueOf(formula.getmTopicId());
		}
		
		// The extra padding shows only on the first row when that row has no topic heading; every
		// other row, including a recycled one, has it hidden.
		if (index == 0 && !formula.getDisplayTopicHeading()) {
			row.findViewById(R.id.additionalPadding).setVisibility(View.VISIBLE);
		} else {
			row.findViewById(R.id.additionalPadding).setVisibility(View.GONE);
		}
		
		// Every row has the top padding view but headed rows after the first, which drop it; a
		// recycled row gets it back here.
		holder.topPaddingView.setVisibility(View.VISIBLE);
		if(formula.getDisplayTopicHeading()) {
			if (index != 0) {
				holder.topPaddingView.setVisibility(View.GONE);
			}
			holder.topicHeadingTextView.setVisibility(View.VISIBLE);
			holder.topicHeadingTextView = CommonMethods.getLegendTextViewItem(mContext, topicString, holder.topicHeadingTextView );
		} else {
			holder.topicHeadingTextView.setVisibility(View.GONE);
		}
		
		if(formula.getmIsMarkedForMemorize()==1)
			holder.markedForMemorizeIV.setImageResource(R.drawable.memorize_marked);
		else
			holder.markedForMemorizeIV.setImageResource(R.drawable.memorize_unmarked);
		// Each <p> becomes <span>…</span><br>, so every paragraph ends with one explicit line
		// break. "/assets/" is removed from image paths before they reach CustomImageGetter, and
		// table tags go to TableTagHandler.
		String data = formula.getmFormulaText();
		data = data.replace("<p>", "<span>");
		data = data.replace("</p>", "</span><br>");
		data = data.replace("/assets/", "");
		Spanned html = Html.fromHtml(data, new CustomImageGetter(mContext), new TableTagHandler());
		holder.textBrowser.setText(html);
		// Long formulas scroll sideways instead of wrapping; scrollTo(0, 0) clears a scroll offset
		// left over from the row's previous formula.
		holder.textBrowser.setHorizontallyScrolling(true);
		holder.textBrowser.setHorizontalScrollBarEnabled(false);
		holder.textBrowser.setMovementMethod(new ScrollingMovementMethod());
		holder.textBrowser.scrollTo(0, 0);
		// Cleared first because a recycled row still holds the previous formula's legend views.
		// Each legend adds "short = full" and each constant adds "short = full value", e.g. "g =
		// gravity 9.8".
		holder.legendsLinearLayout.removeAllViews();
		for(LegendsModel legend : formula.getLegends()) {

			String legendString = legend.getmShortName() + " = " + legend.getmFullName();
			holder.legendsLinearLayout.addView(CommonMethods.getLegendTextViewItem(mContext,  legendString,null));
		}
		for(ConstantParameterModel constant : formula.getConstantParameters()) {

			String constantString = constant.getmShortName() + " = " + constant.getmFullName() + " " + constant.getmValue();
			holder.legendsLinearLayout.addView(CommonMethods.getLegendTextViewItem(mContext,  constantString,null));
		}
		
		// Only the row at clickedIndex is drawn expanded, and the buttons row is hidden in both
		// states.
		if(clickedIndex == index) {
			holder.legendsLinearLayout.setVisibility(View.VISIBLE);
			holder.buttonsRelativelayout.setVisibility(View.GONE);
			holder.chevronImageView.setImageResource(R.drawable.chevron_downward);
			holder.formulaItemLayout.setBackgroundResource(R.drawable.formula_item_shape_expanded);
		} else {
			holder.legendsLinearLayout.setVisibility(View.GONE);
			holder.buttonsRelativelayout.setVisibility(View.GONE);
			holder.chevronImageView.setImageResource(R.drawable.chevron_upward);
			holder.formulaItemLayout.setBackgroundResource(R.drawable.formula_item_shape);



		}
		// Final copies let the listeners below capture this row's position and views; parent is
		// cast on the assumption that it is a ListView.
		final int selectedIndex = index;
		final LinearLayout legendsLL = holder.legendsLinearLayout;
		final LinearLayout buttonsRL = holder.buttonsRelativelayout;
		final ListView mListView = (ListView)parent;
		final ImageView chevron = holder.chevronImageView;
		final LinearLayout formulaItemLayout = holder.formulaItemLayout;
		final CheckBox checkBox = holder.checkBox;

		
		// Shared by the name, chevron, legends and formula body. In selection mode it clicks the
		// checkbox; otherwise it toggles expansion and stores the newly expanded index in the
		// field.
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(disableTouch)
				{
					checkBox.performClick();
				}
				else
				{
					clickedIndex = setDetailsVisibility(clickedIndex, selectedIndex, mListView, legendsLL, buttonsRL,
							chevron, formulaItemLayout);
				}
			}
		};
		holder.formulaTextView.setOnClickListener(onClickListener);
		holder.chevronImageView.setOnClickListener(onClickListener);
		holder.legendsLinearLayout.setOnClickListener(onClickListener);
		holder.textBrowser.setOnClickListener(onClickListener);
		final ImageView markedForMemorizeIV = holder.markedForMemorizeIV;
		// Flips the memorize flag between 0 and 1 on the model at the captured position and
		// persists the whole model through the DAO before updating the icon.
		holder.markedForMemorizeIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FormulasModel formula= formulas.get(selectedIndex);
				if(formula.getmIsMarkedForMemorize()==1)
				{
					formula.setmIsMarkedForMemorize(0);
				}
				else
				{
					formula.setmIsMarkedForMemorize(1);
				}
				
				GeneralDao mDao = GeneralDaoSingleton.getInstance();
				mDao.update(FormulasModel.class, formula);
				
				if(formula.getmIsMarkedForMemorize()==1)
					markedForMemorizeIV.setImageResource(R.drawable.memorize_marked);
				else
					markedForMemorizeIV.setImageResource(R.drawable.memorize_unmarked);
			}
		});
		// Copies the checkbox state into the model and reports the new selection count to the
		// hosting context, which is cast to FormulaList. Clicks performed from row taps also
		// arrive here.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				Boolean isChecked = cb.isChecked();
				formula.setIsChecked(isChecked);
				((FormulaList)mContext).changeCount(getSelectedFormulaIds().size());
			}
		});
		// Outside selection mode, starts Flashcard with the ids of every formula in list order,
		// the tapped id and its position. For example, three formulas and a tap on the second give
		// a three-id ID_ARRAY and position 1.
		holder.exampleUseBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!disableTouch)
				{
					FormulasModel formula= formulas.get(selectedIndex);
					String[] formulaIds = new String[formulas.size()];
					int i = 0;
					for(FormulasModel formulaItem : formulas)
					{
						formulaIds[i] = formulaItem.getId();
						i++;
					}
					Bundle b = new Bundle();
					b.putStringArray("ID_ARRAY", formulaIds);
					b.putString("ID", formula.getId());
					b.putBoolean("is_example_use", true);
					b.putInt("position", selectedIndex);
					Intent intent = new Intent(mContext, Flashcard.class);
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
				else
				{
					checkBox.performClick();
				}
			}
		});
		// Outside selection mode, starts SolveQuestionActivity with only the tapped formula's id.
		holder.solveQuestionsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(disableTouch)
				{
					checkBox.performClick();
				}
				else
				{
					FormulasModel formula= formulas.get(selectedIndex);
					Bundle b = new Bundle();
					b.putString("ID",formula.getId());
					Intent intent = new Intent(mContext, SolveQuestionActivity.class);
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			}
		});
		return row;
	}

	/**
	 * Returns the ids of checked formulas in list order, or an empty list when none are checked.
	 */
	public ArrayList<String> getSelectedFormulaIds() {
		ArrayList<String> selectedFormulaIds = new ArrayList<String>();
		for(FormulasModel formulaItem : this.formulas) {
			if(formulaItem.getIsChecked())
			{
				selectedFormulaIds.add(formulaItem.getId());
			}
		}
		return selectedFormulaIds;
	}

	/**
	 * A tap on the expanded row collapses it and returns -1; a tap on any other row expands it and
	 * returns its index. The clickedIndex parameter shadows the field, so the field changes only
	 * when the caller assigns the result.
	 */
	int setDetailsVisibility(int oldClickedIndex, int clickedIndex, ListView mListView, LinearLayout legendsLL,
			LinearLayout buttonsRL, ImageView chevron, LinearLayout formulaItemLayout) {
		if(oldClickedIndex == clickedIndex) {
			clickedIndex = -1;
			legendsLL.setVisibility(View.GONE);
			buttonsRL.setVisibility(View.GONE);
			chevron.setImageResource(R.drawable.chevron_upward);
			formulaItemLayout.setBackgroundResource(R.drawable.formula_item_shape);
		} else {

			// The old row is collapsed directly only if its view is on screen. Children are
			// indexed from the first visible position, e.g. first 5 and old index 7 give child 2.
			// An off-screen row is drawn collapsed later by getView, because clickedIndex no
			// longer matches it.
			if(oldClickedIndex != -1) {
				int first = mListView.getFirstVisiblePosition();
				int last = mListView.getLastVisiblePosition();
				if (oldClickedIndex >= first && oldClickedIndex <= last) {
					View convertView = mListView.getChildAt(oldClickedIndex - first);
					convertView.findViewById(R.id.formulaLegendsLL).setVisibility(View.GONE);
					convertView.findViewById(R.id.formulaButtonsRL).setVisibility(View.GONE);
					((ImageView)convertView.findViewById(R.id.chevron)).setImageResource(R.drawable.chevron_upward);
					convertView.findViewById(R.id.formulaInnerBody).setBackgroundResource(R.drawable.formula_item_shape);
				}
			}
			legendsLL.setVisibility(View.VISIBLE);
			buttonsRL.setVisibility(View.GONE);
			chevron.setImageResource(R.drawable.chevron_downward);
			formulaItemLayout.setBackgroundResource(R.drawable.formula_item_shape_expanded);
		}
		return clickedIndex;
	}
	
}
