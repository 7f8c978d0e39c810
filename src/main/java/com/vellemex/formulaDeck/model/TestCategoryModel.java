package com.vellemex.formulaDeck.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * The category of a test, referenced by TestModel.
 */
@DatabaseTable(tableName = "testcategory")
public class TestCategoryModel extends AbstractBaseModel {
}
