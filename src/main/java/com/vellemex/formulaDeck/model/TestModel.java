/*
 * Persists a test's definition in the test table through ORMLite and also carries result and
 * progress values that are set in memory only. Annotated fields are read and written as columns.
 * The fields without an annotation start at zero or null on every load and must be filled by
 * whoever uses the object: sections, question count, marks, score, rank, percentile, topper and
 * average scores, answer counts and time left. The test category and the test-series links are
 * loaded along with the test, so a queried test arrives with both already populated.
 */
package com.vellemex.formulaDeck.model;

import com.vellemex.formulaDeck.enums.TestStatusEnum;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "test")
public class TestModel extends AbstractBaseModel {

	@DatabaseField(columnName = "name")
	private String mName;

	/**
	 * Not a column; stays null after a query until setSections supplies the list.
	 */
	private List<TestSectionModel> mTestSections;

	/**
	 * Boxed Long, so a null column stays null; unboxing a missing time into a long throws
	 * NullPointerException.
	 */
	@DatabaseField(columnName = "end_time")
	private Long mEndTime;
	@DatabaseField(columnName = "start_time")
	private Long mStartTime;
	@DatabaseField(columnName = "instructions")
	private String mInstructions;
	@DatabaseField(columnName = "test_code")
	private String mTestCode;
	
	@DatabaseField(columnName = "max_marks")
	private int mMaxMarks;

	@DatabaseField(columnName = "duration")
	private int mDuration;

	/**
	 * Only the category id is stored; auto-refresh fills in the rest of TestCategoryModel when the
	 * test is read.
	 */
	@DatabaseField(columnName = "test_category_id", foreign = true, foreignAutoRefresh = true)
	private TestCategoryModel mTestCategory;

	@DatabaseField(columnName = "test_content_type")
	private String mTestContentType;

	/**
	 * Stored as the enum's integer ordinal, so reordering or inserting TestStatusEnum constants
	 * changes how existing rows are read back.
	 */
	@DatabaseField(columnName = "status", dataType = DataType.ENUM_INTEGER)
	private TestStatusEnum mStatus;

	/**
	 * This field and the marks fields below have no annotation, so they are not persisted; they
	 * hold values computed or received after loading.
	 */
	private int mQuestionCount;

	private double mPositiveMarksObtained;
	private double mNegativeMarksObtained;

	// The parent content
	@DatabaseField(columnName = "parent_content_id")
	private int mParentContentId;
	
	/**
	 * Not persisted, so a reloaded test reports zero until setTimeLeft is called again.
	 */
	private int mTimeLeft;

	/**
	 * Eager collection of testseries_test rows whose test_id points at this test, fetched together
	 * with the test itself.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<TestSeriesTestModel> mTestSeries;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public int getMaxMarks() {
		return mMaxMarks;
	}

	public void setMaxMarks(int maxMarks) {
		this.mMaxMarks = maxMarks;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	public String getTestCode() {
		return mTestCode;
	}

	public void setTestCode(String testCode) {
		this.mTestCode = testCode;
	}
	public TestCategoryModel getTestCategory() {
		return mTestCategory;
	}

	public void setTestCategory(TestCategoryModel testCategory) {
		this.mTestCategory = testCategory;
	}

	public TestStatusEnum getStatus() {
		return mStatus;
	}

	public void setStatus(TestStatusEnum status) {
		this.mStatus = status;
	}

	public Long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(Long startTime) {
		this.mStartTime = startTime;
	}

	public Long getEndTime() {
		return mEndTime;
	}

	public void setEndTime(Long endTime) {
		this.mEndTime = endTime;
	}

	public String getInstructions() {
		return mInstructions;
	}

	public void setInstructions(String instructions) {
		this.mInstructions = instructions;
	}

	public List<TestSectionModel> getSections() {
		return mTestSections;
	}

	public void setSections(List<TestSectionModel> testSections) {
		this.mTestSections = testSections;
	}

	public int getQuestionCount() {
		return mQuestionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.mQuestionCount = questionCount;
	}

	/**
	 * Held only in memory, like the rank, percentile, topper and average scores below; none of
	 * them has a column.
	 */
	private double mScore;

	public double getScore() {
		return mScore;
	}

	public void setScore(double score) {
		this.mScore = score;
	}

	private int mRank;

	public int getRank() {
		return mRank;
	}

	public void setRank(int rank) {
		this.mRank = rank;
	}

	private double mPercentile;

	public double getPercentile() {
		return mPercentile;
	}

	public void setPercentile(double percentile) {
		this.mPercentile = percentile;
	}
	private double mToperScore;

	public double getToperScore() {
		return mToperScore;
	}

	public void setToperScore(double toperScore) {
		this.mToperScore = toperScore;
	}

	private double mAvgScore;

	public double getAvgScore() {
		return mAvgScore;
	}

	public void setAvgScore(double avgScore) {
		this.mAvgScore = avgScore;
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

	public ForeignCollection<TestSeriesTestModel> getTestSeries() {
		return mTestSeries;
	}

	public void setTestSeries(ForeignCollection<TestSeriesTestModel> testSeries) {
		mTestSeries = testSeries;
	}

	public int getTimeLeft() {
		return mTimeLeft;
	}

	public void setTimeLeft(int timeLeft) {
		this.mTimeLeft = timeLeft;
	}

}
