/*
 * Runs a timed quiz over a set of formulas. A background task reads formula ids from the launch
 * intent, loads their questions and picks a round-robin subset. The screen then shows one question
 * at a time, with lettered choices. Each pick is stored on its QuestionModel as a 1-based choice
 * number, and the previous and next buttons move one shared index. A countdown of one minute per
 * question writes to a menu-item text view that a layout-inflater factory captures. Submitting,
 * after a confirmation dialog, counts attempted and correct answers and passes them with the
 * elapsed time to TestCustomInstructionsActivity.
 */
package com.vellemex.formulaDeck.Test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.model.QuestionChoiceModel;
import com.vellemex.formulaDeck.model.QuestionModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.utils.image.RemoteImageParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestQuestionsActivity extends AbstractBaseActivity {

	private ProgressBar mProgressBar;
	private RelativeLayout mViewContainer;
	private Bundle extras;
	/**
	 * Formula ids from the "ID_ARRAY" extra. They are read on the background thread and both
	 * select the questions and set the round-robin order.
	 */
	private String[] mFormulaIds;
	/**
	 * The questions in this test. Each carries its selected answer, and onSubmitTest scores from
	 * those answers alone.
	 */
	private List<QuestionModel> mQuestions = new ArrayList<>();
	/**
	 * The choice row currently highlighted for the shown question. It is reset to null each time a
	 * question is drawn, so a highlight never carries over to another question.
	 */
	protected View previousSelectedChoiceView = null;
	/**
	 * Zero-based index into mQuestions of the question on screen. The title shows this value plus
	 * one.
	 */
	private int currentQuestion = 0;
	private CountDownTimer timer;
	private TextView timerTextView;
	/**
	 * Allotted milliseconds, equal to numberOfQuestions times 60000. For example, 10 questions
	 * give 600000 ms, first shown as 10:00.
	 */
	private int totalTime;
	/**
	 * Time used so far, set on each tick to totalTime minus the remaining millis. Between ticks it
	 * can trail the real value by up to one tick.
	 */
	private long elapsedTimeInMS;
	private final int tickDelay = 1000;
	/**
	 * How many questions the test shows. It is chosen by the tiers in getTestQuestions and never
	 * exceeds the number of questions loaded.
	 */
	private int numberOfQuestions;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_questions_screen);
		mProgressBar = (ProgressBar) findViewById(R.id.markerProgress);
		mViewContainer = (RelativeLayout) findViewById(R.id.viewContainer);

		extras = getIntent().getExtras();
		// The question query runs off the main thread; the buttons and the timer are set up only
		// once it completes, in onPostExecute.
		new PrepareViewTask().execute();

	}

	/**
	 * The timer is cancelled first so that its onFinish cannot show "Time up!" after the results
	 * screen opens.
	 */
	protected void onSubmitTest() {
		if(timer != null)
		{
			timer.cancel();
		}
		
		int totalQuestions = 0;
		int correctAnswers = 0;
		int questionsAttempted = 0;
		
		
		
		for (QuestionModel question : mQuestions) {
			totalQuestions = totalQuestions + 1;
			// An empty selected answer means unanswered; any stored choice counts as attempted.
			if(!question.getmSelectedAnswer().equalsIgnoreCase(""))
			{
				questionsAttempted = questionsAttempted + 1;
			}
			// The stored value is a choice number such as "2" for choice B, so a question only
			// counts as correct when getAnswer() returns that same number as text, compared
			// ignoring case.
			if(question.getmSelectedAnswer().equalsIgnoreCase(question.getAnswer()))
			{
				correctAnswers = correctAnswers + 1;
			}
		}
		
		
		// Integer division truncates to whole seconds. For example, 125400 ms becomes 125 s, which
		// is shown as "02:05".
		String elapsedTime = secondsToString((int)Math.floor(elapsedTimeInMS/1000));
		
		
		// Finishing this activity before starting the results screen keeps the test off the back
		// stack.
		finish();
		Intent intent = new Intent(this, TestCustomInstructionsActivity.class);
		intent.putExtra("is_test_start_screen", false);
		intent.putExtra("test_duration", elapsedTime);
		intent.putExtra("test_questions_attempted", questionsAttempted);
		intent.putExtra("test_correct_answers", correctAnswers);
		intent.putExtra("test_total_questions", totalQuestions);
		startActivity(intent);
	}

	/**
	 * Loads every question for the chosen formula ids in one query and sets numberOfQuestions from
	 * how many ids were chosen. It then fills mQuestions by taking one unused question per formula
	 * in turn.
	 */
	private void getTestQuestions() {
		GeneralDao generalDao = new GeneralDao();
		List<QuestionModel> questions = generalDao
				.queryValueInList(QuestionModel.class, "formula_id",
						Arrays.asList(mFormulaIds));
		int totalQuestions;
		if (questions != null && questions.size() > 0) {
			totalQuestions = questions.size();
			// Tiers by id count: 12 ids allow up to 10 questions, 22 ids up to 20, and 40 ids up
			// to 30. Each tier is capped by the questions found, so 22 ids with only 8 questions
			// give 8.
			if (mFormulaIds.length < 15) {
				numberOfQuestions = Math.min(10, totalQuestions);

			} else if (mFormulaIds.length < 20) {
				numberOfQuestions = Math.min(15, totalQuestions);

			} else if (mFormulaIds.length < 25) {
				numberOfQuestions = Math.min(20, totalQuestions);

			} else if (mFormulaIds.length < 30) {
				numberOfQuestions = Math.min(25, totalQuestions);

			} else {
				numberOfQuestions = Math.min(30, totalQuestions);
			}
			
			mQuestions = new ArrayList<>();
			int i = 0;
			// Pick questions round-robin over the formula ids
			while (mQuestions.size() < numberOfQuestions) 
			{
				// Each pass takes the first question of formula id i modulo the id count that is
				// not yet picked, then moves on to the next id. With ids [a, b] and 4 needed, it
				// picks a1, b1, a2, b2. An id with nothing left only advances i.
				for (QuestionModel question : questions) {
					if(question.getmFormulaID().equalsIgnoreCase(mFormulaIds[i % mFormulaIds.length]))
					{
						if(!mQuestions.contains(question))
						{
							mQuestions.add(question);
							break;
						}
						
					}
				}
				i++;
			}
			
		}

	}
	
	protected void onPreviousClick() {
		// On the first question the index stays put and a toast explains why.
		if (currentQuestion == 0) {
			CommonMethods.displayToast(this, getString(R.string.on_first_question_message), Toast.LENGTH_SHORT);
		}
		else if(currentQuestion > 0)
		{
			currentQuestion -= 1;
			setTestQuestion();
		}
		
	}

	private void onNextClick() {
		// The index is advanced before the bounds check and stepped back if it runs past the end,
		// so currentQuestion always stays a valid index.
		currentQuestion += 1;
		if (currentQuestion < mQuestions.size()) {
			setTestQuestion();
		} else {
			currentQuestion -= 1;
			CommonMethods.displayToast(this, getString(R.string.no_more_question_message), Toast.LENGTH_SHORT);
		}
	}

	private void setTestQuestion() {
		setTestQuestion(mQuestions.get(currentQuestion));
	}

	/**
	 * Rebuilds the whole question pane: the title as "position/total" (for example "3/10"), the
	 * HTML question text, and one clickable row per choice.
	 */
	private void setTestQuestion(QuestionModel question) {
		//set the current question in title
		setTitle(new StringBuilder(String.valueOf(currentQuestion+1)).append("/").append(numberOfQuestions).toString());
		
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout questionChoices = (LinearLayout) findViewById(R.id.question_choices_linear_layout);
		// Clear out the existing choices
		questionChoices.removeAllViews();
		// Scrolls back to the top so a new question does not open at the old scroll position.
		questionChoices.scrollTo(0, 0);
		// Adding Question Text
		View viewRowItem = inflater.inflate(R.layout.instructions_layout, null);
		TextView tvItem = (TextView) viewRowItem
				.findViewById(R.id.question_text);
		// The parser fetches images referenced in the HTML and draws them into this text view.
		RemoteImageParser imageParser = new RemoteImageParser(tvItem);
		tvItem.setText(Html.fromHtml(question.getQuestionText(), imageParser,
				null));
		questionChoices.addView(viewRowItem);
		int questionChoiceIndex = 0;
		previousSelectedChoiceView = null;
		for (final QuestionChoiceModel questionChoice : question.getChoices()) {
			viewRowItem = inflater.inflate(R.layout.question_choice, null);
			TextView choiceIndexView = (TextView) viewRowItem
					.findViewById(R.id.choice_index);
			// Choices are lettered A, B, C...
			choiceIndexView.setText(Character
					.toString((char) (questionChoiceIndex + 'A')));
			TextView choiceTextView = (TextView) viewRowItem
					.findViewById(R.id.choice_text);
			RemoteImageParser choiceImageParser = new RemoteImageParser(
					choiceTextView);
			choiceTextView.setText(Html.fromHtml(questionChoice.getText(),
					choiceImageParser, null));
			
			// Re-applies the highlight for an answer already stored, so returning to a question
			// shows the earlier pick. It also records that row so the click handler can clear its
			// highlight.
			if(mQuestions.get(currentQuestion).getmSelectedAnswer().contains(String.valueOf(questionChoiceIndex+1)))
			{
				viewRowItem.findViewById(R.id.choice_wrapper).setBackgroundResource(R.drawable.customshapebutton_black_border);
				viewRowItem.findViewById(R.id.choice_index).setBackgroundResource(R.drawable.customshapebutton_choice_button_selected);
				previousSelectedChoiceView = viewRowItem;
			}

			// The anonymous listener needs an effectively final copy of the loop index.
			final int currentQuestionChoiceIndex = questionChoiceIndex;
			viewRowItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The choice is stored first; if this row was already selected, the stored
					// answer is cleared again below.
					mQuestions.get(currentQuestion).setmSelectedAnswer(String.valueOf(currentQuestionChoiceIndex+1));
					
					if (previousSelectedChoiceView != null) {
						previousSelectedChoiceView.findViewById(
								R.id.choice_wrapper).setBackgroundResource(
								R.drawable.customshapebutton);
						previousSelectedChoiceView.findViewById(
								R.id.choice_index).setBackgroundResource(
								R.drawable.customshapebutton_choice_button);
					}
					// if this button is clicked again change back to
					// previous
					if (v.equals(previousSelectedChoiceView)) {
						previousSelectedChoiceView = null;
						mQuestions.get(currentQuestion).setmSelectedAnswer("");

					}
					// else continue with new selected
					else {

						v.findViewById(R.id.choice_wrapper)
								.setBackgroundResource(
										R.drawable.customshapebutton_black_border);
						v.findViewById(R.id.choice_index)
								.setBackgroundResource(
										R.drawable.customshapebutton_choice_button_selected);
						previousSelectedChoiceView = v;
					}

				}
			});
			questionChoices.addView(viewRowItem);
			questionChoiceIndex++;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is swallowed; the test can only be left through Submit.
		CommonMethods.displayToast(TestQuestionsActivity.this, "Submit Test to exit", Toast.LENGTH_SHORT);
	}

	@Override
	protected void onDestroy() {
		// The countdown would outlive this screen and show "Time up!" on its closed window.
		if(timer != null)
		{
			timer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Calls getMenuInflater() to get MenuInflater, then calls inflate() to
		// inflate menu content in the Menu object passed to the callback
		// method(onCreateOptionsMenu).
		getMenuInflater().inflate(R.menu.test_menu, menu);
		timer = null;
		// The factory intercepts inflation of action-menu item views so the item from test_menu
		// can serve as the timer display. The styling is posted through a Handler, so it runs
		// after this call returns. It stores the view in timerTextView, and ticks skip the display
		// until then. Returning null for any other view name leaves inflation to the default path.
		getLayoutInflater().setFactory(new LayoutInflater.Factory() {

			public View onCreateView(String name, Context context,
					AttributeSet attrs) {
				if (name.equalsIgnoreCase("com.android.internal.view.menu.ActionMenuItemView")) {
					try {
						LayoutInflater li = LayoutInflater.from(context);
						final View view = li.createView(name, null, attrs);
						new Handler().post(new Runnable() {
							public void run() {
								((TextView) view).setTextSize(20F);
								Typeface typeFace = null;
								try {
									// If the font cannot be loaded, the exception is printed and
									// null is passed to setTypeface.
									typeFace = Typeface.createFromAsset(getAssets(),"QuartzMS.TTF" );
								} catch (Exception e) {
									e.printStackTrace();
								}
								((TextView) view).setTypeface(typeFace);
								((TextView) view).setTextColor(Color.WHITE);
								((TextView) view).setText(secondsToString((int)Math.floor(totalTime/1000)));
								timerTextView = (TextView) view;
								
							}
						});
						return view;
					} catch (InflateException e) {
					} catch (ClassNotFoundException e) {
					}
				}
				return null;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Called from onPostExecute once numberOfQuestions is known. A timer starts only when none is
	 * referenced.
	 */
	private void setMenu() 
	{
		totalTime = numberOfQuestions*60*1000;
		if(timer == null)
		{
			startTimer(totalTime, tickDelay);
		}
	}
	
	private void startTimer(long allottedMillis, long tickGapMillis)
	{
		timer = new CountDownTimer(allottedMillis, tickGapMillis) 
		{
		     public void onTick(long millisUntilFinished) 
		     {
		     	 // Remaining millis become whole seconds; for example, 59400 becomes 59, shown as
		     	 // "00:59".
		     	 int timeInSeconds = (int)Math.floor(millisUntilFinished/1000);
		    	 if((timerTextView != null))
		    	 {
		    		 timerTextView.setText(secondsToString(timeInSeconds));
		    	 }
		    	 elapsedTimeInMS = totalTime - millisUntilFinished;
		     }

		     public void onFinish() 
		     {
		     	 // On expiry the display shows 00:00 and the full allotment is recorded as used. A
		     	 // dialog then appears, and the test stays open until the user submits.
		     	 int timeInSeconds = 0;
		     	 if((timerTextView != null))
		    	 {
		    		 timerTextView.setText(secondsToString(timeInSeconds));
		    	 }
		    	 elapsedTimeInMS = totalTime;
		     	 String displayMessage = "Time up!";
		    	 AlertDialog infoDiaBox = CommonMethods.ShowInfo(TestQuestionsActivity.this,displayMessage).create();
		    	 infoDiaBox.show();
		     }
		};
		timer.start();
	}
	
	@SuppressWarnings("unused")
	private String secondsToString(int improperSeconds) 
	{
		Time secConverter = new Time();
		secConverter.hour = 0;
		secConverter.minute = 0;
		secConverter.second = 0;
		secConverter.second = improperSeconds;
		secConverter.normalize(true);
		String hours = String.valueOf(secConverter.hour);
		String minutes = String.valueOf(secConverter.minute);
		String seconds = String.valueOf(secConverter.second);
		if(seconds.length()<2)
			seconds = "0" + seconds;
		if(minutes.length()<2)
			minutes = "0" + minutes;
		if(hours.length()<2)
		hours = "0" + hours;
		//We return minutes and seconds as that is usually what we need
		return minutes + ":" + seconds;
	}
	
	/**
	 * The confirmation dialog for submitting: OK runs onSubmitTest, and Cancel just closes the
	 * dialog.
	 */
	private AlertDialog.Builder ShowInfoWithCancel(String displayMessage) 
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    
	    builder.setMessage(displayMessage)
	           .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   // FIRE submit test
	            	   onSubmitTest();
	               }
	           })
	           .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                   // User cancelled the dialog
	               }
	           });
	    return builder;
	}
	
	/**
	 * onPreExecute shows the progress bar and hides the content, doInBackground loads the
	 * questions off the main thread, and onPostExecute draws the first question, wires the buttons
	 * and starts the timer on the UI thread.
	 */
	private class PrepareViewTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... param) {

			// prepare the view

			if (extras != null) {
				// Without extras no ids are read and mQuestions stays empty, but onPostExecute
				// still reveals the screen.
				mFormulaIds = extras.getStringArray("ID_ARRAY");

				getTestQuestions();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The first question is drawn only if any were loaded. Otherwise the pane stays empty,
			// and numberOfQuestions of 0 gives a totalTime of 0.
			if (mQuestions != null && mQuestions.size() > 0) {
				currentQuestion = 0;
				setTestQuestion();
			}
			Button previous_question_btn = (Button)findViewById(R.id.btn_previous_question);
			View root = previous_question_btn.getRootView();
			root.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			previous_question_btn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onPreviousClick();
						}
					});
			Button next_question_btn = (Button)findViewById(R.id.btn_next_question);
			next_question_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onNextClick();

				}
			});
			
			Button submit_question_btn = (Button)findViewById(R.id.btn_submit_test);
			submit_question_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					String displayMessage = "Do you want to submit test?";
			    	AlertDialog infoDiaBox = ShowInfoWithCancel(displayMessage).create();
			    	infoDiaBox.show();
				}
			});
			
			// The views are looked up again in case the fields are null, so the visibility switch
			// below does not depend on when onCreate assigned them.
			if (mProgressBar == null) {
				mProgressBar = (ProgressBar) findViewById(R.id.markerProgress);
			}

			if (mViewContainer == null) {
				mViewContainer = (RelativeLayout) findViewById(R.id.viewContainer);
			}

			// Hide the progress bar and show the view container
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
			if (mViewContainer != null) {
				mViewContainer.setVisibility(View.VISIBLE);
			}

			// The timer starts here because totalTime depends on numberOfQuestions, which is set
			// only by the background load.
			setMenu();
			
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Show Progress Bar
			if (mProgressBar == null) {
				mProgressBar = (ProgressBar) findViewById(R.id.markerProgress);
			}

			if (mViewContainer == null) {
				mViewContainer = (RelativeLayout) findViewById(R.id.viewContainer);
			}

			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			if (mViewContainer != null) {
				mViewContainer.setVisibility(View.GONE);
			}

			super.onPreExecute();
		}

	}

}
