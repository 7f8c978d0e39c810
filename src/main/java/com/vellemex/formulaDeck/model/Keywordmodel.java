/*
 * Maps a keywords row: a keyword string tagged with a type code and the int ids of the formula,
 * subject, super chapter, chapter, cheat sheet and topic it relates to. None of these ids is
 * mapped as a foreign object, so reading a keyword loads no related rows and the class holds only
 * the raw numbers.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "keywords")
public class Keywordmodel extends AbstractBaseModel {
    @DatabaseField(columnName = "keyword")
    private String mKeyword;
    /**
     * This id and each id below default to 0 on a new instance until they are set or read from a
     * row.
     */
    @DatabaseField(columnName = "formula_id")
    private int mFormulaId;

    @DatabaseField(columnName = "subject_id")
    private int mSubjectId;

    @DatabaseField(columnName = "super_chapter_id")
    private int mSuperChapterId;

    @DatabaseField(columnName = "chapter_id")
    private int mChapterId;

    @DatabaseField(columnName = "cheatsheet_id")
    private int mCheatSheetId;

    @DatabaseField(columnName = "topic_id")
    private int mTopicId;

    /**
     * An int code; this class puts no range or meaning on it.
     */
    @DatabaseField(columnName = "keyword_type")
    private int mKeywordType;



    public String getmKeyword() {
        return mKeyword;
    }

    public void setmKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public int getmFormulaId() {
        return mFormulaId;
    }

    public void setmFormulaId(int mFormulaId) {
        this.mFormulaId = mFormulaId;
    }

    public int getmSubjectId() {
        return mSubjectId;
    }

    public void setmSubjectId(int mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public int getmSuperChapterId() {
        return mSuperChapterId;
    }

    public void setmSuperChapterId(int mSuperChapterId) {
        this.mSuperChapterId = mSuperChapterId;
    }

    public int getmChapterId() {
        return mChapterId;
    }

    public void setmChapterId(int mChapterId) {
        this.mChapterId = mChapterId;
    }

    public int getmCheatSheetId() {
        return mCheatSheetId;
    }

    public void setmCheatSheetId(int mCheatSheetId) {
        this.mCheatSheetId = mCheatSheetId;
    }

    public int getmTopicId() {
        return mTopicId;
    }

    public void setmTopicId(int mTopicId) {
        this.mTopicId = mTopicId;
    }

    public int getmKeywordType() {
        return mKeywordType;
    }

    public void setmKeywordType(int mKeywordType) {
        this.mKeywordType = mKeywordType;
    }

}
