/*
 * Maps one topic row with its name, icon path, order, subject, chapter and optional parent topic.
 * The subject, chapter and parent columns are each bound to two fields: a plain int id and an
 * auto-refreshed foreign object. The formula total is kept only in memory.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "topic")
public class TopicModel extends AbstractBaseModel {

	@DatabaseField(columnName = "name")
	private String mName;

	/**
	 * Same column as mSubject below; this field holds the raw id.
	 */
	@DatabaseField(columnName = "subject_id")
	private int mSubjectId;

	@DatabaseField(columnName = "chapter_id")
	private int mChapterId;

	@DatabaseField(columnName = "icon_path")
	private String mIconPath;

	@DatabaseField(columnName = "parent_topic_id")
	private int mParentTopicId;

	@DatabaseField(columnName = "chapter_id", foreign = true, foreignAutoRefresh = true)
	private ChapterModel mChapter;

	@DatabaseField(columnName = "subject_id", foreign = true, foreignAutoRefresh = true)
	private SubjectModel mSubject;
	
	/**
	 * Points at another row of this same table; ORMLite caps how many levels of such chained
	 * auto-refreshes it performs.
	 */
	@DatabaseField(columnName = "parent_topic_id", foreign = true,foreignAutoRefresh=true)
	private TopicModel mParentTopic;
	
	@DatabaseField(columnName = "seq")
	private int mSequence;

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public int getmSequence() {
		return mSequence;
	}

	public void setmSequence(int mSequence) {
		this.mSequence = mSequence;
	}

	public int getmChapterId() {
		return mChapterId;
	}

	public void setmChapterId(int mChapterId) {
		this.mChapterId = mChapterId;
	}

	public int getmSubjectId() {
		return mSubjectId;
	}

	public void setmSubjectId(int mSubjectId) {
		this.mSubjectId = mSubjectId;
	}

	public String getmIconPath() {
		return mIconPath;
	}

	public void setmIconPath(String mIconPath) {
		this.mIconPath = mIconPath;
	}

	public int getmParentTopicId() {
		return mParentTopicId;
	}

	public void setmParentTopicId(int mParentTopicId) {
		this.mParentTopicId = mParentTopicId;
	}

	public ChapterModel getmChapter() {
		return mChapter;
	}

	public void setmChapter(ChapterModel mChapter) {
		this.mChapter = mChapter;
	}

	public SubjectModel getmSubject() {
		return mSubject;
	}

	public void setmSubject(SubjectModel mSubject) {
		this.mSubject = mSubject;
	}

	
	public TopicModel getmParentTopic() {
		return mParentTopic;
	}

	public void setmParentTopic(TopicModel mParentTopic) {
		this.mParentTopic = mParentTopic;
	}

	/**
	 * No column; stays zero after loading until setTotalFormulaCount is called.
	 */
	private int totalFormulaCount;

	public int getTotalFormulaCount() {
		return totalFormulaCount;
	}

	public void setTotalFormulaCount( int totalFormulaCount) {
		this.totalFormulaCount = totalFormulaCount;
	}

	/**
	 * Returns the id from the base class rather than the name, so any text built from this object
	 * shows the topic id.
	 */
	@Override
	public String toString() {
		return getId();
	}
}
