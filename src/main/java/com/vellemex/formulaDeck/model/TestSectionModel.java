/*
 * Maps one section of a test in the testsection table, ordered within its test by the seq column.
 * The section's name, instructions, order, maximum marks and owning test are persisted. The
 * question list, visited flag, question counts and marks obtained live only in memory and must be
 * set after loading. The owning test is auto-refreshed, so each loaded section carries a populated
 * TestModel.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "testsection")
public final class TestSectionModel extends AbstractBaseModel {

	@DatabaseField(columnName = "name")
	private String mName;
	
	@DatabaseField(columnName = "instructions")
	private String mInstructions;

	@DatabaseField(columnName = "seq")
	private int mSequence;

	@DatabaseField(columnName = "max_marks")
	private int mMaxMarks;

	/**
	 * Stores the owning test's id in test_id; this is the link back to the test the section
	 * belongs to.
	 */
	@DatabaseField(columnName = "test_id", foreign = true, foreignAutoRefresh = true)
	private TestModel mTest;

	/**
	 * In-memory only; every loaded section starts as not visited (false).
	 */
	private boolean mVisited;


	/**
	 * Not a column; null after a query until setQuestions provides the section's question rows.
	 */
	private List<TestSectionQuestionModel> mQuestions;

	public List<TestSectionQuestionModel> getQuestions() {
		return mQuestions;
	}

	public void setQuestions(List<TestSectionQuestionModel> questions) {
		this.mQuestions = questions;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public TestModel getTest() {
		return mTest;
	}

	public void setTest(TestModel test) {
		this.mTest = test;
	}

	public int getmSequence() {
		return mSequence;
	}

	public void setSequence(int sequence) {
		this.mSequence = sequence;
	}

	public int getMaxMarks() {
		return mMaxMarks;
	}

	public void setMaxMarks(int maxMarks) {
		this.mMaxMarks = maxMarks;
	}

	public String getInstructions() {
		return mInstructions;
	}

	public void setInstructions(String instructions) {
		this.mInstructions = instructions;
	}

	/**
	 * This count, the answer counts and the marks obtained below have no columns and default to
	 * zero.
	 */
	private int mQuestionCount;

	public int getQuestionCount() {
		return mQuestionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.mQuestionCount = questionCount;
	}

	private int mCorrectQuestionCount;
	private int mIncorrectQuestionCount;

	public int getCorrectQuestionCount() {
		return mCorrectQuestionCount;
	}

	public void setCorrectQuestionCount(int correctQuestionCount) {
		this.mCorrectQuestionCount = correctQuestionCount;
	}

	public int getIncorrectQuestionCount() {
		return mIncorrectQuestionCount;
	}

	public void setIncorrectQuestionCount(int incorrectQuestionCount) {
		this.mIncorrectQuestionCount = incorrectQuestionCount;
	}

	private double mPositiveMarksObtained;
	private double mNegativeMarksObtained;

	public double getPositiveMarksObtained() {
		return mPositiveMarksObtained;
	}

	public void setPositiveMarksObtained(double positiveMarksObtained) {
		this.mPositiveMarksObtained = positiveMarksObtained;
	}

	public double getNegativeMarksObtained() {
		return mNegativeMarksObtained;
	}

	public void setNegativeMarksObtained(double negativeMarksObtained) {
		this.mNegativeMarksObtained = negativeMarksObtained;
	}

	/**
	 * Built by string concatenation, so mTest contributes whatever its own toString returns.
	 */
	@Override
	public String toString() {
		return "TestSectionModel [mName=" + mName + ", mTest=" + mTest
				+ ", mSequence=" + mSequence + ", mMaxMarks=" + mMaxMarks
				+ ", mInstructions=" + mInstructions + "]";
	}

	public boolean isVisited() {
		return mVisited;
	}

	public void setVisited(boolean mVisited) {
		this.mVisited = mVisited;
	}

}
