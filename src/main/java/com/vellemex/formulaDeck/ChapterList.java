/*
 * Lists the chapters of one subject, loaded by the subject id in the intent extras, sorted, then
 * grouped into super chapters by prepareSuperChapter, which flags the first and last chapter of
 * each group. A list view shows the chapters and a side drawer shows one entry per super chapter
 * for jumping to a group. Searching rebuilds the working lists chapterList and superChapterList
 * from the base lists, which keep the full data and are restored when the search view collapses.
 * The chapter objects are shared between base and filtered lists, so each regrouping overwrites
 * their heading and last-item flags.
 */
package com.vellemex.formulaDeck;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.ChapterModel;
import com.vellemex.formulaDeck.model.SuperChapterModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChapterList extends AbstractBaseActivity {

	private String mSubjectId;
	private String mSubjectName;
	private String mSuperChapterId;
	private SearchView mSearchView;
	private Menu mMenu;
	private TextView emptyTextView;
	ListView mChapterListView;
	/**
	 * Full lists loaded once by getChapterList; filtering replaces only the working lists below,
	 * and collapsing the search points those back here.
	 */
	ArrayList<SuperChapterModel> superChapterListBase = null;
	ArrayList<ChapterModel> chapterListBase = null;
	ArrayList<SuperChapterModel> superChapterList = null;
	ArrayList<ChapterModel> chapterList = null;
	
	
	/**
	 * Typing and submitting both refilter through normalize and redraw, so results follow every
	 * keystroke.
	 */
	SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener(){

		public boolean onQueryTextChange(String newText) {
			normalize(newText);
			displayChapterList();
			return true;
		}

		
		public boolean onQueryTextSubmit(String query) {
			normalize(query);
			displayChapterList();
			return true;

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_list);
		
		//enable UP
		getActionBar().setDisplayHomeAsUpEnabled(true);
		emptyTextView= (TextView) findViewById(R.id.emptyTextView);

		// Order matters: setChapterList fills the base lists and mSuperChapterId, the working
		// lists must point at them before displayChapterList and setDrawerList read them, and
		// focus needs mChapterListView, which displayChapterList assigns.
		setChapterList();
		superChapterList = superChapterListBase;
		chapterList = chapterListBase;
		displayChapterList();
		setDrawerList();
		// Scrolls to the super chapter named in the intent, if one was given.
		if (mSuperChapterId != null)
			focus(mSuperChapterId);

	}

	/**
	 * Builds the drawer once, from the full list, with text of sequence, a ".@#" marker, name and
	 * chapter count, e.g. sequence 2 named Optics holding 5 chapters gives "2.@#Optics (5)".
	 * Searching locks the drawer closed, so clicks only happen while the working lists are the
	 * unfiltered ones.
	 */
	private void setDrawerList() {
		
		ListView mDrawerList = (ListView) findViewById(R.id.drawerLV);
		ArrayList<String> superChaptersTexts = new ArrayList<String>();
		for (SuperChapterModel superChapter : superChapterList) {
			superChaptersTexts.add("" + superChapter.getSequence() + "."
					+ "@#"
					+ superChapter.getName() + " ("
					+ superChapter.chapters.size() + ")");
		}
		CustomDrawerAdapter adapter = new CustomDrawerAdapter(this,	superChaptersTexts);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);

				// close the drawer on clicking an item
				CustomDrawer drawer = (CustomDrawer) findViewById(R.id.drawer_layout);
				drawer.closeDrawers();
			}

			// Scrolls to the first row of the chosen super chapter, the one flagged to show the
			// heading; e.g. with groups of 3 and 4 chapters, picking the second gives index 3.
			// With no match the count ends at the list size.
			private void selectItem(int position) {
				SuperChapterModel selectedSuperChapter;
				selectedSuperChapter = superChapterList.get(position);
				int scrollLocation = 0;
				for (ChapterModel chapter : chapterList) {
					if (chapter.isDisplaySuperChapterHeading()
							&& chapter.getSuperChapterId().equals(selectedSuperChapter.getId())) {
						break;
					}
					scrollLocation = scrollLocation + 1;
				}
				CustomDrawer drawer = (CustomDrawer) findViewById(R.id.drawer_layout);
				drawer.closeDrawers();
				mChapterListView.setSelection(scrollLocation);
			}
		});
	}

	/**
	 * Without extras nothing is loaded and the base lists stay null.
	 */
	private void setChapterList() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mSubjectId = extras.getString("ID");
			mSubjectName = extras.getString("name");
			mSuperChapterId = extras.getString("super_chapter_id");

			setActionBarUI();
			getChapterList();

		}
	}

	/**
	 * Same search as selectItem; mChapterListView is set only once displayChapterList has seen a
	 * non-empty list.
	 */
	private void focus(String superChapterId) {
		int scrollLocation = 0;
		for (ChapterModel chapter : chapterList) {
			if (chapter.isDisplaySuperChapterHeading()
					&& chapter.getSuperChapterId().equals(superChapterId)) {
				break;
			}
			scrollLocation = scrollLocation + 1;
		}
		mChapterListView.setSelection(scrollLocation);
	}

	/**
	 * Chooses the icon by case-insensitive subject name, falling back to the app icon;
	 * mSubjectName must not be null here.
	 */
	private void setActionBarUI() {
		int icon;
		if (mSubjectName.equalsIgnoreCase("Physics")) {
			icon = R.drawable.physics;
		} else if (mSubjectName.equalsIgnoreCase("Chemistry")) {
			icon = R.drawable.chemistry;
		} else if (mSubjectName.equalsIgnoreCase("Mathematics")) {
			icon = R.drawable.maths;
		} else {
			icon = R.drawable.app_icon;
		}
		getActionBar().setLogo(icon);
		getActionBar().setIcon(icon);
		setTitle(mSubjectName);
	}

	/**
	 * A fresh adapter is set on every call, so the view always shows the current chapterList; a
	 * null or empty list shows the empty text and detaches any adapter.
	 */
	private void displayChapterList() {
		if (chapterList != null && chapterList.size() > 0) {
			if(emptyTextView!=null && emptyTextView.getVisibility()!=View.GONE){
				emptyTextView.setVisibility(View.GONE);
			}
			mChapterListView = (ListView) findViewById(R.id.chapterListLV);
			ChapterListAdapter mChapterListAdapter = new ChapterListAdapter(
					ChapterList.this, chapterList);
			mChapterListView.setAdapter(mChapterListAdapter);
		} else {
			if(emptyTextView!=null){
				emptyTextView.setVisibility(View.VISIBLE);
			}
			if (mChapterListView != null) {
				mChapterListView.setAdapter(null);
			}
		}
	}

	/**
	 * Loads chapters whose subject_id equals mSubjectId and groups them into superChapterListBase.
	 */
	private void getChapterList() {
		GeneralDao generalDao = GeneralDaoSingleton.getInstance();
		superChapterListBase = new ArrayList<SuperChapterModel>();

		chapterListBase = null;
		Map<String, Object> queryArgs = new HashMap<String, Object>(1); // number of args
		queryArgs.put("subject_id", mSubjectId);
		chapterListBase = new ArrayList<ChapterModel>(generalDao.query(ChapterModel.class, queryArgs));

		// Sorting must come first: prepareSuperChapter treats a chapter whose super chapter is not
		// yet listed as a new group, so a group's chapters must be contiguous for the heading and
		// last-item flags to be right.
		Collections.sort(chapterListBase);
		prepareSuperChapter(chapterListBase, superChapterListBase);
	}

	/**
	 * Walks chapters in order, adding each to its super chapter (ids compared ignoring case) and
	 * listing new super chapters in first-seen order. A group's first chapter gets the heading
	 * flag, the chapter before it gets the last-item flag, and the final chapter is marked last
	 * too. Example: A1, A2, B1 gives headings on A1 and B1 and last flags on A2 and B1. A null or
	 * empty list leaves mSuperChapterList untouched.
	 */
	private void prepareSuperChapter(ArrayList<ChapterModel> mChapterList, ArrayList<SuperChapterModel> mSuperChapterList) {
		if (mChapterList != null && !mChapterList.isEmpty()) {
			mSuperChapterList.clear();
			ChapterModel lastChapter = null;
			for (ChapterModel chapterModel : mChapterList) {
				Boolean superChapterAdded = false;
				// Flags are reset each pass because the same objects are regrouped for the full
				// and filtered lists.
				chapterModel.setDisplaySuperChapterHeading(false);
				chapterModel.setIsLastItemOfSuperChapter(false);
				for (SuperChapterModel superChapter : mSuperChapterList) {
					if (superChapter.getId().equalsIgnoreCase(chapterModel.getSuperChapter().getId())) {
						superChapterAdded = true;
						superChapter.chapters.add(chapterModel);
						break;
					}
				}
				if (!superChapterAdded) {
					if (lastChapter != null)
						lastChapter.setIsLastItemOfSuperChapter(true);
					chapterModel.setDisplaySuperChapterHeading(true);

					// The chapter's own super chapter object becomes the listed one, so later
					// chapters matched in the loop above join that same object.
					chapterModel.getSuperChapter().chapters.add(chapterModel);
					mSuperChapterList.add(chapterModel.getSuperChapter());
				}
				lastChapter = chapterModel;
			}
			if (lastChapter != null)
				lastChapter.setIsLastItemOfSuperChapter(true);
		}
	}

	/**
	 * The menu is kept so the search expand and collapse handlers can hide and show the drawer
	 * button.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater mInflater = getMenuInflater();
		mInflater.inflate(R.menu.menu, menu);
		menu.findItem(R.id.drawer_button).setTitle(R.string.sections);
		mMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs on each menu preparation, reattaching the query and expand listeners.
		mSearchView = (SearchView) menu.findItem(R.id.search).getActionView();
		mSearchView.setOnQueryTextListener(onQueryTextListener);
		final CustomDrawer drawer = (CustomDrawer) findViewById(R.id.drawer_layout);
		menu.findItem(R.id.search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// The drawer button is hidden while searching because the drawer is locked shut.
				mMenu.findItem(R.id.drawer_button).setVisible(false);
				if (drawer.isDrawerOpen(Gravity.END)) {
					drawer.closeDrawer(Gravity.END);
				}
				// LOCK_MODE_LOCKED_CLOSED keeps the drawer shut while searching, and openSuperChapter
				// ignores the button in that mode. Collapsing sets it back to LOCK_MODE_UNLOCKED.
				drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_LOCKED_CLOSED);
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Restores the unfiltered lists and recomputes their flags, which filtering
				// overwrote on the shared chapter objects.
				mMenu.findItem(R.id.drawer_button).setVisible(true);
				chapterList = chapterListBase;
				superChapterList = superChapterListBase;
				prepareSuperChapter(chapterList, superChapterList);
				displayChapterList();
				drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_UNLOCKED);
				return true;
			}
		});

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.drawer_button:
			// open the drawer on clicking
			openSuperChapter();
			break;
		case android.R.id.home:	//for gracefully handling home button
			goBack();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}

	/**
	 * method to open/close the sliding drawer with super chapter
	 */
	private void openSuperChapter() {
		CustomDrawer drawer = (CustomDrawer) findViewById(R.id.drawer_layout);
		// do nothing while the drawer is locked
		if (drawer.getDrawerLockMode(Gravity.END) == CustomDrawer.LOCK_MODE_LOCKED_CLOSED) {
		} else if (drawer.isDrawerOpen(Gravity.END)) {
			drawer.closeDrawer(Gravity.END);
		} else {
			drawer.openDrawer(Gravity.END);
		}
	}

	/**
	 * Keeps chapters whose trimmed, lower-cased chapter or super chapter name matches the
	 * lower-cased query through CommonMethods.isIn, then regroups the matches into a new
	 * superChapterList. The base list itself is not changed; the clone is shallow, so the flags on
	 * its chapter objects are.
	 */
	private void normalize(String start) {
		// normalizing start string
		String s = start.toLowerCase(CommonConstants.DEFAULT_LOCALE);
				
		// cloning the base chapter list
		ArrayList<ChapterModel> list = (ArrayList<ChapterModel>) chapterListBase.clone();
		        
		chapterList = new ArrayList<ChapterModel>();
		for (ChapterModel cm : list) {
			String chapterName = cm.getName().trim().toLowerCase(CommonConstants.DEFAULT_LOCALE);
			String superChapterName = cm.getSuperChapter().getName().trim().toLowerCase(CommonConstants.DEFAULT_LOCALE);
			if (CommonMethods.isIn(s, chapterName) || CommonMethods.isIn(s, superChapterName))
				chapterList.add(cm);
		}
		// normalize superChapterList
		superChapterList = new ArrayList<SuperChapterModel>();
		prepareSuperChapter(chapterList, superChapterList);
	}

	
	/**
	 * Method to override default back button behavior
	 */
	private void goBack(){
		// The transition is set right after finish so it applies to this exit.
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	/**
	 * Back is handled on key-up through goBack so it gets the same slide-out animation as the Up
	 * button.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 goBack();
			 result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

}
