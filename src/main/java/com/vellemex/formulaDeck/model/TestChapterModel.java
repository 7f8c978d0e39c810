/*
 * Maps one test_chapter row that links a test to a chapter. Each column holds the other row's id,
 * and auto-refresh loads the full TestModel and ChapterModel whenever this row is queried.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "test_chapter")
public class TestChapterModel extends AbstractBaseModel {

	@DatabaseField(columnName = "test_id", foreign = true,foreignAutoRefresh=true)
	private TestModel mTest;
	@DatabaseField(columnName = "chapter_id", foreign = true,foreignAutoRefresh=true)
	private ChapterModel mChapter;

	public TestModel getTest() {
		return mTest;
	}

	public void setTest(TestModel test) {
		this.mTest = test;
	}

	public ChapterModel getChapter() {
		return mChapter;
	}

	public void setChapter(ChapterModel chapter) {
		this.mChapter = chapter;
	}

}
