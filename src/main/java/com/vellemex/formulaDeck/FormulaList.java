/*
 * Shows a list of formulas from one of three sources picked from the launching intent's extras: a
 * chapter, the starred formulas, or one cheat sheet. A background AsyncTask fills formulaList,
 * topics and keywordList, and then, on the UI thread, builds the topic drawer and the list adapter
 * and wires the buttons. Searching puts a filtered list of copies into formulaListForAdapter,
 * which displayFormulaList renders. Collapsing the search or picking a drawer topic points
 * formulaListForAdapter back at formulaList. A contextual action mode lets rows be selected either
 * to add them to a cheat sheet through CheatSheetActivity or to delete them from the open cheat
 * sheet. Both modes share the mActionMode field, which is null whenever no mode is active.
 */
package com.vellemex.formulaDeck;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.formulaDeck.CheatSheet.CheatSheetActivity;
import com.vellemex.formulaDeck.Test.TestCustomInstructionsActivity;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.flashcard.Flashcard;
import com.vellemex.formulaDeck.model.CheatSheetFormulaModel;
import com.vellemex.formulaDeck.model.CheatSheetModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.Keywordmodel;
import com.vellemex.formulaDeck.model.TopicModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class FormulaList extends AbstractBaseActivity implements SearchView.OnQueryTextListener{

	/**
	 * Full, unfiltered list for the current source. PrepareView loads it off the UI thread, and
	 * the delete action reloads it. It stays null when there are no extras, because setFormulaList
	 * then loads nothing.
	 */
	List<FormulasModel> formulaList=null;
	private ListView mFormulaItemLV;
	/**
	 * Distinct topics in the order they first appear in formulaList. A drawer row's position
	 * indexes straight into this list in selectItem, so the drawer must be built from the same
	 * list.
	 */
	List<TopicModel> topics = null;
	private String mTopicId;
	private Bundle extras;
	private String subjectName;
	private String title;
	private String mChapterId;
	private SearchView mSearchView;
	/**
	 * Read from extras with getBoolean, which gives false when the key is absent. It decides the
	 * title, the menu, the drawer lock and whether topic headings are shown.
	 */
	private Boolean isMarkedForMemorizeScreen;
	/**
	 * The running contextual mode from either callback, or null. Both onDestroyActionMode
	 * implementations set it back to null, and addFormulaToCheatSheet and
	 * deleteFormulaFromCheatSheet use that null to choose between starting and finishing a mode.
	 */
	private ActionMode mActionMode;
	private ActionMode.Callback mActionModeCallbackDelete;
	private ActionMode.Callback mActionModeCallbackAdd;
	GeneralDao generalDao;
	private FormulaListAdapter formulaAdapter; // for row selection
	private String mCheatSheatId = null;
	private Menu mMenu;
	private String subjectID;
	CustomDrawer drawer;
	/**
	 * This and lastVisiblePosition are captured when the drawer button is pressed. selectItem
	 * compares them with the target row to choose the scroll animation.
	 */
	int firstVisiblePosition;
	int lastVisiblePosition;
	/**
	 * Formula to scroll to and highlight after the first load. onPostExecute clears it so it is
	 * applied only once.
	 */
	private String putOnTopId;
	/**
	 * Tapping this row first shows addToCheatSheetTV and then toggles add mode. Delete mode hides
	 * the row while it runs.
	 */
	private RelativeLayout button;
	private TextView addToCheatSheetTV;
	ArrayList<String> imgSrcTextString = new ArrayList<String>();
	// Written last by each load, so a search never reads a list still being built.
	private volatile List<Keywordmodel> keywordList;
	
	private Button takeTestButton;
	Button flashcardButton;
	Button cheatsheetButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.formula_list_with_drawer);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		mFormulaItemLV = (ListView)findViewById(R.id.formula_item);
		drawer = (CustomDrawer)findViewById(R.id.drawer_layout);
		button = (RelativeLayout) findViewById(R.id.button);
		addToCheatSheetTV = (TextView) button.findViewById(R.id.addToCheatSheetTV);
		
		// Extras carry the mode. A non-null "ID" means chapter mode, a true starred flag means the
		// starred screen, and anything else is treated as a cheat sheet.
		extras = getIntent().getExtras();
		if (extras != null) {
			mTopicId = extras.getString("topic_id");
			putOnTopId = extras.getString("formula_id");
			mChapterId = extras.getString("ID");
			isMarkedForMemorizeScreen = extras.getBoolean("is_marked_for_memorize_screen");
			if(extras.containsKey("subject_id")){
				subjectID = extras.getString("subject_id");
			}
		if(mChapterId!=null)
		{
			subjectName = extras.getString("subject_name");
			title = extras.getString("chapter_name");
		}
		else if(isMarkedForMemorizeScreen){
			title = "Starred";
		}
		else
		{
			title = extras.getString("name");	
			mCheatSheatId = extras.getString("cheatsheet_id");
		}
			setTitle(title);
		}
		generalDao = GeneralDaoSingleton.getInstance();
		
		takeTestButton=(Button)findViewById(R.id.take_test_button);
		flashcardButton=(Button)findViewById(R.id.flashcard_button);
		cheatsheetButton=(Button)findViewById(R.id.cheatsheet_button);
		
		// The take-test button is hidden here, but onPostExecute still installs its click
		// listener.
		takeTestButton.setVisibility(View.GONE);
		
		// split the button row evenly between flashcard and cheatsheet buttons
		LinearLayout.LayoutParams flashcardParams = (LinearLayout.LayoutParams) flashcardButton.getLayoutParams();
		flashcardParams.weight = 0.50f;
		flashcardButton.setLayoutParams(flashcardParams);
		
		LinearLayout.LayoutParams cheatsheetParams = (LinearLayout.LayoutParams) cheatsheetButton.getLayoutParams();
		cheatsheetParams.weight = 0.50f;
		cheatsheetButton.setLayoutParams(cheatsheetParams);
		
		// setupActions only starts the load, and setActionMode only builds the callbacks. Neither
		// callback can start before formulaAdapter exists, because both entry points check it for
		// null and it is created only after the load.
		setupActions();
		setActionMode();
	}
	
	private void setupActions() {
		// THREAD_POOL_EXECUTOR runs the load on the parallel pool instead of the default serial
		// executor shared by all AsyncTasks.
		PrepareView prepareView = new PrepareView();
		prepareView.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void setActionMode() {
		// Callback for removing selected formulas from the open cheat sheet. It is reached from
		// the menu item that onPrepareOptionsMenu relabels "Edit".
		mActionModeCallbackDelete = new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // inflate contextual menu
                mode.getMenuInflater().inflate(R.menu.cheat_sheet_cab_delete, menu);
                button.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu needs no update after creation.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.discard_action:
                    	ArrayList<String> ids = formulaAdapter.getSelectedFormulaIds();
                    	if(ids.size() > 0) {
                    		Map<String, Object> conditionColumns = new HashMap<String, Object>(1);
                    		conditionColumns.put("cheatsheet_id", mCheatSheatId);
                    		// Deletes the CheatSheetFormulaModel rows whose formula_id is among
                    		// the selected ids and whose cheatsheet_id is the open sheet, so other
                    		// sheets holding the same formula keep it.
                    		boolean deleted = generalDao.deleteRows(CheatSheetFormulaModel.class, "formula_id", ids, conditionColumns);
                    		if (deleted) {
                    			CheatSheetModel cmodel = generalDao.get(CheatSheetModel.class, mCheatSheatId);
                    			// Keeps the sheet's stored count in step with the rows removed;
                    			// for example, 10 formulas with 3 selected becomes 7. The
                    			// last-updated time is set to now in milliseconds.
                    			cmodel.setmNumberFormulas(cmodel.getmNumberFormulas() - ids.size());
                    			cmodel.setmLastUpdated((new Date()).getTime());
                    			generalDao.update(CheatSheetModel.class, cmodel);
                    		}
                    		getFormulaList(mCheatSheatId);
                    		// Only after a successful delete is the list rebuilt, any search
                    		// filter dropped by using formulaList again, the mode closed and the
                    		// toast shown. On failure the mode stays open with its selection.
                    		if (deleted) {
                    			setFormulaList();
                    			formulaListForAdapter = formulaList;
                    			displayFormulaList();
                        		mode.finish();
                        		CommonMethods.displayToast(FormulaList.this, getString(R.string.formula_deteted));
                    		}
                    	}
                        break;

                    default:
                        break;
                }
                return true;
            }

            // called when the user exits the action mode
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs both when the user leaves the mode and after mode.finish(). It restores
                // touch handling, clears the adapter's checked state and hides the row checkboxes
                // before dropping the mode reference.
                if (mActionMode != null) {
                	if (formulaAdapter != null) {
                		formulaAdapter.disableTouch = false;
                		formulaAdapter.clearFormulaCheckedState();
                		toggleCheckBoxVisibility(false);
                	}
                    mActionMode = null;
                }
                // onCreateActionMode hid the button, so it is shown again here whether or not a
                // mode reference was held.
                button.setVisibility(View.VISIBLE);
            }
        };
        
        
        // Callback for choosing formulas to add to a cheat sheet. Unlike the delete callback, it
        // leaves the button visible while it runs.
        mActionModeCallbackAdd = new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // inflate contextual menu
                mode.getMenuInflater().inflate(R.menu.cheat_sheet_cab_add, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.add_action:	// call select screen activity for add
                    	ArrayList<String> ids = formulaAdapter.getSelectedFormulaIds();
                    	if(ids.size() > 0) {
                    		Intent intent = new Intent(FormulaList.this, CheatSheetActivity.class);
                    		Bundle b = new Bundle();
                    		b.putStringArrayList("ID_ARRAY", ids);
                    		b.putString("chapter_id", mChapterId);
                    		// Passes the source context along with the chosen ids.
                    		b.putBoolean("is_marked_for_memorize_screen", isMarkedForMemorizeScreen);
                    		intent.putExtras(b);
                    		// Request code ADD_TO_CHEATSHEET is matched in onActivityResult to show the
                    		// confirmation toast.
                    		startActivityForResult(intent,CommonConstants.ADD_TO_CHEATSHEET);
                    		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    	}
                        break;

                    default:
                        break;
                }
                return true;
            }

            // called when the user exits the action mode
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                if (mActionMode != null) {
                	if (formulaAdapter != null) {
                		formulaAdapter.disableTouch = false;
                		formulaAdapter.clearFormulaCheckedState();
                		toggleCheckBoxVisibility(false);
                	}
                    mActionMode = null;
                    // Hiding the label means the next tap on the button only shows the label again
                    // instead of reopening add mode.
                    addToCheatSheetTV.setVisibility(View.GONE);
                }
            }
        };
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the cheat sheet picker started with request code ADD_TO_CHEATSHEET produces a toast,
		// and only when it returns a result.
		if (requestCode == CommonConstants.ADD_TO_CHEATSHEET) {
			if(resultCode == RESULT_OK){
				String msg = null;
				// A null result intent gives no message, so no toast is shown.
				if (data != null) {
					msg = "Formulae have been added to " + data.getStringExtra("result"); 
				}
				if (msg != null) {
					CommonMethods.displayToast(FormulaList.this, msg);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void setClickListenerForTakeTest(){
		takeTestButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// More than five formulas are needed, so a list of exactly 5 falls into the else
				// branch and gets the "less than 5" message. The check uses the full formulaList,
				// not the filtered list.
				if(formulaList.size()>5){
					int index=0;
					String formulaIds[] = new String[formulaList.size()];
					for (FormulasModel model : formulaList) {
						formulaIds[index]=model.getId();
						index++;
					}
					Intent i = new Intent(FormulaList.this,
							TestCustomInstructionsActivity.class);
					Bundle b = new Bundle();
					b.putStringArray("ID_ARRAY", formulaIds);
					b.putBoolean("is_test_start_screen", true);
					i.putExtras(b);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				}
				else{
					String displayMessage=null;
					if(formulaList.size()==0){
						displayMessage = "No formula present to Take Test";
					}
					else{
						displayMessage = "Cannot Take Test as number of formulae is less than 5";
					}
					CommonMethods.ShowInfo(FormulaList.this, displayMessage).create().show();
				}
			}
		});
	}
	
	private void setAddToCheatsheetClickListener() {
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Two-step control: the first tap reveals the label, and a tap while it is visible
				// enters add mode, or leaves it if a mode is already open.
				if(addToCheatSheetTV.getVisibility()!=View.VISIBLE){
					addToCheatSheetTV.setVisibility(View.VISIBLE);
				}
				else{
					addFormulaToCheatSheet();
				}
			}
		});
	}
	
	private void addFormulaToCheatSheet() {
		// show checkboxes on formula items for selection
		if (formulaAdapter != null) {
			// disableTouch is flipped on every call, while entering or leaving the mode depends on
			// mActionMode. onDestroyActionMode and onStart reset it to false.
			formulaAdapter.disableTouch = !formulaAdapter.disableTouch;
			if (mActionMode == null) {
				mActionMode = startActionMode(mActionModeCallbackAdd);
				// The title shows the selection count, starting at 0; changeCount later replaces
				// it with the current total.
				mActionMode.setTitle("0");
				toggleCheckBoxVisibility(true);
			} else {
				mActionMode.finish();
			}
		}
	}
	
	/**
	 * Mirror of addFormulaToCheatSheet for the delete callback. If add mode is already open, this
	 * finishes that mode instead of starting delete mode.
	 */
	private void deleteFormulaFromCheatSheet() {
		if (formulaAdapter != null) {
			formulaAdapter.disableTouch = !formulaAdapter.disableTouch;
			if (mActionMode == null) {
				mActionMode = startActionMode(mActionModeCallbackDelete);
				mActionMode.setTitle("0");
				toggleCheckBoxVisibility(true);
			} else {
				mActionMode.finish();
			}
		}
	}
	
	private void toggleCheckBoxVisibility(boolean isCheckBoxVisible) {
		int firstVisibleRow = mFormulaItemLV.getFirstVisiblePosition();
		int lastVisibleRow = mFormulaItemLV.getLastVisiblePosition();
		mFormulaItemLV.clearDisappearingChildren();
		// Only rows currently on screen exist as ListView children, and getChildAt counts from the
		// first visible row. With rows 10 to 16 visible, indices 0 to 6 are visited, which is 7
		// views. Rows scrolled off screen are not touched here.
		for (int index = 0; index <= (lastVisibleRow - firstVisibleRow); index++) {
			View chilView = mFormulaItemLV.getChildAt(index);
			setCheckBoxVisibility(chilView, isCheckBoxVisible);
		}
	}
	
	private void setCheckBoxVisibility(View chilView, boolean isCheckBoxVisible) {
		if (chilView != null) {
			CheckBox checkBox = (CheckBox) chilView.findViewById(R.id.checkBox);
			if (isCheckBoxVisible) {
				checkBox.setVisibility(View.VISIBLE);
			} else {
				// Hiding a checkbox also unchecks it, so a row view reused later does not show a
				// stale tick.
				checkBox.setVisibility(View.GONE);
				checkBox.setChecked(false);
			}
		}
	}
	private void setClickListenerForFlashCard(){
		flashcardButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position is taken in the displayed list, which may be filtered. The loop
				// below maps it to the index of the same formula id in the full formulaList,
				// because Flashcard receives the full id array. For example, a filtered top row
				// that is the 12th formula overall sends position 11.
				int position = mFormulaItemLV.getFirstVisiblePosition();
				// When the displayed list is empty this check fails and a toast is shown instead.
				if(position<formulaListForAdapter.size()){
				FormulasModel currentFormula = formulaListForAdapter.get(position);
					Intent i = new Intent(FormulaList.this, Flashcard.class);
					int index=0;
					String formulaIds[] = new String[formulaList.size()];
					for (FormulasModel model : formulaList) {
						formulaIds[index]=model.getId();
						if (model.getId().equals(currentFormula.getId())) {
							position = index;
						}
						index++;
					}
					Bundle b = new Bundle();
					b.putStringArray("ID_ARRAY", formulaIds);
					b.putString("ID", currentFormula.getId());
					b.putInt("position", position);
					i.putExtras(b);
					startActivity(i);
					overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
				}
				else{
					CommonMethods.displayToast(FormulaList.this, "No Formula present to open flashcard", Toast.LENGTH_SHORT);
				}
			}
		});
	}
	
	private void displayDrawerList()
	{
		ListView drawerLv = (ListView)findViewById(R.id.drawerLV);
		// The topic drawer is locked closed for a cheat sheet and for the starred screen. Only the
		// remaining case, chapter mode, gets topic entries.
		if (mCheatSheatId != null) {
			drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_LOCKED_CLOSED);
		} else {
			if (isMarkedForMemorizeScreen) {
				drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_LOCKED_CLOSED);
			} else {
				drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_UNLOCKED);
				ArrayList<String> topicsTexts = new ArrayList<String>();
				// Each entry joins chapter sequence, topic sequence, "@#", the topic name and its
				// formula count. Chapter 3, topic 2, "Kinematics" with 5 formulas gives
				// "3.2@#Kinematics (5)".
				for (TopicModel topic : topics) {
					topicsTexts.add(topic.getmChapter().getSeq()
							+ "." + topic.getmSequence() + "@#"
							+ topic.getmName() + " ("
							+ topic.getTotalFormulaCount() + ")");
				}
				CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, topicsTexts);
				drawerLv.setAdapter(adapter);
				drawerLv.setOnItemClickListener(new DrawerItemClickListener());
		
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (isMarkedForMemorizeScreen == false) {
			getMenuInflater().inflate(R.menu.menu, menu);
		}
		mMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (isMarkedForMemorizeScreen) {
			getActionBar().setLogo(R.drawable.memorize);
			getActionBar().setIcon(R.drawable.memorize);
		} else {
			if (mCheatSheatId != null) {
				getActionBar().setLogo(R.drawable.cheatsheet);
				getActionBar().setIcon(R.drawable.cheatsheet);
				MenuItem drawerMenuItem = menu.findItem(R.id.drawer_button);
				// In cheat sheet mode the drawer button becomes "Edit", and onOptionsItemSelected
				// routes it to delete mode.
				drawerMenuItem.setTitle("Edit");
			}
			if(mChapterId!=null && subjectName!=null){
				// Subjects other than the three named keep the app icon.
				int res = R.drawable.app_icon;
				if(subjectName.equalsIgnoreCase("Mathematics")){
					res = R.drawable.maths;
				}
				else if(subjectName.equalsIgnoreCase("Chemistry")){
					res = R.drawable.chemistry;
				}
				else if(subjectName.equalsIgnoreCase("Physics")){
					res = R.drawable.physics;
				}
				getActionBar().setIcon(res);
				getActionBar().setLogo(res);
			}
			mSearchView = (SearchView) menu.findItem(R.id.search).getActionView(); 
			mSearchView.setOnQueryTextListener(this);
			// Expanding the search locks the drawer closed in chapter mode and hides the drawer
			// button. Collapsing it restores the full list, unlocks the drawer and shows the
			// button again.
			menu.findItem(R.id.search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
		        @Override
		        public boolean onMenuItemActionExpand(MenuItem item) {
		        	if (mChapterId != null) {
		        		if (drawer.isDrawerOpen(Gravity.END)) {
		        			drawer.closeDrawer(Gravity.END);
		        		}
		        		drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_LOCKED_CLOSED);
		        	}
		        	MenuItem drawerMenuItem = mMenu.findItem(R.id.drawer_button);
		        	if (drawerMenuItem != null) {
		        		drawerMenuItem.setVisible(false);
		        	}
		            return true; // Return true to expand action view
		        }
	
		        @Override
		        public boolean onMenuItemActionCollapse(MenuItem item) {
		        	formulaListForAdapter = formulaList;
		        	displayFormulaList();
		        	if (mChapterId != null) {
		        		drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_UNLOCKED);
		        	}
		        	MenuItem drawerMenuItem = mMenu.findItem(R.id.drawer_button);
		        	if (drawerMenuItem != null) {
		        		drawerMenuItem.setVisible(true);
		        	}
		            return true; // Return true to collapse action view
		        }
		    });
		}
		return true;
	}
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean returnValue;

	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	Intent returnIntent = new Intent();
	    	setResult(RESULT_OK,returnIntent);
	    	returnIntent.putExtra("IS_FROM_HOME_BUTTON", true);
            returnIntent.putExtra("subject_id", subjectID);
            returnIntent.putExtra("subject_name", subjectName);
	    	goBack();
	        returnValue = true;
	        break;

	    case R.id.drawer_button:
	    	// The same menu item opens delete mode for a cheat sheet. Otherwise it records the
	    	// visible range for selectItem's animation and then toggles the topic drawer.
	    	if (mCheatSheatId != null) {
	    		deleteFormulaFromCheatSheet();
	    	} else {
				firstVisiblePosition = mFormulaItemLV.getFirstVisiblePosition();
				lastVisiblePosition = mFormulaItemLV.getLastVisiblePosition();
	    		openTopics();
	    	}
	        returnValue = true;
	        break;

	    default:
	        returnValue = super.onOptionsItemSelected(item);
	        break;
	    }

	    return returnValue;
	}
	
	
	
	private void openTopics()
	{
		// Does nothing when the drawer is locked closed, which covers the cheat sheet and starred
		// screens.
		if(drawer.getDrawerLockMode(Gravity.END)!=CustomDrawer.LOCK_MODE_LOCKED_CLOSED)
		{
			if(drawer.isDrawerOpen(Gravity.END))
			{
				drawer.closeDrawer(Gravity.END);
			}
			else
			{
				drawer.openDrawer(Gravity.END);	
			}
		}
	}

	/**
	 * Chooses the data source. Chapter comes first, then starred, then cheat sheet. onCreate reads
	 * cheatsheet_id only when neither of the others applies.
	 */
	private void setFormulaList()
	{
		// Without extras nothing is loaded and formulaList stays null, which displayFormulaList
		// treats as empty.
		if(extras!=null)
		{	
			if(mChapterId!=null)
			{
				getFormulaList();
				
			}
			else if(isMarkedForMemorizeScreen)
			{
				getFormulaList();
			}
			else
			{
				if (mCheatSheatId != null) {
					getFormulaList(mCheatSheatId);
				}
			}
			
			
		}
	}

	private void displayFormulaList() {
		// The branch depends on the full list. A search with no matches still takes the first
		// branch, so the "no result" text can show while an empty adapter is set.
		if((formulaList!=null)&&(formulaList.size()>0)){
			FrameLayout emptyContainer = (FrameLayout) findViewById(R.id.emptyContainer);
			if (emptyContainer != null) {
				boolean isEmpty = (formulaListForAdapter != null) & (formulaListForAdapter.size() == 0);
				if (isEmpty) {
					TextView tv = (TextView)emptyContainer.findViewById(R.id.emptyText); 
					if (tv != null) {
						tv.setText(R.string.no_result);
						emptyContainer.setVisibility(View.VISIBLE);
					}
				} else {
					emptyContainer.setVisibility(View.GONE);
				}
			}
			// The adapter is rebuilt on every display, so the highlighted row index is carried
			// from the old adapter to the new one.
			int clickedIndex = -1;
			if (formulaAdapter != null) {
				clickedIndex = formulaAdapter.clickedIndex;
			}
			formulaAdapter = new FormulaListAdapter(this, R.layout.formula_list_item, formulaListForAdapter);
			formulaAdapter.clickedIndex = clickedIndex;
			mFormulaItemLV.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			mFormulaItemLV.setAdapter(formulaAdapter);
		}else{
			FrameLayout emptyContainer = (FrameLayout) findViewById(R.id.emptyContainer);
			if (emptyContainer != null && emptyContainer.getChildCount()>0) {
				// The empty_formula text is set only in chapter mode; other modes keep whatever
				// text the layout already holds.
				if (mChapterId != null) {
					TextView tv = (TextView)emptyContainer.findViewById(R.id.emptyText);
					if (tv != null) {
						tv.setText(R.string.empty_formula);
					}
				}
				emptyContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Needs an active action mode, because mActionMode is dereferenced directly.
	 */
	public void changeCount(int total) {
		mActionMode.setTitle(String.valueOf(total));
	}
	
	/**
	 * Cheat sheet load: formulas come in the order the join-table query returns them. Topics are
	 * deduplicated by case-insensitive id, no headings are flagged and no per-topic counts are
	 * kept.
	 */
	private void getFormulaList(String cheatSheatId) {
		formulaList = new ArrayList<FormulasModel>();
		Map<String, Object> conditionColumns = new HashMap<String, Object>(1);
		conditionColumns.put("cheatsheet_id", cheatSheatId);
		List<CheatSheetFormulaModel> csfList = generalDao.query(CheatSheetFormulaModel.class, conditionColumns);
		for (CheatSheetFormulaModel cf : csfList) {
			FormulasModel formula = cf.getmFormula();
			formulaList.add(formula);
		}
		
		topics = new ArrayList<TopicModel>();
		for(FormulasModel formula : formulaList){
			formula.setDisplayTopicHeading(false);
			Boolean isTopicExists = false;
			for(TopicModel topic : topics){
				if(topic.getId().equalsIgnoreCase(formula.getmTopic().getId())){
					isTopicExists = true;
					break;
				}
				
			}
			if(!isTopicExists){
				topics.add(formula.getmTopic());
			}
		}
		getAllKeywords();
	}

	/**
	 * Loads only the keywords for formulas in the current list. The volatile field is assigned
	 * once, at the end, so a search sees either the old list or the complete new one.
	 */
	private void getAllKeywords(){
		List<String> formulaIdList = new ArrayList<String>();
		for(FormulasModel formula : formulaList){
			formulaIdList.add(formula.getId());
		}
		keywordList = generalDao.queryValueInList(Keywordmodel.class,"formula_id",formulaIdList);
	}
	
	/**
	 * Chapter or starred load, sorted by FormulasModel's natural ordering so that all formulas of
	 * a topic sit together before the headings are marked.
	 */
	private void getFormulaList(){
		formulaList = null;
		Map<String, Object> conditionColumns = new HashMap<String, Object>(1);
		if (isMarkedForMemorizeScreen) {
			conditionColumns.put("is_marked_for_memorize", 1);
		} else {
			conditionColumns.put("chapter_id", mChapterId);
		}
		formulaList = generalDao.query(FormulasModel.class, conditionColumns);
		Collections.sort(formulaList);
		topics = new ArrayList<TopicModel>();
		for(FormulasModel formula : formulaList){
			formula.setDisplayTopicHeading(false);
			Boolean isTopicExists = false;
			for(TopicModel topic : topics){
				if(topic.getId().equalsIgnoreCase(formula.getmTopic().getId())){
					// Both the formula's topic object and the stored topic are incremented. When
					// getmTopic returns distinct instances for each formula, this keeps the stored
					// topic's total correct.
					formula.getmTopic().setTotalFormulaCount(formula.getmTopic().getTotalFormulaCount() + 1);
					topic.setTotalFormulaCount(topic.getTotalFormulaCount() + 1);
					isTopicExists = true;
					break;
				}
			}
			if(!isTopicExists){
				// The first formula seen for a topic starts its count at 1 and, outside the
				// starred screen, carries the topic heading.
				formula.getmTopic().setTotalFormulaCount(1);
				topics.add(formula.getmTopic());
				if(!isMarkedForMemorizeScreen)
				{
					formula.setDisplayTopicHeading(true);
				}
			}
		}
		// Renumbers topic sequences to their rank in topics, counting from 1. Sequences 2, 5 and 7
		// at ranks 1, 2 and 3 are each above their rank, so matching formulas get 1, 2 and 3. A
		// sequence at or below its rank is left unchanged.
		int lastSequenceParsed = 1;
		for (TopicModel topic : topics) {
			int currentSequenceValue = topic.getmSequence();
			if (currentSequenceValue > lastSequenceParsed) {
				for (FormulasModel formula : formulaList) {
					if (formula.getmTopic().getmSequence() == topic.getmSequence()) {
						formula.getmTopic().setmSequence(lastSequenceParsed);
					}
				}
			}
			lastSequenceParsed++;
		}
		getAllKeywords();
		
	}
	
	
	
	/**
	 * Returns the index of the heading row for the topic, comparing the formula's numeric topic id
	 * with the parsed string. With no match, for example on the starred screen where no headings
	 * are set, it returns formulaList.size(). A non-numeric id throws NumberFormatException.
	 */
	private int getTopicPositionItem(String topicId) {
		int scrollLocation = 0;
		for (FormulasModel formula : this.formulaList) {
			if (formula.getDisplayTopicHeading() && formula.getmTopicId() == Integer.parseInt(topicId)) {
				break;
			}
			scrollLocation++;
		}
		return scrollLocation;
	}

	
	private class PrepareView extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the data is loaded, so all list-dependent views and
			// listeners are set up only once formulaList exists.
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.progressContainer);
			if (frameLayout != null) {
				frameLayout.setVisibility(View.GONE);
			}
			displayDrawerList();
			displayFormulaList();
			setClickListenerForFlashCard();
			setAddToCheatsheetClickListener();
			setClickListenerForTakeTest();
			
			if (putOnTopId != null && mFormulaItemLV != null) {
				putOnTop(putOnTopId);
				putOnTopId = null;
			}
			
			// If both a formula and a topic were passed, this scroll runs second and sets the
			// final selection. Each id is cleared so a later call cannot reapply it.
			if (mTopicId != null && mFormulaItemLV != null) {
				mFormulaItemLV.setSelection(getTopicPositionItem(mTopicId));
				mTopicId = null;
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.progressContainer);
			if (frameLayout != null) {
				frameLayout.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Database work happens here, off the UI thread. The adapter list starts as the same
			// reference as the full list.
			setFormulaList();
			formulaListForAdapter = formulaList;
			return null;
		}
		
	}

	/**
	 * Finds the formula's index in the displayed list and highlights it through clickedIndex. An
	 * id that is not found yields the list size.
	 */
	private void putOnTop(String formulaId) {
		int scrollLocation = 0;
		for (FormulasModel formula : formulaListForAdapter) {
			if (formula.getId().equals(formulaId))
				break;
			scrollLocation++;
		}
		((FormulaListAdapter)mFormulaItemLV.getAdapter()).clickedIndex = scrollLocation;
		mFormulaItemLV.setSelection(scrollLocation);
	}
	
	/**
	 * Builds the search result. A formula matches on its name, then on a keyword, then on its
	 * topic name, and the topic name is not checked for cheat sheets. If either list is still
	 * null, the result is empty.
	 */
	private List<FormulasModel> normalizeFormulaList(String serchedText){
		List<FormulasModel> formulaList = new ArrayList<FormulasModel>();
		
		if(this.formulaList!=null && keywordList!=null){
			for(FormulasModel formula : this.formulaList){
				String name=formula.getmName().toLowerCase(CommonConstants.DEFAULT_LOCALE);
				
				if(CommonMethods.isIn(serchedText, name)){
					// Copies are added so that setting heading flags below does not change the
					// flags on formulaList's own objects.
					formulaList.add(cloneFormulasModelObject(formula));
				}
				else if(isKeywordExist(serchedText,formula.getId())){
					formulaList.add(cloneFormulasModelObject(formula));
				}
				else if (mCheatSheatId == null) {
					name = formula.getmTopic().getmName();
					name = name.toLowerCase(CommonConstants.DEFAULT_LOCALE);
					
					if (CommonMethods.isIn(serchedText, name)) {
						formulaList.add(cloneFormulasModelObject(formula));
					}
				}
			}
		}
		
		
		List<TopicModel> topicList = new ArrayList<TopicModel>();
		for(FormulasModel formula : formulaList){
			formula.setDisplayTopicHeading(false);
			Boolean isTopicExists = false;
			for(TopicModel topic : topicList){
				if(topic.getId().equalsIgnoreCase(formula.getmTopic().getId())){
					isTopicExists = true;
					break;
				}
			}
			if(!isTopicExists){
				topicList.add(formula.getmTopic());
				// Each topic's first match gets a heading, except on the starred screen and in
				// cheat sheets, matching how those screens show the full list.
				if(!isMarkedForMemorizeScreen && mCheatSheatId == null)
				{
					formula.setDisplayTopicHeading(true);
				}
			}
		}
		
		return formulaList;
	}
	
	/**
	 * The copy starts with no heading; normalizeFormulaList decides the heading afterwards.
	 */
	private FormulasModel cloneFormulasModelObject(FormulasModel fm){
		FormulasModel copy=new FormulasModel();
		copy.setDisplayTopicHeading(false);
		copy.setHandlerCode(fm.getHandlerCode());
		copy.setId(fm.getId());
		copy.setLegends(fm.getLegendsForeignCollection());
		copy.setConstantParameters(fm.getConstantParametersForeignCollection());
		copy.setmChapter(fm.getmChapter());
		copy.setmChapterId(fm.getmChapterId());
		copy.setmFormulaText(fm.getmFormulaText());
		copy.setmIsMarkedForMemorize(fm.getmIsMarkedForMemorize());
		copy.setmName(fm.getmName());
		copy.setmSeq(fm.getmSeq());
		copy.setmSubjectId(fm.getmSubjectId());
		copy.setmSuperChapterId(fm.getmSuperChapterId());
		copy.setmTopic(fm.getmTopic());
		copy.setmTopicId(fm.getmTopicId());
		copy.setmWebViewHeight(fm.getmWebViewHeight());
		return copy;
	}
	
	/**
	 * Scans every keyword for each formula checked, so 200 formulas and 1000 keywords can take up
	 * to 200,000 comparisons per query. The formula id string is parsed to compare with the
	 * keyword's numeric id.
	 */
	private boolean isKeywordExist(String pattern,String formulaId){
		for(Keywordmodel km : keywordList){
			String name = km.getmKeyword().toLowerCase(CommonConstants.DEFAULT_LOCALE);
			if(CommonMethods.isIn(pattern, name) && km.getmFormulaId()==Integer.parseInt(formulaId)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Whatever the adapter shows: either the same reference as formulaList or a filtered list of
	 * copies from normalizeFormulaList.
	 */
	List<FormulasModel> formulaListForAdapter;

	@Override
	public boolean onQueryTextChange(String newText) {
		// Both query callbacks lowercase the text with the same locale used for names and
		// keywords, then rebuild the adapter on every change.
		String pattern = newText.toLowerCase(CommonConstants.DEFAULT_LOCALE);
		formulaListForAdapter = normalizeFormulaList(pattern);
		displayFormulaList();
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		String pattern = query.toLowerCase(CommonConstants.DEFAULT_LOCALE);
		formulaListForAdapter = normalizeFormulaList(pattern);
		displayFormulaList();
		return true;
	}
	
	private void goBack(){
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{   
	    switch(keyCode) 
	    {
	    // Back is handled on key release and routed through goBack for the slide-out animation.
	    case KeyEvent.KEYCODE_BACK: 
				goBack();
				return true;
	    }
	    return super.onKeyUp(keyCode, event);
	}
	
	
	
	@Override
	protected void onStart() {
		// Finishes any action mode left open when the activity comes back, for example from
		// CheatSheetActivity. onDestroyActionMode then clears the checkboxes and selection.
		if (formulaAdapter != null) {
			formulaAdapter.disableTouch = false;
			if (mActionMode != null) {
				mActionMode.finish();
			}
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}

		private void selectItem(int position){
			// The filter is reset first so that positions from getTopicPositionItem index the full
			// list that is now displayed.
			formulaListForAdapter = formulaList;
			displayFormulaList();
			TopicModel selectedTopic = topics.get(position);	
			drawer.closeDrawers();
			int listPosition = getTopicPositionItem(selectedTopic.getId());
			Animation anim = null;
			mFormulaItemLV.setSelection(listPosition);
			// The direction comes from the range saved when the drawer button was pressed. With
			// row 20 at the top and the heading at 5, the list animates from the top.
			if (firstVisiblePosition > listPosition) { // upper side scrolling
				anim = AnimationUtils.loadAnimation(FormulaList.this, R.anim.scroll_from_top);				
			} else if (firstVisiblePosition < listPosition) { // lower side scrolling
				// No downward animation when the saved last visible row was already the final row.
				if (lastVisiblePosition + 1 != formulaList.size())	// scroll only if last visible position is not the end of list
					anim = AnimationUtils.loadAnimation(FormulaList.this, R.anim.scroll_from_bottom);
			}
			if (anim != null) {
				mFormulaItemLV.startAnimation(anim);
			}
		}
	}

}
