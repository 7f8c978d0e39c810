/*
 * Maps one testseries_test row linking a test series to a test by their ids. Both sides are
 * auto-refreshed on load, and TestModel's eager test-series collection gathers these rows through
 * test_id.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "testseries_test")
public class TestSeriesTestModel extends AbstractBaseModel {

	@DatabaseField(columnName = "testseries_id", foreign = true, foreignAutoRefresh = true)
	private TestSeriesModel mTestSeries;

	@DatabaseField(columnName = "test_id", foreign = true, foreignAutoRefresh = true)
	private TestModel mTest;

	public TestSeriesModel getTestSeries() {
		return mTestSeries;
	}

	public void setTestSeries(TestSeriesModel testSeries) {
		mTestSeries = testSeries;
	}

	public TestModel getTest() {
		return mTest;
	}

	public void setTest(TestModel test) {
		mTest = test;
	}

}
