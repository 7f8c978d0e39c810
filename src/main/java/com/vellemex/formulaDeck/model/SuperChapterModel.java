/*
 * Maps a super_chapter row: a named group within a subject, with a sequence that
 * ChapterModel.compareTo uses to order chapters across groups. The chapters list is not a column;
 * it holds the group's chapters in memory and starts empty.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "super_chapter")
public class SuperChapterModel extends AbstractBaseModel {

    @DatabaseField(columnName = "name")
    private String mName;

    @DatabaseField(columnName = "subject_id")
    private String mSubjectId;

    /**
     * Package-private, unlike the other fields; it shares subject_id with mSubjectId as an
     * auto-refreshed SubjectModel.
     */
    @DatabaseField(columnName = "subject_id", foreign = true, foreignAutoRefresh = true )
    SubjectModel mSubject;

    @DatabaseField(columnName = "seq")
    private int mSequence;

    /**
     * Not a column: filled by callers, empty on instances ORMLite creates.
     */
    public ArrayList<ChapterModel> chapters = new ArrayList<>();

    public SuperChapterModel() {
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here; passing null
     * replaces the empty default with null.
     */
    public SuperChapterModel(String mName, int mSequence, String mSubjectId, SubjectModel mSubject,
                             ArrayList<ChapterModel> chapters) {
        this.mName = mName;
        this.mSequence = mSequence;
        this.mSubjectId = mSubjectId;
        this.mSubject = mSubject;
        this.chapters = chapters;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int sequence) {
        this.mSequence = sequence;
    }

    public SubjectModel getSubject() {
        return mSubject;
    }

    public void setSubject(SubjectModel mSubject) {
        this.mSubject = mSubject;
    }

    public String getmSubjectId() {
        return mSubjectId;
    }

    public void setmSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    @Override
    public String toString() {
        // Returns the UUID key rather than the group's name.
        return getId();
    }
}
