/*
 * Runs a keyword search over formulas, topics, chapters, super chapters and subjects, and lists
 * the matches in grouped sections. The query from the launching intent becomes the first token in
 * a token-completion field. Each added or removed token rebuilds the lowercased token list and
 * starts FillData. FillData loads the keyword table once into a static list off the UI thread,
 * then in onPostExecute matches every token against it and intersects the results of the tokens.
 * Tapping a result opens FormulaList or ChapterList with a slide-left transition, and
 * onActivityResult can pass control on to ChapterList when a child reports its home button.
 */
package com.vellemex.formulaDeck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.ChapterModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.Keywordmodel;
import com.vellemex.formulaDeck.model.SubjectModel;
import com.vellemex.formulaDeck.model.SuperChapterModel;
import com.vellemex.formulaDeck.model.TopicModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SearchActivity extends AbstractBaseActivity implements TokenCompleteTextView.TokenListener {

	public static final String TAG = "SEARCH ACTIVITY";
	private KeywordsCompletionView mSearchView;
	private ArrayAdapter<String> keywordAdapter;
	private ProgressBar mProgressBar;
	private ListView mFormulaView;
	private TextView mEmptyTextView;
	GeneralDao generalDao;
	/**
	 * Filled from shared preferences in setupSearch, but only when KeywordTrie has no cached
	 * camel-case list; otherwise it stays empty and populateLayout treats every token as a prefix.
	 */
	private HashSet<String> keywordSet = new HashSet<String>();
	/**
	 * Results of the latest search, one list per category; populateLayout replaces all five on
	 * each run and builds the result sections from them.
	 */
	private ArrayList<FormulasModel> mFormulaList;
	private ArrayList<ChapterModel> mChapterList;
	private ArrayList<SuperChapterModel> mSuperChapterList;
	private ArrayList<SubjectModel> mSubjectList;
	private ArrayList<TopicModel> mTopicList;
	/**
	 * Static, so the keyword table is loaded once per process and shared by later instances of
	 * this screen; FillData fills it only while it is null.
	 */
	private static List<Keywordmodel> mKeywordList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		generalDao = GeneralDaoSingleton.getInstance();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mEmptyTextView = (TextView) findViewById(R.id.emptyText);
		mFormulaView = (ListView) findViewById(R.id.formulaContainer);
		mProgressBar = (ProgressBar) findViewById(R.id.markerProgress);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras the token field is never set up, so no search runs; a bundle without a
		// "query" entry passes null to setupSearch.
		if(bundle != null) {
			String query = bundle.getString("query");
			setupSearch(query);
		}
	}
	
		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				
			// REQUEST_CODE_SEARCH_RESULT matches the startActivityForResult calls in the result click
			// handler.
			// Only a child that returns IS_FROM_HOME_BUTTON set to true sends this screen on to
			// ChapterList.
			if(requestCode == CommonConstants.REQUEST_CODE_SEARCH_RESULT) {
				if(resultCode == Activity.RESULT_OK) {
					if(data != null && data.hasExtra("IS_FROM_HOME_BUTTON")) {
						boolean shouldCallChapter = data.getBooleanExtra("IS_FROM_HOME_BUTTON", false);
						if(shouldCallChapter) {
							String subjectId = data.getStringExtra("subject_id");
							// Empty default, so ChapterList receives a non-null name when the
							// child sends no subject_id.
							String subjectName = "";
							if(subjectId != null) {
								subjectName = data.getStringExtra("subject_name");
							}
							// finish comes first, so this screen leaves the back stack and the new
							// ChapterList takes its place.
							this.finish();
							Intent homeIntent =  new Intent(SearchActivity.this, ChapterList.class);
							homeIntent.putExtra("ID", subjectId);
							homeIntent.putExtra("name", subjectName);
							SearchActivity.this.startActivity(homeIntent);
						}
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	
	
	
		/**
		 * Makes sure the keyword table is loaded, then shows the matches for the token list given
		 * at construction; a new task is started for every token change.
		 */
		private class FillData extends AsyncTask<Void, Void, Void> {
		
		private List<String> list;
		
		public FillData(List<String> list) {
			this.list = list;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Prefers the keywords already held by KeywordTrie and falls back to reading every
			// Keywordmodel row through the DAO; this part runs off the UI thread.
			if(mKeywordList == null) {
				if (KeywordTrie.getKeywords() != null) {
					mKeywordList = KeywordTrie.getKeywords();
				} else {
					mKeywordList = generalDao.findAll(Keywordmodel.class);
				}
			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			// Shows the spinner and hides both the result list and the empty message while
			// loading.
			if(mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			if(mFormulaView != null) {
				mFormulaView.setVisibility(View.GONE);
			}
			if(mEmptyTextView != null)
				mEmptyTextView.setVisibility(View.GONE);
			
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Both callers pass a newly built list, so even an empty token list reaches
			// populateLayout and ends with the empty message shown.
			if(list != null) {
				populateLayout(list);
				if(mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
				if(mFormulaView != null) {
					mFormulaView.setVisibility(View.VISIBLE);
				}
			}
			super.onPostExecute(result);
		}

		/**
		 * Runs on the UI thread from onPostExecute, so its DAO lookups run there too. For each
		 * token it scans every loaded keyword, fetches the entity named by the keyword's type
		 * code, and drops duplicates by id. The first token's results are kept as they are, and
		 * each later token's results are intersected with them, so a row must match every token.
		 * With no tokens all five lists stay empty.
		 */
		private void populateLayout(List<String> list) {
			// Detaches the old adapter before the lists are rebuilt.
			mFormulaView.setAdapter(null);
			boolean isFirst = true;
			mFormulaList = new ArrayList<FormulasModel>();
			mChapterList = new ArrayList<ChapterModel>();
			mSuperChapterList = new ArrayList<SuperChapterModel>();
			mSubjectList = new ArrayList<SubjectModel>();
			mTopicList = new ArrayList<TopicModel>();
			// Each keyword narrows the results: after the first keyword, lists are intersected
			for (String keyword : list) {
				
				ArrayList<FormulasModel> tempMFormulaList = new ArrayList<FormulasModel>();
				ArrayList<ChapterModel> tempChapterList = new ArrayList<ChapterModel>();
				ArrayList<SuperChapterModel> tempSuperChapterList = new ArrayList<SuperChapterModel>();
				ArrayList<SubjectModel> tempSubjectList = new ArrayList<SubjectModel>();
				ArrayList<TopicModel> tempTopicList = new ArrayList<TopicModel>();
				ArrayList<String> tempMFormulaIdList = new ArrayList<String>();
				ArrayList<String> tempChapterIdList = new ArrayList<String>();
				ArrayList<String> tempSuperChapterIdList = new ArrayList<String>();
				ArrayList<String> tempSubjectIdList = new ArrayList<String>();
				ArrayList<String> tempTopicIdList = new ArrayList<String>();
				// A token found in keywordSet must equal a whole keyword, ignoring case; any other
				// token matches keywords whose lowercased text starts with it, so "new" matches
				// "Newton".
				boolean isKeyword = keywordSet.contains(keyword);
				for (Keywordmodel km : mKeywordList) {
					boolean isValid;
					if(isKeyword)
						isValid = km.getmKeyword().equalsIgnoreCase(keyword);
					else 
						isValid = km.getmKeyword().toLowerCase(CommonConstants.DEFAULT_LOCALE)
						.startsWith(keyword);
					if (isValid) {
						FormulasModel fm = null;
						SubjectModel subject = null;
						SuperChapterModel superChapter = null;
						ChapterModel chapter = null;
						// Any other type code is ignored.
						switch (km.getmKeywordType()) {
						case CommonConstants.FORMULA:
							
							// A category that an earlier intersection has emptied can never
							// refill, so later tokens skip its DAO lookups; on the first token
							// every category is looked up.
							if (isFirst || mFormulaList == null
									|| mFormulaList.size() > 0) {
								fm = generalDao.get(FormulasModel.class,
										String.valueOf(km
												.getmFormulaId()));
								if (fm != null) {
									// Several keywords can point at the same formula; the id list
									// keeps each formula once per token.
									if (!tempMFormulaIdList.contains(fm.getId())) {
										tempMFormulaList.add(fm);
										tempMFormulaIdList.add(fm.getId());
									}
								}

							}
							break;
						case CommonConstants.SUBJECT:
							
							if (isFirst || mSubjectList == null
									|| mSubjectList.size() > 0) {
								subject = generalDao.get(SubjectModel.class,
										String.valueOf(km
												.getmSubjectId()));
								if (subject != null) {
									if (!tempSubjectIdList.contains(subject.getId())) {
										tempSubjectList.add(subject);
										tempSubjectIdList.add(subject.getId());
									}
								}

							}
							break;
						case CommonConstants.SUPER_CHAPTER:
							
							if (isFirst || mSuperChapterList == null
									|| mSuperChapterList.size() > 0) {
								superChapter = generalDao
										.get(SuperChapterModel.class,
												String.valueOf(km
														.getmSuperChapterId()));
								if (superChapter != null) {
									if (!tempSuperChapterIdList.contains(superChapter.getId())) {
										tempSuperChapterList.add(superChapter);
										tempSuperChapterIdList.add(superChapter.getId());
									}
								}
							}
							break;
						case CommonConstants.CHAPTER:
							
							if (isFirst || mChapterList == null
									|| mChapterList.size() > 0) {
								chapter = generalDao.get(ChapterModel.class,
										String.valueOf(km.getmChapterId()));
								if (chapter != null) {
									if (!tempChapterIdList.contains(chapter.getId())) {
										 tempChapterList.add(chapter);
										 tempChapterIdList.add(chapter.getId());
									}
								}
							}
							break;
						case CommonConstants.TOPIC:
							
							if (isFirst || mTopicList == null
									|| mTopicList.size() > 0) {
								TopicModel topic = generalDao.get(TopicModel.class, String.valueOf(km.getmTopicId()));
								if (topic != null) {
									if (!tempTopicIdList.contains(topic.getId())) {
										tempTopicList.add(topic);
										tempTopicIdList.add(topic.getId());
									}
								}
							}
							break;
						}
					}
				}
				// Example: if "force" finds formulas {F1, F2} and "mass" finds {F2, F3}, then
				// after the second token mFormulaList holds only F2.
				if(isFirst) {
					mFormulaList = tempMFormulaList;
					mChapterList = tempChapterList;
					mSuperChapterList = tempSuperChapterList;
					mSubjectList = tempSubjectList;
					mTopicList = tempTopicList;
					isFirst = false;
				} else {
					mFormulaList = intersection(mFormulaList, tempMFormulaList);
					mChapterList = intersection(mChapterList, tempChapterList);
					mSuperChapterList = intersection(mSuperChapterList, tempSuperChapterList);
					mSubjectList = intersection(mSubjectList, tempSubjectList);
					mTopicList = intersection(mTopicList, tempTopicList);
				}
			}
			// Sections are added in a fixed order (formulae, topics, chapters, super chapters,
			// subjects), and a category with no matches gets no section.
			MasterSearchAdapter adapter = new MasterSearchAdapter(SearchActivity.this);
			if(mFormulaList != null && mFormulaList.size() > 0)
				adapter.addSection("Formulae", new CustomSearchAdapter(
					mFormulaList, SearchActivity.this));
			if(mTopicList != null && mTopicList.size() > 0)
				adapter.addSection("Topics", new CustomSearchAdapter(mTopicList,
					SearchActivity.this));
			if(mChapterList != null && mChapterList.size() > 0)
				adapter.addSection("Chapters", new CustomSearchAdapter(mChapterList,
					SearchActivity.this));
			if(mSuperChapterList != null && mSuperChapterList.size() > 0)
				adapter.addSection("Super Chapters", new CustomSearchAdapter(
					mSuperChapterList, SearchActivity.this));
			if(mSubjectList != null && mSubjectList.size() > 0)
				adapter.addSection("Subjects", new CustomSearchAdapter(mSubjectList,
					SearchActivity.this));
			if(mFormulaView != null) {
				mFormulaView.setAdapter(adapter);
				// Shows the empty message when no section was added and hides it otherwise.
				if(adapter == null || adapter.getCount() == 0) {
					if(mEmptyTextView != null && mEmptyTextView.getVisibility() != View.VISIBLE)
						mEmptyTextView.setVisibility(View.VISIBLE);
				} else {
					if(mEmptyTextView != null && mEmptyTextView.getVisibility() != View.GONE)
						mEmptyTextView.setVisibility(View.GONE);
				}
				
				// A new listener is set on each rebuild; it branches on the class of the clicked
				// row because rows of all five categories share one list.
				mFormulaView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Object obj = parent
										.getItemAtPosition(position);
								// Formula rows open FormulaList at the formula's chapter and pass
								// formula_id plus the chapter's subject, so the child can report
								// back to onActivityResult.
								if (obj instanceof FormulasModel) {
									FormulasModel fm = (FormulasModel) obj;
									Intent intent = new Intent(
											SearchActivity.this,
											FormulaList.class);
									intent.putExtra("ID",
											String.valueOf(fm.getmChapterId()));
									intent.putExtra(
											"formula_id",
											fm.getId());
									intent.putExtra("chapter_name",
											fm.getmChapter().getName());
									intent.putExtra("subject_id",
											fm.getmChapter().getSubject().getId());
									intent.putExtra("subject_name",
											fm.getmChapter().getSubject()
													.getmName());
									// REQUEST_CODE_SEARCH_RESULT lets onActivityResult react to
									// the child's home-button result. Subjects and super chapters
									// open ChapterList without waiting for a result.
									SearchActivity.this.startActivityForResult(intent, CommonConstants.REQUEST_CODE_SEARCH_RESULT);
									// overridePendingTransition only takes effect right after
									// startActivity, so goForward follows each launch.
									goForward();
								} else if (obj instanceof SubjectModel) {
									Intent intent = new Intent(
											SearchActivity.this,
											ChapterList.class);
									intent.putExtra("ID",
											((SubjectModel) obj).getId());
									intent.putExtra("name",
											((SubjectModel) obj).getmName());
									SearchActivity.this.startActivity(intent);
									goForward();
								} else if (obj instanceof ChapterModel) {
									Intent intent = new Intent(
											SearchActivity.this,
											FormulaList.class);
									intent.putExtra("ID",
											((ChapterModel) obj).getId());
									intent.putExtra("chapter_name",
											((ChapterModel) obj).getName());
									intent.putExtra("subject_id",
											((ChapterModel) obj).getSubject().getId());
									intent.putExtra("subject_name",
											((ChapterModel) obj).getSubject()
													.getmName());
									SearchActivity.this.startActivityForResult(intent, CommonConstants.REQUEST_CODE_SEARCH_RESULT);
									goForward();
								} else if (obj instanceof SuperChapterModel) {
									// Super chapters open their subject's ChapterList, with
									// super_chapter_id added; no result is awaited.
									Intent intent = new Intent(
											SearchActivity.this,
											ChapterList.class);
									SubjectModel subject = ((SuperChapterModel) obj)
											.getSubject();
									intent.putExtra("ID", subject.getId());
									intent.putExtra("name", subject.getmName());
									intent.putExtra("super_chapter_id", ((SuperChapterModel) obj).getId());
									SearchActivity.this.startActivity(intent);
									goForward();
								} else if (obj instanceof TopicModel) {
									// Topics open FormulaList for the topic's chapter with
									// topic_id, and await a result like formula and chapter rows.
									ChapterModel chapter = ((TopicModel)obj).getmChapter();
									Intent intent = new Intent(
											SearchActivity.this,
											FormulaList.class);
									intent.putExtra("subject_id", chapter.getSubject().getId());
									intent.putExtra("subject_name", chapter.getSubject().getmName());
									intent.putExtra("ID", chapter.getId());
									intent.putExtra("chapter_name",chapter.getName());
									intent.putExtra("topic_id",
											((TopicModel) obj).getId());
									SearchActivity.this.startActivityForResult(intent, CommonConstants.REQUEST_CODE_SEARCH_RESULT);
									goForward();
								}

							}
						});
			}
			 
		}
		
	}
		
	/**
	 * Binds the token field to a suggestion adapter, registers this activity as the token
	 * listener, then adds the query as the first token.
	 */
	private void setupSearch(String query) {
		mSearchView = (KeywordsCompletionView) findViewById(R.id.searchView);
			if (mSearchView != null) {
			List<String> keywordListCamelCase;
			// Uses KeywordTrie's cached camel-case list when present; otherwise builds a sorted
			// one from the preference set, which also fills keywordSet.
			if(KeywordTrie.getkeywordListCamelCase() == null) {
				
				// Restore preferences
				SharedPreferences setting = getSharedPreferences("keyword_prefrence", Context.MODE_PRIVATE);
				keywordSet  = (HashSet<String>) setting.getStringSet(CommonConstants.KEYWORDS, new HashSet<String>());
				keywordListCamelCase = CommonMethods.convertToCamel(new ArrayList<String>(keywordSet));
				Collections.sort(keywordListCamelCase);
			} else {
				keywordListCamelCase = KeywordTrie.getkeywordListCamelCase();
			}
			keywordAdapter = new FilteredArrayAdapter<String>(this, R.layout.keyword_layout, keywordListCamelCase) {

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
		                
						if (convertView == null) {
							LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
							convertView = inflater.inflate(R.layout.keyword_layout, parent, false);
						}

						String keyword = getItem(position);
						TextView name = (TextView)convertView;
						name.setText(keyword);
						// Touching a suggestion hides the soft keyboard on ACTION_DOWN; returning
						// false lets the touch go on to select the suggestion.
						convertView.setOnTouchListener(new View.OnTouchListener() {
						    @Override
						    public boolean onTouch(View v, MotionEvent event) {
						        if (event.getAction() == MotionEvent.ACTION_DOWN) {
						            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
						        }
						        return false;
						    }
						});
				        return convertView;
				}

				@Override
				protected boolean keepObject(String obj, String mask) {
					mask = mask.toLowerCase(CommonConstants.DEFAULT_LOCALE);
					obj = obj.toLowerCase(CommonConstants.DEFAULT_LOCALE);
					return obj.startsWith(mask);
				}
			};
			mSearchView.setAdapter(keywordAdapter);
			mSearchView.setDropDownBackgroundResource(R.drawable.container_dropshadow);
			// The listener is registered before addObject, so it is already in place when the
			// query is added as a token.
			mSearchView.setTokenListener(this);
			mSearchView.addObject(query);
			CommonMethods.hideSoftKeyboard(this);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onTokenAdded(Object token) {
		List<Object> tokens;
		String keyword;
		List<String> keywords = new ArrayList<String>();
		tokens = mSearchView.getObjects();
		for(Object tokenObject: tokens) {
			keyword = (String) tokenObject;
			keywords.add(keyword.toLowerCase(CommonConstants.DEFAULT_LOCALE));
		}
		 new FillData(keywords).execute();

		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTokenRemoved(Object token) {
		List<Object> tokens;
		String keyword;
		List<String> keywords = new ArrayList<String>();
		tokens = mSearchView.getObjects();
		for(Object tokenObject: tokens) {
			keyword = (String) tokenObject;
			keywords.add(keyword.toLowerCase(CommonConstants.DEFAULT_LOCALE));
		}
		new FillData(keywords).execute();
	}

	/**
	 * Keeps the child elements whose toString value also appears among the parent's, in child
	 * order; matching uses toString only, not equals. Example: parent [A, B] and child [B, C] give
	 * [B], holding the child's object. A duplicate in child is kept twice.
	 */
	private <T> ArrayList<T> intersection(ArrayList<T> parent,
            ArrayList<T> child) {
        final Map<String, T> mMap = new HashMap<String, T>();
        final ArrayList<T> result = new ArrayList<T>();
        for (final T object : parent) {
            if (mMap.get(object.toString()) == null) {
                mMap.put(object.toString(), object);
            }
        }
        for (final T object : child) {
            if (mMap.get(object.toString()) != null) {
                result.add(object);
            }
        }
        return result;
    }

	/**
	 * Back activity
	 */
	private void goBack() {
		// The transition is set right after finish, which is where Android applies it to the
		// closing screen.
		finish();
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed on key up and routed through goBack, so leaving uses the same
		// slide-right animation as the action-bar up arrow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}
	
	private void goForward() {
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate closes this screen the same way as Back.
		case android.R.id.home:
			goBack();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}



	@Override
	protected void onPause() {
		InputMethodManager imm = (InputMethodManager) this
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard as the screen pauses, but only when the search field holds
		// focus.
		if(mSearchView != null && mSearchView.isFocused()) {
			imm.hideSoftInputFromWindow(
				mSearchView.getWindowToken(), 0);
		}	
		super.onPause();
	}
	
}
