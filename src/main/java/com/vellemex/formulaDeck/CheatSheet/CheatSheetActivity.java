/*
 * Lists the stored cheat sheets in one of two modes, picked by whether the launching intent
 * carries an "ID_ARRAY" list of formula ids. Without it, tapping a sheet opens FormulaList for
 * that sheet. With it, tapping a sheet, or creating one through CreateCheatSheetDialog, links
 * those formulas to the sheet and finishes with the sheet's name as the result. Every refresh and
 * search result goes through showCheatSheet, which rebuilds the adapter and list listeners from
 * mCheatSheetList, the full list loaded from GeneralDao. A swipe only records the swiped sheet and
 * its position and opens a CustomDialog; the actual delete happens later, in
 * onDialogPositiveClick.
 */
package com.vellemex.formulaDeck.CheatSheet;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.FormulaList;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.CheatSheetFormulaModel;
import com.vellemex.formulaDeck.model.CheatSheetModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;
import com.vellemex.formulaDeck.utils.CustomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheatSheetActivity extends AbstractBaseActivity implements SearchView.OnQueryTextListener, CreateCheatSheetDialog.CreateCheatSheetDialogListener, CustomDialog.CustomDialogListener {

    /**
     * Sentinel for position meaning no swipe is waiting for confirmation.
     */
    private static final int INVALID_POSITION = -1;
    private ListView mCheatSheetContainer;
    private Menu mMenu;
    private SearchView mSearchView;
    private List<CheatSheetModel> mCheatSheetList;
    private CustomCheatSheetAdapter adapter;
    private GeneralDao generalDao;
    /**
     * Non-null only when the caller passed formula ids; that switches tap and create behaviour
     * into add-to-sheet mode.
     */
    private ArrayList<String> formulaIds;
    private String message;
    /**
     * Set in the swipe callback and read by onDialogPositiveClick; only onDialogNegativeClick
     * resets it.
     */
    private int position = INVALID_POSITION;

    private CheatSheetModel cheatSheetObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheat_sheet);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The title changes only in add mode; without extras the screen keeps its default title.
        if (bundle != null) {
            formulaIds = bundle.getStringArrayList("ID_ARRAY");
            if (formulaIds != null) {
                getActionBar().setTitle(R.string.addToCheatSheetText);
            }
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mCheatSheetContainer = (ListView) findViewById(R.id.cheatSheetContainer);
        generalDao = GeneralDaoSingleton.getInstance();
        mCheatSheetList = generalDao.findAll(CheatSheetModel.class);
        showCheatSheet(mCheatSheetList);
    }

    @Override
    protected void onResume() {
        // Reloads from the DAO so sheets made in CreateCheatSheetActivity show up on return;
        // adapter is only null if showCheatSheet has never run.
        if (adapter != null) {
            mCheatSheetList = generalDao.findAll(CheatSheetModel.class);
            showCheatSheet(mCheatSheetList);
            if (mMenu != null && mCheatSheetList != null && mCheatSheetList.size() > 0) {
                // The search item is removed while the list is empty, so once sheets exist the
                // menu is rebuilt and onPrepareOptionsMenu wires search again.
                if (mMenu.findItem(R.id.search) == null) {
                    invalidateOptionsMenu();
                }
            }
        }
        super.onResume();
    }

    private void showCheatSheet(List<CheatSheetModel> cheatSheetList) {
        // The adapter gets its own copy of the list, so adapter.remove in deleteCheatSheet leaves
        // the caller's list alone.
        adapter = new CustomCheatSheetAdapter(new ArrayList<>(cheatSheetList));
        // The placeholder is shown only when both the given list and the full list are empty; a
        // search that matches nothing, e.g. "xyz", shows an empty list and no placeholder.
        if (cheatSheetList.size() > 0 || mCheatSheetList.size() > 0) {
            final FrameLayout emptyView = (FrameLayout) findViewById(R.id.emptyView);
            if (emptyView != null) {
                emptyView.removeAllViews();
            }
            mCheatSheetContainer.setAdapter(adapter);
            SwipeDismissListViewTouchListener touchListener =
                    new SwipeDismissListViewTouchListener(
                            mCheatSheetContainer,
                            new SwipeDismissListViewTouchListener.DismissCallbacks() {
                                @Override
                                public boolean canDismiss(int position) {
                                    return true;
                                }

                                @Override
                                public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                                    // Nothing is removed here: each swiped sheet and its position
                                    // are stored in fields for the confirmation dialog, and with
                                    // several positions only the last one is kept.
                                    for (int position : reverseSortedPositions) {
                                        cheatSheetObject = (CheatSheetModel) adapter.getItem(position);
                                        CheatSheetActivity.this.position = position;
                                        CustomDialog dialog = new CustomDialog();
                                        Bundle bundle = new Bundle();
                                        message = "";
                                        // The formula-count warning goes in front of the confirm
                                        // text only when the sheet still holds formulas.
                                        if (cheatSheetObject.getmNumberFormulas() > 0) {
                                            message = getString(R.string.delete_cheat_sheet, cheatSheetObject.getmNumberFormulas(), cheatSheetObject.getmName());
                                        }
                                        message += getString(R.string.confirm_delete, cheatSheetObject.getmName());
                                        bundle.putString("message", message);
                                        dialog.setArguments(bundle);
                                        dialog.show(getFragmentManager(), "");
                                        // Because nothing has been removed yet, this count is the
                                        // list size before any deletion.
                                        if (adapter.getCount() < 1) {
                                            addEmptyView();
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
            mCheatSheetContainer.setOnTouchListener(touchListener);
            mCheatSheetContainer.setOnScrollListener(touchListener.makeScrollListener());

            mCheatSheetContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {
                    CheatSheetModel cheatSheet = (CheatSheetModel) parent.getItemAtPosition(position);
                    // The tap's meaning depends on mode: browse the sheet's formulas, or add the
                    // pending formulas to it and return.
                    if (formulaIds == null) {
                        Intent intent = new Intent(CheatSheetActivity.this, FormulaList.class);
                        intent.putExtra("cheatsheet_id", cheatSheet.getId());
                        intent.putExtra("name", cheatSheet.getmName());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        addFormulasToCheatSheet(cheatSheet);
                        backToFormulaScreen(cheatSheet.getmName());
                    }
                }

            });
        } else {
            addEmptyView();
        }

    }

    private void deleteCheatSheet(int position) {
        // The id is read before any removal, because after adapter.remove the same position points
        // to the next sheet.
        new DeleteCheatSheet().execute(((CheatSheetModel) adapter.getItem(position)).getId());
        // Also dropped from the full list so later searches and the name list in addCheatSheet no
        // longer contain it.
        mCheatSheetList.remove(adapter.getItem(position));
        adapter.remove(position);
    }

    /**
     * Deletes the sheet row and then every CheatSheetFormulaModel row whose cheatsheet_id matches
     * it, off the UI thread.
     */
    private class DeleteCheatSheet extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            String id = params[0];
            generalDao.deleteObject(CheatSheetModel.class, id);
            generalDao.deleteRows(CheatSheetFormulaModel.class, "cheatsheet_id", id);
            return null;
        }
    }

    /**
     * Clears the frame before adding, so repeated calls do not stack placeholders.
     */
    private void addEmptyView() {
        final FrameLayout emptyView = (FrameLayout) findViewById(R.id.emptyView);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).
                inflate(R.layout.empty_cheat_sheet_layout, null);
        emptyView.removeAllViews();
        emptyView.addView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cheat_sheet, menu);
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getActionBar().setLogo(R.drawable.cheatsheet);
        getActionBar().setIcon(R.drawable.cheatsheet);

        // Search is wired only when sheets exist; otherwise the item is removed from the menu.
        if (mCheatSheetList != null && mCheatSheetList.size() > 0) {
            mSearchView = (SearchView) menu.findItem(R.id.search).getActionView();
            mSearchView.setOnQueryTextListener(this);
            menu.findItem(R.id.search).setOnActionExpandListener(
                    new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            // While the search view is open the create item is hidden; collapsing
                            // shows it again and restores the full, unfiltered list.
                            MenuItem newCheatSheetMenuItem = mMenu.findItem(R.id.create_new_cheat_sheet);
                            if (newCheatSheetMenuItem != null) {
                                newCheatSheetMenuItem.setVisible(false);
                            }

                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            showCheatSheet(mCheatSheetList);
                            MenuItem newCheatSheetMenuItem = mMenu.findItem(R.id.create_new_cheat_sheet);
                            if (newCheatSheetMenuItem != null) {
                                newCheatSheetMenuItem.setVisible(true);
                            }
                            return true;
                        }
                    }
            );
        } else {
            menu.removeItem(R.id.search);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                result = true;
                break;
            case R.id.create_new_cheat_sheet:
                // addCheatSheet does not read its View argument, so null is accepted.
                addCheatSheet(null);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public boolean onQueryTextChange(String newText) {
        // The query is lowercased here and names are lowercased in normalizeCheatSheetList, so
        // case does not affect matching.
        showCheatSheet(normalizeCheatSheetList(newText.toLowerCase(CommonConstants.DEFAULT_LOCALE)));
        return true;
    }

    public boolean onQueryTextSubmit(String query) {

        showCheatSheet(normalizeCheatSheetList(query.toLowerCase(CommonConstants.DEFAULT_LOCALE)));
        return true;
    }

    /**
     * Always filters the full mCheatSheetList rather than the list on screen, so removing
     * characters from the query widens the results again.
     */
    private List<CheatSheetModel> normalizeCheatSheetList(String start) {
        List<CheatSheetModel> cheatSheetModels = new ArrayList<>();
        for (CheatSheetModel cheatSheetModel : mCheatSheetList) {
            String name = cheatSheetModel.getmName().toLowerCase(CommonConstants.DEFAULT_LOCALE);
            if (CommonMethods.isIn(start, name)) {
                cheatSheetModels.add(cheatSheetModel);
            }
        }
        return cheatSheetModels;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog instanceof CreateCheatSheetDialog) {
            // This dialog is shown only by addCheatSheet in add mode, so formulaIds is non-null
            // when addFormulasToCheatSheet runs below.
            EditText cheatSheetName = (EditText) dialog.getDialog().findViewById(R.id.cheatSheetName);
            String message = "Enter Cheat Sheet name";
            if (cheatSheetName != null) {
                String name = cheatSheetName.getText().toString();
                if (name != null && name.length() > 0) {
                    // A new sheet starts with zero formulas and the current time in milliseconds;
                    // the object returned by add is used from here on because it supplies the id
                    // for the links.
                    CheatSheetModel newCheatSheet = new CheatSheetModel(name, 0, new Date().getTime());
                    CheatSheetModel savedCheatSheet = generalDao.add(CheatSheetModel.class, newCheatSheet);
                    addFormulasToCheatSheet(savedCheatSheet);
                    // The keyboard is hidden before finishing so it does not stay open over the
                    // screen being returned to.
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cheatSheetName.getWindowToken(), 0);
                    backToFormulaScreen(savedCheatSheet.getmName());
                } else {
                    CommonMethods.displayToast(this, message);
                }
            } else {
                CommonMethods.displayToast(this, message);
            }

        } else if (dialog instanceof CustomDialog) {
            // Deletes only if a swipe recorded a position and the cancel button has not reset it.
            if (position != INVALID_POSITION) {
                deleteCheatSheet(position);
                adapter.notifyDataSetChanged();
                if (adapter.getCount() < 1) {
                    addEmptyView();
                }
            }
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        if (dialog instanceof CustomDialog) {
            position = INVALID_POSITION;
        }
    }


    private void addFormulasToCheatSheet(CheatSheetModel cheatSheet) {
        // Reads only the formula_id column of this sheet's link rows to learn which formulas it
        // already holds.
        List<CheatSheetFormulaModel> alreadyAddedFormula = generalDao.querySelectedColumn(CheatSheetFormulaModel.class,
                "formula_id", "cheatsheet_id", cheatSheet.getId());
        int count = 0;
        Set<String> availableIds = new HashSet<>();
        if (alreadyAddedFormula != null) {
            for (CheatSheetFormulaModel model : alreadyAddedFormula) {
                // Selecting formula_id fills the foreign field that shares the column, not mFormulaId.
                availableIds.add(model.getmFormula().getId());
            }
        }
        // Only ids not yet linked are added; e.g. a sheet holding a and b with pending ids b and c
        // gains just c, so count is 1 and the stored number rises by one.
        for (String fId : formulaIds) {
            if (!availableIds.contains(fId)) {
                CheatSheetFormulaModel cheatSheetFormulaModel = new CheatSheetFormulaModel(cheatSheet.getId(), fId);
                generalDao.add(CheatSheetFormulaModel.class, cheatSheetFormulaModel);
                count++;
            }
        }
        // The sheet's count and timestamp are written back only when at least one link was added.
        if (count > 0) {
            cheatSheet.setmNumberFormulas(cheatSheet.getmNumberFormulas() + count);
            cheatSheet.setmLastUpdated(new Date().getTime());
            generalDao.update(CheatSheetModel.class, cheatSheet);
        }

    }

    /**
     * Finishes with the right-slide animation, the reverse of the left slide used when screens are
     * opened from here.
     */
    private void goBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Back is handled on key release and takes the same animated exit as the home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    public void addCheatSheet(View v) {
        Bundle bundle = new Bundle();
        // The existing sheet names are passed under "ID_ARRAY" to both the dialog and the create
        // screen.
        ArrayList<String> cheatSheetNameList = new ArrayList<>();
        for (CheatSheetModel cheatSheet : mCheatSheetList) {
            cheatSheetNameList.add(cheatSheet.getmName());
        }
        bundle.putStringArrayList("ID_ARRAY", cheatSheetNameList);
        // In add mode the new sheet is made in a dialog so the pending formulas can be linked
        // straight away; otherwise a separate create screen is opened.
        if (formulaIds != null) {
            CreateCheatSheetDialog createCheatSheetDialog = new CreateCheatSheetDialog();
            createCheatSheetDialog.setArguments(bundle);
            createCheatSheetDialog.show(getFragmentManager(), "dialog");
        } else {
            Intent createIntent = new Intent(CheatSheetActivity.this, CreateCheatSheetActivity.class);
            createIntent.putExtras(bundle);
            startActivity(createIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    private void backToFormulaScreen(String name) {
        Intent returnIntent = new Intent();
        // The extra is put after setResult but before finish, and the caller still gets it because
        // setResult keeps this same Intent object.
        setResult(RESULT_OK, returnIntent);
        returnIntent.putExtra("result", name);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
