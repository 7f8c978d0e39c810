/*
 * Runs a one-question-at-a-time practice quiz for the formula whose id arrives in the "ID" extra.
 * onCreate loads that formula's questions through GeneralDao, shows the first one, and wires the
 * previous, next and check-answer buttons. Every redraw goes through setTestQuestion. It rebuilds
 * the choice list from the QuestionModel and does one of two things: it lets the user pick one
 * choice, stored on the model as a 1-based index string, or, when checking, it colours the correct
 * and wrongly picked choices and then clears the stored pick. currentQuestion is the shared cursor
 * that the navigation handlers move and that every redraw reads.
 */
package com.vellemex.formulaDeck.Test;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolveQuestionActivity extends AbstractBaseActivity 
{
	private String mFormulaId;
	private List<QuestionModel> mQuestions;
	/**
	 * Index into mQuestions of the question on screen; the previous and next handlers keep it
	 * between 0 and size minus 1.
	 */
	private int currentQuestion = 0;
	/**
	 * Total shown in the title; set only when the query returns at least one question.
	 */
	private int numberOfQuestions;
	/**
	 * Row view of the currently highlighted choice, or null when none is picked; reset on every
	 * redraw so a row from an earlier question is never restyled.
	 */
	private View previousSelectedChoiceView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.test_questions_screen);
                
        Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			mFormulaId = extras.getString("ID");
            // Fills mQuestions before the first redraw; with no questions nothing is drawn and the
            // choice area stays empty.
            getTestQuestions();
            
            if( mQuestions != null && mQuestions.size() > 0 )
            {
            	currentQuestion = 0;
                setTestQuestion(); 
            }
		}        
		
		Button previous_question_btn = (Button) findViewById(R.id.btn_previous_question);
		// The white background goes on the whole window root, not only the button.
		View root = previous_question_btn.getRootView();
        root.setBackgroundColor(getResources().getColor(android.R.color.white));
		previous_question_btn.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) 
			{
				SolveQuestionActivity.this.onPreviousClick();
			}
		});
		
		Button next_question_btn = (Button) findViewById(R.id.btn_next_question);
        next_question_btn.setOnClickListener(new OnClickListener() {
 
            @Override
            public void onClick(View v) 
            {
               SolveQuestionActivity.this.onNextClick();
            }
        });
        
        Button submit_question_btn = (Button) findViewById(R.id.btn_submit_test);
        submit_question_btn.setText(getString(R.string.check_answer_label));
        submit_question_btn.setOnClickListener(new OnClickListener() {
 
            @Override
            public void onClick(View v) 
            {
                // Guards against an empty question list, where get(currentQuestion) would throw.
                if (mQuestions.size() > 0)
                {
                	// Redraws the same question in answer mode; that redraw also clears the stored
                	// pick, so the next visit to this question starts unselected.
                	setTestQuestion(mQuestions.get(currentQuestion), true);
                }
                
            }
        });
    }
	
	private void getTestQuestions()
	{
		GeneralDao generalDao = new GeneralDao();
		Map<String, Object> queryArgs = new HashMap<String, Object>(1);
		queryArgs.put("formula_id", mFormulaId);
		List<QuestionModel> questions = generalDao.query(QuestionModel.class, queryArgs);
		// Starts from an empty list, so after a non-null query result that is empty mQuestions is
		// still a usable empty list.
		mQuestions = new ArrayList<QuestionModel>();
		if (questions != null && questions.size() > 0 )
		{
			this.numberOfQuestions = questions.size();
			mQuestions = questions;
		}
	}
	
	/*======================================================================================================
	 * method name: setTestQuestion()
	 * parameters: none
	 * return type: void
	 * 
	 * purpose: set current question
	 *======================================================================================================
	 */
	private void setTestQuestion() 
    {
		this.setTestQuestion(mQuestions.get(currentQuestion), false);
    }
	
	/*======================================================================================================
	 * method name: setTestQuestion()
	 * parameters: QuestionModel question, Boolean displayAnswer
	 * return type: void
	 * 
	 * purpose: set current question; optionally mark the correct and incorrect choices
	 *======================================================================================================
	 */
	private void setTestQuestion(final QuestionModel question, Boolean displayAnswer) 
    {
		// The title is 1-based, e.g. currentQuestion 2 of 5 shows "3/5".
		setTitle( (currentQuestion + 1) + "/" + this.numberOfQuestions );
		LayoutInflater inflater = LayoutInflater.from(this);
    	LinearLayout questionChoices = (LinearLayout) findViewById(R.id.question_choices_linear_layout);
    	// Clearing and scrolling to the top lets each call rebuild the whole list from the model
    	// without leftovers from the previous question.
    	questionChoices.removeAllViews();
    	questionChoices.scrollTo(0, 0);
    	View viewRowItem = inflater.inflate(R.layout.instructions_layout, null);
    	TextView questionTextView = (TextView) viewRowItem.findViewById(R.id.question_text);
    	RemoteImageParser imageParser = new RemoteImageParser(questionTextView);
    	// The question text is HTML; the image parser acts as the Html image getter, so embedded
    	// images load into this TextView.
    	questionTextView.setText( Html.fromHtml(question.getQuestionText(), imageParser, null) );
    	questionChoices.addView(viewRowItem);
    	// Cleared before the loop so the selection marker only ever refers to a row from this
    	// redraw.
    	previousSelectedChoiceView = null;
    	int questionChoiceIndex = 0;
    	
    	for( QuestionChoiceModel questionChoice : question.getChoices() )
    	{
    		viewRowItem = inflater.inflate(R.layout.question_choice, null);
    		TextView choiceIndexView = (TextView) viewRowItem.findViewById(R.id.choice_index);
    		// Labels choices A, B, C and so on by adding the 0-based index to 'A'.
    		choiceIndexView.setText( Character.toString( (char) (questionChoiceIndex + 'A') ) );
    		TextView choiceTextView  = (TextView) viewRowItem.findViewById(R.id.choice_text);
    		RemoteImageParser choiceImageParser = new RemoteImageParser(choiceTextView);
    		choiceTextView.setText( Html.fromHtml(questionChoice.getText(), choiceImageParser, null) );
    		
    		if( displayAnswer == true )
    		{
    			// Answers are matched as strings of 1-based choice numbers: index 1 gives "2", so
    			// an answer of "2" marks choice B as correct.
    			if( question.getAnswer().contains(String.valueOf(questionChoiceIndex + 1)) )
    			{
    				( viewRowItem.findViewById(R.id.choice_wrapper) ).setBackgroundResource(R.drawable.customshapebutton_black_border);
    				( viewRowItem.findViewById(R.id.choice_index) ).setBackgroundResource(R.drawable.customshapebutton_choice_button_correct_answer);
    			}
    			
    			// A picked choice is marked wrong only if the answer string does not contain the
    			// whole pick; e.g. answer "3", pick "1": choice A gets the incorrect style and
    			// choice C the correct one.
    			if( question.getmSelectedAnswer().contains(String.valueOf(questionChoiceIndex + 1)) && !question.getAnswer().contains(question.getmSelectedAnswer()) )
    			{
    				( viewRowItem.findViewById(R.id.choice_wrapper) ).setBackgroundResource(R.drawable.customshapebutton_black_border);
    				( viewRowItem.findViewById(R.id.choice_index)   ).setBackgroundResource(R.drawable.customshapebutton_choice_button_incorrect_answer);
    			}
    		}
    		else
    		{
    			// Restores the highlight for a pick kept on the model, so going back to a question
    			// shows the choice made earlier.
    			if( question.getmSelectedAnswer().contains(String.valueOf(questionChoiceIndex + 1)) )
    			{
    				( viewRowItem.findViewById(R.id.choice_wrapper) ).setBackgroundResource(R.drawable.customshapebutton_black_border);
    				( viewRowItem.findViewById(R.id.choice_index)   ).setBackgroundResource(R.drawable.customshapebutton_choice_button_selected);
    				
    				previousSelectedChoiceView = viewRowItem;
    			}
    			
    			// Final copy of the loop counter so the anonymous listener can capture it.
    			final int currentQuestionChoiceIndex = questionChoiceIndex;
    			// Listeners are attached only outside answer mode, so choices cannot be changed
    			// while the result is shown.
    			viewRowItem.setOnClickListener(new OnClickListener() {
    	             
    	            @Override
    	            public void onClick(View v) {
    	            	// The pick is written to the model first; it is overwritten with an empty
    	            	// string below if this tap deselects.
    	            	question.setmSelectedAnswer(String.valueOf(currentQuestionChoiceIndex + 1));
    	            	// Un-highlights the old row before deciding, so at most one row is ever
    	            	// highlighted.
    	            	if( previousSelectedChoiceView != null )
    	            	{
    	            		( previousSelectedChoiceView.findViewById(R.id.choice_wrapper) ).setBackgroundResource(R.drawable.customshapebutton);
    	            		( previousSelectedChoiceView.findViewById(R.id.choice_index) ).setBackgroundResource(R.drawable.customshapebutton_choice_button);
    	            	}
    	            	// Tapping the already picked row toggles it off and leaves no stored pick.
    	            	if( v.equals(previousSelectedChoiceView) )
   		            	{
    	            		previousSelectedChoiceView = null;
    	            		question.setmSelectedAnswer("");
   		            	}
    	            	else
    	            	{
	    	            	( v.findViewById(R.id.choice_wrapper) ).setBackgroundResource(R.drawable.customshapebutton_black_border);
	    	 				( v.findViewById(R.id.choice_index) ).setBackgroundResource(R.drawable.customshapebutton_choice_button_selected);
    	            		previousSelectedChoiceView = v;
    	            	}
    	            }
    	        });
    		}
    		
    		questionChoices.addView(viewRowItem);
    		questionChoiceIndex++;
    	}
    	
    	if( displayAnswer == true )
    	{
    		// Clearing after the loop, once all rows are styled, means checking an answer discards
    		// the pick, and the next normal redraw of this question shows nothing selected.
    		question.setmSelectedAnswer("");
    	}
    }

	/*======================================================================================================
	 * method name: onPreviousClick()
	 * parameters: none
	 * return type: void
	 * 
	 * purpose: handles on previous click - show previous question; show a message on the first question
	 *======================================================================================================
	 */
	protected void onPreviousClick() 
	{
		// At the first question the cursor stays put and a message is shown instead.
		if( currentQuestion == 0 )
		{
			CommonMethods.displayToast(this, getString(R.string.on_first_question_message), Toast.LENGTH_SHORT);
		}
		else if( currentQuestion > 0 )
		{
			currentQuestion -= 1;
			this.setTestQuestion();
    	}	
	}
	
	/*======================================================================================================
	 * method name: onNextClick()
	 * parameters: none
	 * return type: void
	 * 
	 * purpose: handles on next click - show next question; show a message on the last question 
	 *======================================================================================================
	 */
	private void onNextClick() 
	{
		// Advances first and rolls back when past the end: with 4 questions, a tap at index 3
		// tries 4, returns to 3 and shows the no-more-questions message.
		currentQuestion += 1;
		if( currentQuestion < mQuestions.size() )
		{
			this.setTestQuestion();
		}
		else
		{
			currentQuestion -= 1;
			CommonMethods.displayToast(this, getString(R.string.no_more_question_message), Toast.LENGTH_SHORT);
		}
	}
}
