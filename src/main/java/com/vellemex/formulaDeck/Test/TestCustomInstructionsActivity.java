/*
 * Shows a three-column details table for a multi-formula test in one of two modes, chosen by the
 * "is_test_start_screen" extra. In start mode it loads the questions of every formula id in
 * "ID_ARRAY" and sizes the test by how many formulas were picked. It then shows the question
 * count, duration and marks, and its button replaces this screen with TestQuestionsActivity,
 * passing the ids and the count. Otherwise it reads the finished test's figures from the extras
 * and shows time taken, questions attempted and marks, with a button that only closes the screen.
 * Both modes fill the table through setTestDetailsView.
 */
package com.vellemex.formulaDeck.Test;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.CommonMethods;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.model.QuestionModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;

import java.util.Arrays;
import java.util.List;

public class TestCustomInstructionsActivity extends AbstractBaseActivity
{
	/**
	 * Formula ids from the launching intent; passed on unchanged to the test screen.
	 */
	private String[] mFormulaIds;
	/**
	 * Stays null when the query finds no questions, which onCreate treats as no test.
	 */
	private List<QuestionModel> mQuestions;
	/**
	 * Number of questions the test will ask, capped by the tier below and by how many questions
	 * exist.
	 */
	private int numberOfQuestions;
	private boolean isStartTestScreen;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.start_test_view);
        // Shows the action bar up arrow, which onOptionsItemSelected handles.
        getActionBar().setDisplayHomeAsUpEnabled(true);
                
        Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			mFormulaIds = extras.getStringArray("ID_ARRAY");
			isStartTestScreen = extras.getBoolean("is_test_start_screen");
			if( isStartTestScreen )
			{
	            getTestQuestions();
	            
	            //set number of questions
	            if( mQuestions != null && mQuestions.size() > 0 )
	            {
	            	int totalQuestions = mQuestions.size();
	            	// Tiers go by number of formulas, not questions: e.g. 17 ids with 40 questions
	            	// fall in the under-20 tier and give min(15, 40) = 15, while 12 ids with only
	            	// 6 questions give 6.
	            	if( mFormulaIds.length < 15 )				numberOfQuestions = Math.min(10, totalQuestions);
	            	else if( mFormulaIds.length < 20 )			numberOfQuestions = Math.min(15, totalQuestions);
	            	else if( mFormulaIds.length < 25 )			numberOfQuestions = Math.min(20, totalQuestions);
	            	else if( mFormulaIds.length < 30 )			numberOfQuestions = Math.min(25, totalQuestions);
	            	else										numberOfQuestions = Math.min(30, totalQuestions);
	            	
		            // Duration allows one minute per question and marks are five per question, so
		            // 15 questions show "15min." and 75.
		            this.setTestDetailsView(
		            		getResources().getString(R.string.test_questions),
		            		getResources().getString(R.string.duration), 
		            		getResources().getString(R.string.test_marks),
		            		getStringValue(numberOfQuestions),
		            		getStringValue(numberOfQuestions) + "min.",
		            		getStringValue(numberOfQuestions * 5) 
		            		);
		            
		            Button start_test_btn = (Button) findViewById(R.id.btn_start_test);
		            start_test_btn.setOnClickListener(new OnClickListener() {
		 
		                @Override
		                public void onClick(View v) 
		                {
		                	//finish this activity
		                	TestCustomInstructionsActivity.this.finish();
		                	
		                	//launch test activity
		                	Intent intent = new Intent( TestCustomInstructionsActivity.this, TestQuestionsActivity.class);
		                	// The bundle reuses the "ID_ARRAY" key and adds the chosen count; this
		                	// screen is finished just before, so leaving the test does not come
		                	// back here.
		                	final Bundle bundle = new Bundle();
		                	bundle.putStringArray("ID_ARRAY", mFormulaIds );
		                	bundle.putInt("number_of_questions", numberOfQuestions);
		                	intent.putExtras(bundle);
		                	startActivity(intent);
		                	CommonMethods.displayToast(TestCustomInstructionsActivity.this, "Starting Test", Toast.LENGTH_SHORT);
		                }
		            });
	            }
	            else
	            {
	            	// With no questions for the chosen formulas, the screen closes at once.
	            	CommonMethods.displayToast(this, "No Test Present", Toast.LENGTH_SHORT);
	            	this.finish();
	            }
			}
			else
			{
				// Result mode: every figure comes from the extras, and a missing int extra reads
				// as 0.
				this.setTitle(getString(R.string.test_result_label));
				String duration = extras.getString("test_duration");
				int questionsAttempted = extras.getInt("test_questions_attempted");
				int correctAnswers = extras.getInt("test_correct_answers");
				int totalQuestions = extras.getInt("test_total_questions");
				// Marks use the same five per question, e.g. 7 correct of 10 shows "35/50".
				this.setTestDetailsView(
		            		getResources().getString(R.string.time_taken),
		            		getResources().getString(R.string.questions_attempted), 
		            		getResources().getString(R.string.marks_obtained),
		            		duration,
		            		getStringValue(questionsAttempted) + "/" + getStringValue(totalQuestions),
		            		getStringValue(correctAnswers * 5) + "/" + getStringValue(totalQuestions * 5) 
		            		);
		        Button start_test_btn = (Button) findViewById(R.id.btn_start_test);	
		        // The same button is relabelled and here only closes the screen.
		        start_test_btn.setText("END TEST");
		        start_test_btn.setOnClickListener(new OnClickListener() {
					 
	                @Override
	                public void onClick(View v) 
	                {
	                	TestCustomInstructionsActivity.this.finish();
	                }
	            });
			}
		}
    }
	
	/*======================================================================================================
	 * method name:  setTestDetailsView() 
	 * parameters:   String field1Key, String field2Key, String field3Key, String field1Value, String field2Value, String field3Value
	 * return type:  void
	 * 
	 * purpose:      fills the test details table with a header row and a value row
	 *======================================================================================================
	 */
	private void setTestDetailsView(String field1Key, String field2Key, String field3Key, String field1Value, String field2Value, String field3Value)
    {
    	// Rebuilds the table on each call: first a header row holding the three keys in bold on
    	// the section header colour, then a white row holding the three values.
    	LayoutInflater inflater = LayoutInflater.from(this);
    	LinearLayout viewSectionDetails = (LinearLayout) findViewById(R.id.test_details_linear_layout);
    	viewSectionDetails.removeAllViews();
    	View viewRowItem = inflater.inflate(R.layout.test_section_table_row, null);
    	viewRowItem.setBackgroundColor(getResources().getColor(R.color.section_header_bg));
    	// Columns are filled by position: the view ids name the start-mode fields, but in result
    	// mode the first column holds time taken, the second questions attempted and the third
    	// marks.
    	TextView field1KeyTV = (TextView) viewRowItem.findViewById(R.id.tv_questions_count);
    	field1KeyTV.setTextAppearance(inflater.getContext(), R.style.Text_Bold_AllWrap);
	    field1KeyTV.setText(field1Key);
	    TextView field2KeyTV = (TextView) viewRowItem.findViewById(R.id.tv_duration);
	    field2KeyTV.setTextAppearance(inflater.getContext(), R.style.Text_Bold_AllWrap);
	    field2KeyTV.setText(field2Key);
	    TextView field3KeyTV = (TextView) viewRowItem.findViewById(R.id.tv_marks);
	    field3KeyTV.setTextAppearance(inflater.getContext(), R.style.Text_Bold_AllWrap);
	    field3KeyTV.setText(field3Key);
    	
	    viewSectionDetails.addView(viewRowItem);
	    
	    viewRowItem = inflater.inflate(R.layout.test_section_table_row, null);
	    viewRowItem.setBackgroundColor(getResources().getColor(R.color.white));
	    TextView field1ValueTV = (TextView) viewRowItem.findViewById(R.id.tv_questions_count);
	    field1ValueTV.setText(field1Value);
	    // The row is attached before its last two values are set; they still appear because the
	    // TextViews belong to that attached row.
	    viewSectionDetails.addView(viewRowItem);
    	TextView field2ValueTV = (TextView) viewRowItem.findViewById(R.id.tv_duration);
    	field2ValueTV.setText(field2Value);
    	TextView field3ValueTV = (TextView) viewRowItem.findViewById(R.id.tv_marks);
    	field3ValueTV.setText(field3Value);
    }

	private void getTestQuestions()
	{
		GeneralDao generalDao = new GeneralDao();
		// Fetches in one query all questions whose formula_id is any of the picked ids.
		List<QuestionModel> questions = generalDao.queryValueInList(QuestionModel.class, "formula_id", Arrays.asList(mFormulaIds));
		
		// mQuestions is assigned only for a non-empty result and is left null otherwise.
		if (questions.size() > 0 )
		{
			mQuestions = questions;
		}
	}
	
	public String getStringValue(Object object)
	{
		// Formats the numbers shown in the table as text.
		return String.valueOf(object);
	}
	
	/*======================================================================================================
	 * method name:  onOptionsItemSelected() 
	 * parameters:   MenuItem item
	 * return type:  boolean
	 * 
	 * purpose:      action bar events
	 *======================================================================================================
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        boolean handled = false;
        switch (item.getItemId()) {
        	// The up arrow closes the screen the same way back does, with the same slide-out
        	// animation.
        	case android.R.id.home:
                goBack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        
        return handled;
    }
	
	/*======================================================================================================
	 * method name:  onBackPressed() 
	 * parameters:   none
	 * return type:  void
	 * 
	 * purpose:      button events
	 *======================================================================================================
	 */
	@Override
	public void onBackPressed() 
	{
		// The default back handling runs first; goBack then finishes and sets the slide
		// transition.
		super.onBackPressed();
		goBack();
	}	
	
	/*======================================================================================================
	 * method name:  goBack() 
	 * parameters:   none
	 * return type:  void
	 * 
	 * purpose:      goes to previous screen
	 *======================================================================================================
	 */
	private void goBack()
	{
		TestCustomInstructionsActivity.this.finish();
		// Called right after finish so the slide animations replace the default exit transition.
		TestCustomInstructionsActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
