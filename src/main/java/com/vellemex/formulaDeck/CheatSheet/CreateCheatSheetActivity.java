/*
 * Builds a new cheat sheet from chapters and topics the user picks. setupCreateCheatSheet loads
 * every chapter and topic id and name and merges them into one sorted suggestion list for the
 * autocomplete box. Each pick is recorded in mSelectedChapters or mSelectedTopics and shown as a
 * removable row. The add menu action validates the typed name, stores a CheatSheetModel, then runs
 * AddFormulaTask, which reads those two sets in the background, links the matching formulas,
 * records their count and opens FormulaList for the new sheet.
 */
package com.vellemex.formulaDeck.CheatSheet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.FormulaList;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.ChapterModel;
import com.vellemex.formulaDeck.model.CheatSheetFormulaModel;
import com.vellemex.formulaDeck.model.CheatSheetModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.TopicChapterModel;
import com.vellemex.formulaDeck.model.TopicModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CreateCheatSheetActivity extends AbstractBaseActivity{

	private AutoCompleteTextView mAutoCompleteTextView;
	/**
	 * Ids of picked chapters. Because it is a set, choosing the same chapter twice is ignored;
	 * AddFormulaTask later reads this same set.
	 */
	private HashSet<String> mSelectedChapters;
	private HashSet<String> mSelectedTopics;
	private List<ChapterModel> mChaptersList;
	private List<TopicModel> mTopicList;
	private TopicChapterSuggestionAdapter adapter;
	private ViewGroup mContainerView;
	private EditText mCheatSheatName;
	/**
	 * Names of existing cheat sheets passed in under ID_ARRAY. It stays null when the intent has
	 * no extras, which skips the duplicate-name check.
	 */
	private ArrayList<String> cheatSheetNameList;
	/**
	 * True from the start of a save until the task finishes or validation fails; while it is set,
	 * further add taps do nothing.
	 */
	private boolean lock = false;
	private GeneralDao generalDao = GeneralDaoSingleton.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_cheat_sheet);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mContainerView = (ViewGroup) findViewById(R.id.container);
		Intent intent = getIntent();
		// setupCreateCheatSheet runs only when an intent is present; extras are optional.
		if (intent != null){
			Bundle bundle = intent.getExtras();
			if (bundle != null){
				cheatSheetNameList = bundle.getStringArrayList("ID_ARRAY");
			}
			setupCreateCheatSheet();
		}
	}
	
	/*
	 * This fills the dropdown list with chapters and topics 
	 * 
	 */

	private void setupCreateCheatSheet() {
		mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.addChaptersTopicsBox);
		if (mAutoCompleteTextView == null)
			return;
		mAutoCompleteTextView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		mAutoCompleteTextView.setDropDownBackgroundResource(R.drawable.container_dropshadow);
		this.mSelectedChapters = new HashSet<String>();
		this.mSelectedTopics = new HashSet<String>();
		List<String> columns = new ArrayList<String>();
		columns.add("id");columns.add("name");
		// Only the id and name columns are read; both lists feed the merged suggestion list below.
		mChaptersList = generalDao.projection(ChapterModel.class, columns);
		mTopicList = generalDao.projection(TopicModel.class, columns);
		final ArrayList<TopicChapterModel>  topicChapterList = new ArrayList<TopicChapterModel>();
		for (ChapterModel model : mChaptersList){
			topicChapterList.add(new TopicChapterModel(model.getName(), model.getId(), CommonConstants.CHAPTER));
		}
		for (TopicModel model : mTopicList){
			topicChapterList.add(new TopicChapterModel(model.getmName(), model.getId(), CommonConstants.TOPIC));
		}
		/*
		 * We sort this array list based on the name and the type of the item
		 */
		Collections.sort(topicChapterList, new Comparator<TopicChapterModel>(){

			@Override
			public int compare(TopicChapterModel lhs,TopicChapterModel rhs) {
				// Orders by type value first, so all items of one kind precede the other, then by
				// name, then by id. Names equal ignoring case fall through to the id: "Algebra"
				// and "algebra" are ordered by id, while "Algebra" and "Base" compare
				// case-sensitively by name.
				if(lhs.getType() != rhs.getType())
					return lhs.getType() - rhs.getType();
				if (!lhs.getName().equalsIgnoreCase(rhs.getName()))
					return lhs.getName().compareTo(rhs.getName());
				return lhs.getId().compareTo(rhs.getId());
			}
			
		});
		adapter = new TopicChapterSuggestionAdapter(this, R.layout.chapter_topic, topicChapterList,mAutoCompleteTextView);
		// AutoCompleteTextView treats a threshold of 0 as 1, so suggestions appear from the first
		// typed character.
		mAutoCompleteTextView.setThreshold(0);
		mAutoCompleteTextView.setAdapter(adapter);
		mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				final TopicChapterModel item = (TopicChapterModel)parent.getItemAtPosition(position);
				if (item != null){
					// Clears the typed text so the box is ready for the next pick.
					mAutoCompleteTextView.setText("");
					if (item.getType() == CommonConstants.CHAPTER){
						// add returns false for an id already chosen, so a repeated pick adds no
						// second row.
						if (mSelectedChapters.add(item.getId())){
							addItem(item);
						}
					} else if (item.getType() == CommonConstants.TOPIC){
						if (mSelectedTopics.add(item.getId())){
							addItem(item);
						}
					}
				}
				
			}

			// Inflates a row holding the item's name, a chapter icon for chapters (the layout's
			// own icon otherwise) and a remove control.
			private void addItem(final TopicChapterModel item) {
				final ViewGroup newView = (ViewGroup) LayoutInflater.from(
						CreateCheatSheetActivity.this).inflate(
						R.layout.cheat_sheat_item_layout, mContainerView,
						false);

				TextView text = ((TextView) newView.findViewById(R.id.itemName));
				text.setText(item.getName());
				if (item.getType() == CommonConstants.CHAPTER){
					((ImageButton) newView.findViewById(R.id.itemIcon)).setImageResource(R.drawable.chapter);
				}
				((ImageView) newView.findViewById(R.id.itemRemove)).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (item.getType() == CommonConstants.CHAPTER){
							// Dropping the id lets the same item be picked again and keeps it out
							// of the saved cheat sheet.
							mSelectedChapters.remove(item.getId());
						} else if (item.getType() == CommonConstants.TOPIC){
							mSelectedTopics.remove(item.getId());
						}
						mContainerView.removeView(newView);
					}
				});

				// Index 0 puts the newest pick at the top of the container.
				mContainerView.addView(newView, 0);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_cheat_sheet, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
		{
			goBack();
			ret = true;
			break;
		}
		case R.id.add_cheat_sheet: {
			// The lock is released here only when validation fails; otherwise onPostExecute
			// releases it. While the lock is held, the tap returns false.
			if (!lock){
				lock = true;
				CheatSheetModel cheatSheet = createCheatSheet();
				if (cheatSheet != null){
					AddFormulaTask addFormulaTask = new AddFormulaTask(mSelectedChapters,mSelectedTopics,cheatSheet);
					addFormulaTask.execute();
				} else {
					lock = false;
				}
				
				ret = true;
			}
			break;
		}
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		getActionBar().setLogo(R.drawable.cheatsheet);
		return super.onPrepareOptionsMenu(menu);
	}

	private CheatSheetModel createCheatSheet() {
		CheatSheetModel cheatSheetModel = null;
		mCheatSheatName = (EditText)findViewById(R.id.cheatSheetName);
		String mCheatSheetName = null;
		if (mCheatSheatName != null){
			mCheatSheetName = mCheatSheatName.getText().toString().trim();
		}
		// A blank or whitespace-only name, or one already in cheatSheetNameList (an exact,
		// case-sensitive ArrayList.contains match), puts an error on the field and returns null;
		// only a valid name is stored.
		if (mCheatSheetName == null || mCheatSheetName.length() == 0){
			mCheatSheatName.setError(getString(R.string.cheat_sheet_name_blank_message));
			mCheatSheatName.requestFocus();
		} else if (cheatSheetNameList != null && cheatSheetNameList.contains(mCheatSheetName)){
			mCheatSheatName.setError(getString(R.string.cheatsheet_already_exists));
			mCheatSheatName.requestFocus();
		} else {
			// Stored with a formula count of 0 and the current time; AddFormulaTask later reads
			// its id and writes the real count.
			cheatSheetModel = generalDao.add(CheatSheetModel.class, new CheatSheetModel(mCheatSheetName,0,new Date().getTime()));
		}
		return cheatSheetModel;
	}

	private void goBack(){
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean res = false;
		// The back key leaves through goBack, giving the same slide-out animation as the home
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			res = true;
		}  else {
			res = super.onKeyUp(keyCode, event);
		}
		return res;
	}

	/**
	 * Moves formula linking off the UI thread. onPreExecute hides the form and shows the progress
	 * bar, doInBackground links the formulas and opens FormulaList, and onPostExecute hides the
	 * progress bar and releases the lock.
	 */
	private class AddFormulaTask extends AsyncTask<Void, Void, Void> {

		private HashSet<String> chapters;
		private HashSet<String> topics;
		private CheatSheetModel cheatSheet;

		/**
		 * Keeps references to the activity's own sets rather than copies; they are copied into
		 * lists only when the query is built.
		 */
		public AddFormulaTask(HashSet<String> chapters,HashSet<String> topics,CheatSheetModel cheatSheet) {
			this.chapters = chapters;
			this.topics = topics;
			this.cheatSheet = cheatSheet;
		}

		@Override
		protected void onPostExecute(Void result) {
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.markerProgress);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			lock = false;
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			RelativeLayout mainLayout = (RelativeLayout) CreateCheatSheetActivity.this
					.findViewById(R.id.createCheatSheetLayout);
			if (mainLayout != null){
				mainLayout.setVisibility(View.GONE);
			}

			ProgressBar progressBar = (ProgressBar) findViewById(R.id.markerProgress);
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Linking finishes before FormulaList is started, so the sheet id and name passed to
			// it refer to a sheet whose formulas are already stored.
			addFormulasToCheatSheet(cheatSheet);
			Intent intent = new Intent(CreateCheatSheetActivity.this, FormulaList.class);
			intent.putExtra("cheatsheet_id", cheatSheet.getId());
			intent.putExtra("name", cheatSheet.getmName());
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			finish();
			return null;
		}
		
		private void addFormulasToCheatSheet(CheatSheetModel cheatSheet) {
			// Keys are column names, each mapped to the picked ids for that column, and queryInOr
			// returns the matching formulas. An empty set gives an empty list for its key.
			Map<String,ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
			map.put("chapter_id", new ArrayList<String>(chapters));
			map.put("topic_id", new ArrayList<String>(topics));
			List<FormulasModel> formulaList = generalDao.queryInOr(FormulasModel.class, map);
			int count = 0;
			List<CheatSheetFormulaModel> cheatSheetList = new ArrayList<CheatSheetFormulaModel>();
			
			// One link row is built per returned formula, so count ends equal to
			// formulaList.size(); three formulas give three rows and a count of 3.
			for (FormulasModel formula : formulaList){
				++count;
				CheatSheetFormulaModel cheatSheetFormulaModel = new CheatSheetFormulaModel(cheatSheet.getId(), formula.getId());
				cheatSheetList.add(cheatSheetFormulaModel);
			}
			generalDao.addMultiple(CheatSheetFormulaModel.class, cheatSheetList);
			// The sheet row is updated only after the links are written, with the final count and
			// a fresh timestamp.
			cheatSheet.setmNumberFormulas(count);
			cheatSheet.setmLastUpdated(new Date().getTime());
			generalDao.update(CheatSheetModel.class, cheatSheet);
		}

	}
}
