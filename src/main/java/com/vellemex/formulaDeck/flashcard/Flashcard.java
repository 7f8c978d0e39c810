/*
 * Shows one formula at a time as a flashcard, loading it by id from the shared DAO, and lets the
 * user swipe through the list of ids passed in the launching intent. onCreate reads the extras
 * first, because the id list, the start position and the example-use flag drive every later call;
 * then it loads the card and wires the swipe, solve and cheat sheet handlers. Each swipe moves
 * position, sets a direction flag and reloads through getFormula, which fetches the model and
 * redraws the views. The example-use flag switches between a full card with formula text, legends
 * and a memorize toggle, and a name-only card.
 */
package com.vellemex.formulaDeck.flashcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.CheatSheet.CheatSheetActivity;
import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.CustomImageGetter;
import com.vellemex.formulaDeck.OnSwipeTouchListener;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.TableTagHandler;
import com.vellemex.formulaDeck.Test.SolveQuestionActivity;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.LegendsModel;
import com.vellemex.formulaDeck.model.QuestionModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Flashcard extends AbstractBaseActivity {
	List<QuestionModel> questionsList;
	FormulasModel formula;
	/**
	 * When true, the card shows only the name, the title comes from the formula name, the options
	 * menu is not inflated and the cheat sheet button is wired.
	 */
	private boolean mIsExampleUse;

	// Ids of the formulas that can be swiped through
	private List<String> mFormulaIds;

	/**
	 * Index into mFormulaIds of the card on screen; it stays -1 until getExtras reads the
	 * "position" extra.
	 */
	private int position = -1;

	TextView textBrowser;
	Button solveQuestionButton;
	Button cheatsheetButton;
	ScrollView scrollView;
	LinearLayout buttonsLayout;
	/**
	 * Set by a swipe and cleared by displayFlashcard once its slide animation starts, so loads
	 * without a swipe, including the first, do not animate.
	 */
	boolean isSwipeLeft = false;
	boolean isSwipeRight = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashcard_screen);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		scrollView = (ScrollView) findViewById(R.id.flashcard_scroll_view);
		textBrowser = (TextView) findViewById(R.id.formulaView);
		solveQuestionButton = (Button) findViewById(R.id.test_button);
		cheatsheetButton = (Button) findViewById(R.id.cheatsheet_button);
		buttonsLayout = (LinearLayout) findViewById(R.id.buttons_layout);

		// With no extras, nothing is loaded and no listeners are set, leaving the raw layout.
		if (getExtras()) {
			getFormula(mFormulaIds.get(position));
			setSwipeTouchListener();
			setSolveQuestionClickListener();
			if (mIsExampleUse)
				setAddToCheatsheetClickListener();
		}
	}

	private void setAddToCheatsheetClickListener() {
		cheatsheetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addToCheatSheetAction();
			}
		});

	}

	/**
	 * Sends a one-element ID_ARRAY holding the shown formula. Request code ADD_TO_CHEATSHEET is the
	 * one onActivityResult checks for.
	 */
	private void addToCheatSheetAction() {
		Intent intent = new Intent(Flashcard.this, CheatSheetActivity.class);

		ArrayList<String> selectedFormulas = new ArrayList<String>();
		selectedFormulas.add(formula.getId());
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("ID_ARRAY",
				selectedFormulas);
		intent.putExtras(bundle);
		startActivityForResult(intent, CommonConstants.ADD_TO_CHEATSHEET);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A toast appears only for request ADD_TO_CHEATSHEET with RESULT_OK and non-null data. The
		// sheet name is read from the "result" extra.
		if (requestCode == CommonConstants.ADD_TO_CHEATSHEET) {
			if (resultCode == RESULT_OK) {
				String message = null;
				if (data != null) {
					String cheatsheetName = data
							.getStringExtra("result");
					message = "Formula has been added to " + cheatsheetName;
				}
				if (message != null)
					CommonMethods.displayToast(this, message);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void setSolveQuestionClickListener() {
		solveQuestionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("ID", mFormulaIds.get(position));
				Intent intent = new Intent(Flashcard.this,
						SolveQuestionActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_right);
			}
		});
	}

	/**
	 * Returns true whenever the intent has extras; a missing "position" key gives Bundle's default
	 * of 0, so the first id is shown.
	 */
	private boolean getExtras() {
		boolean returnValue = false;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mIsExampleUse = extras.getBoolean("is_example_use");
			String[] formulaIdList = extras.getStringArray(
					"ID_ARRAY");
			mFormulaIds = new ArrayList<String>(Arrays.asList(formulaIdList));
			position = extras.getInt("position");
			returnValue = true;
		}
		return returnValue;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setSwipeTouchListener() {
		// Both handlers keep position inside 0..size-1; for example, with three ids, a left swipe
		// at 2 moves to 3, fails the size check and steps back to 2 with a "Last Item" toast.
		View.OnTouchListener onTouchListener = new OnSwipeTouchListener() {

			@Override
			public void onSwipeRight() {
				// Decrements first and clamps afterwards: a right swipe at 0 gives -1, which is
				// reset to 0 with a "First Item" toast and no reload.
				position--;
				if (position < 0) {
					position = 0;
					CommonMethods.displayToast(Flashcard.this, "First Item",
							Toast.LENGTH_SHORT);

				}

				else {
					isSwipeRight = true;
					getFormula(mFormulaIds.get(position));
				}

			}

			@Override
			public void onSwipeLeft() {
				position++;
				if (position < mFormulaIds.size()) {
					isSwipeLeft = true;
					getFormula(mFormulaIds.get(position));
				} else {

					position--;
					CommonMethods.displayToast(Flashcard.this, "Last Item",
							Toast.LENGTH_SHORT);
				}
			}

		};
		// The same listener goes on the layout, the scroll view and the text view so a swipe is
		// caught whichever of them receives the touch.
		LinearLayout flashcardLL = (LinearLayout) findViewById(R.id.flashcard_linear_layout);
		flashcardLL.setOnTouchListener(onTouchListener);
		scrollView.setOnTouchListener(onTouchListener);
		textBrowser.setOnTouchListener(onTouchListener);

	}

	/**
	 * Fetch must come before display, since displayFlashcard reads the formula field this step
	 * replaces.
	 */
	private void getFormula(String mFormulaId) {
		getFormulaById(mFormulaId);
		displayFlashcard();
	}

	private void getFormulaById(String mFormulaId) {
		GeneralDao generalDao = GeneralDaoSingleton.getInstance();
		formula = null;

		formula = generalDao.get(FormulasModel.class, mFormulaId);

	}

	/**
	 * Redraws every view from the current formula field and is called on each load, so anything it
	 * adds must be cleared first.
	 */
	private void displayFlashcard() {
		if (mIsExampleUse)
			setTitle(formula.getmName());
		else
			setTitle(formula.getmChapter().getName());

		findViewById(R.id.flashcard_item_container).setBackgroundResource(
				R.drawable.formula_item_shape);

		if (isSwipeLeft) {
			Animation an = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left_slow);
			isSwipeLeft = false;
			scrollView.startAnimation(an);
		} else if (isSwipeRight) {
			Animation an = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right);
			isSwipeRight = false;
			scrollView.startAnimation(an);
		}

		TextView formulaTextView = (TextView) findViewById(R.id.formulaTextView);
		LinearLayout legendsLinearLayout = (LinearLayout) findViewById(R.id.formulaLegendsLL);
		final ImageView markedForMemorizeIV = (ImageView) findViewById(R.id.formulaMemorizeIcon);

		TextView exampleUseTextView = (TextView) findViewById(R.id.exampleUseText);
		LinearLayout formulaExampleUseLL = (LinearLayout) findViewById(R.id.formulaExampleUseLL);

		formulaTextView.setText(formula.getmName());
		if (!mIsExampleUse) {
			findViewById(R.id.formulaMainRL).setVisibility(View.VISIBLE);
			findViewById(R.id.horizontalSeparator).setVisibility(View.VISIBLE);
			legendsLinearLayout.setVisibility(View.VISIBLE);

			// If marked for memorize set image to marked for memorize
			if (formula.getmIsMarkedForMemorize() == 1)
				markedForMemorizeIV.setImageResource(R.drawable.memorize_marked);
			else
				markedForMemorizeIV
						.setImageResource(R.drawable.memorize_unmarked);

			String formulaText = "<body>" + formula.getmFormulaText()
					+ "</body>";

			// Rewrites image paths before parsing, e.g. "/assets/img/a.svg" becomes "img/a.png",
			// which is the form CustomImageGetter receives as the image source.
			formulaText = formulaText.replace("/assets/", "");
			formulaText = formulaText.replace(".svg", ".png");

			Spanned spanned = Html.fromHtml(formulaText, new CustomImageGetter(
					this), new TableTagHandler());
			textBrowser.setText(spanned);
			textBrowser.setHorizontallyScrolling(true);
			textBrowser.setHorizontalScrollBarEnabled(false);
			textBrowser.setMovementMethod(new ScrollingMovementMethod());
			// Returns the text to its origin so a card reached by swiping does not keep the
			// previous card's scroll offset.
			textBrowser.scrollTo(0, 0);

			// Clearing first stops legends of earlier cards piling up, since this runs on every
			// swipe.
			legendsLinearLayout.removeAllViews();
			for (LegendsModel legend : formula.getLegends()) {
				String legendString = legend.getmShortName() + " = "
						+ legend.getmFullName();
				TextView tvItem = CommonMethods.getLegendTextViewItem(this,
						legendString, null);
				legendsLinearLayout.addView(tvItem);
			}

		} else {
			findViewById(R.id.formulaMainRL).setVisibility(View.GONE);
			findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);
			legendsLinearLayout.setVisibility(View.GONE);
		}

		findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);
		formulaExampleUseLL.setVisibility(View.GONE);

		buttonsLayout.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cheatsheetButton
				.getLayoutParams();
		params.weight = 1;
		cheatsheetButton.setLayoutParams(params);

		// Reattached on each load; the handler reads the formula field when clicked, so it acts on
		// whichever card is shown.
		markedForMemorizeIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the flag between 1 and 0, writes the model back through the DAO, then sets
				// the icon from the new value.
				if (formula.getmIsMarkedForMemorize() == 1)// If already marked
															// for memorize....
															// then unmark
															// memorize
					formula.setmIsMarkedForMemorize(0);
				else
					// else mark for memorize
					formula.setmIsMarkedForMemorize(1);

				GeneralDao generalDao = GeneralDaoSingleton.getInstance();
				generalDao.update(FormulasModel.class, formula);

				if (formula.getmIsMarkedForMemorize() == 1)
					markedForMemorizeIV.setImageResource(R.drawable.memorize_marked);
				else
					markedForMemorizeIV
							.setImageResource(R.drawable.memorize_unmarked);
			}
		});

		// Resets the outer scroll so each new card starts at its top-left corner.
		scrollView.setScrollX(0);
		scrollView.setScrollY(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu, with its add-to-cheat-sheet item, exists only in full mode; example mode
		// reaches the same action through the cheat sheet button.
		if (!mIsExampleUse)
			getMenuInflater().inflate(R.menu.flashcard, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up closes this screen with the middle transition rather than navigating to a parent.
			finish();
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			consumed = true;
			break;
		case R.id.addToCheatSheet:
			addToCheatSheetAction();
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
}
