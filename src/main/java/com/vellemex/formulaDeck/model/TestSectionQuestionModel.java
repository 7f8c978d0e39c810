/*
 * Maps one question placed in a test section, in testsection_question, together with the answer
 * given, the flag, and the marks awarded for a right or wrong answer. The question and section are
 * stored as ids and auto-refreshed into full objects on load. Time spent and visit state are kept
 * only in memory, so each loaded row restarts with zero time and the Unvisited state.
 */
package com.vellemex.formulaDeck.model;

import com.vellemex.formulaDeck.enums.QuestionVisitStateEnum;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "testsection_question")
public class TestSectionQuestionModel extends AbstractBaseModel {

	@DatabaseField(columnName = "question_id", foreign = true, foreignAutoRefresh = true)
	private QuestionModel mQuestion;
	@DatabaseField(columnName = "testsection_id", foreign = true, foreignAutoRefresh = true)
	private TestSectionModel mTestSection;

	/**
	 * Read and written through getYourAnswer and setYourAnswer; the field name's spelling does not
	 * affect the column, which is your_answer.
	 */
	@DatabaseField(columnName = "your_answer")
	private String mYourAnwser;

	@DatabaseField(columnName = "is_flagged")
	private boolean mFlagged;

	private int mYourTimeSpent;
	/**
	 * Starts as Unvisited for every new or loaded object, because it has no column.
	 */
	private QuestionVisitStateEnum mVisitedState = QuestionVisitStateEnum.Unvisited;
	@DatabaseField(columnName = "positive_marks")
	private double mPositiveMarks;

	public QuestionVisitStateEnum getVisitedState() {
		return mVisitedState;
	}

	public void setVisitedState(QuestionVisitStateEnum visitedState) {
		this.mVisitedState = visitedState;
	}

	@DatabaseField(columnName = "negative_marks")
	private double mNegativeMarks;

	public TestSectionModel getTestSection() {
		return mTestSection;
	}

	public void setTestSection(TestSectionModel testSection) {
		this.mTestSection = testSection;
	}

	public QuestionModel getQuestion() {
		return mQuestion;
	}

	public void setQuestion(QuestionModel question) {
		this.mQuestion = question;
	}

	/**
	 * Kept as a String column, not a number.
	 */
	@DatabaseField(columnName = "test_question_seq")
	private String mTestQuestionSequence;

	public double getPositiveMarks() {
		return mPositiveMarks;
	}

	public void setPositiveMarks(double positiveMarks) {
		this.mPositiveMarks = positiveMarks;
	}

	public double getNegativeMarks() {
		return mNegativeMarks;
	}

	public void setNegativeMarks(double negativeMarks) {
		this.mNegativeMarks = negativeMarks;
	}

	public String getTestQuestionSequence() {
		return mTestQuestionSequence;
	}

	public void setTestQuestionSequence(String testQuestionSequence) {
		this.mTestQuestionSequence = testQuestionSequence;
	}

	public String getYourAnswer() {
		return mYourAnwser;
	}

	public void setYourAnswer(String yourAnswer) {
		this.mYourAnwser = yourAnswer;
	}

	public boolean isFlagged() {
		return mFlagged;
	}

	/**
	 * Sets the same flag that isFlagged reads and that is stored in is_flagged.
	 */
	public void setFlaggedOut(boolean isFlaggedOut) {
		this.mFlagged = isFlaggedOut;
	}

	public int getYourTimeSpent() {
		return mYourTimeSpent;
	}

	public void setYourTimeSpent(int yourTimeSpent) {
		this.mYourTimeSpent = yourTimeSpent;
	}

}
