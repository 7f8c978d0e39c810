package com.vellemex.formulaDeck.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A series of tests, referenced by TestSeriesTestModel.
 */
@DatabaseTable(tableName = "testseries")
public class TestSeriesModel extends AbstractBaseModel {
}
