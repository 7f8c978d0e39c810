/*
 * Maps a chapter table row and links the chapter to a subject and a super chapter. Chapters sort
 * first by their super chapter's sequence and then by their own seq. The subject_id and
 * super_chapter_id columns are each mapped twice, once as a raw id string and once as an
 * auto-refreshed foreign object. The two fields without a column hold only in-memory list display
 * state.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "chapter")
public class ChapterModel extends AbstractBaseModel implements Comparable<ChapterModel>{
    @DatabaseField(columnName = "name")
    private String mName;

    @DatabaseField(columnName = "seq")
    private int mSequence;

    @DatabaseField(columnName = "subject_id")
    private String mSubjectId;

    @DatabaseField(columnName = "super_chapter_id")
    private String mSuperChapterId;

    /**
     * Shares the subject_id column with mSubjectId; foreignAutoRefresh makes ORMLite load the
     * referenced SubjectModel when the chapter row is read.
     */
    @DatabaseField(columnName = "subject_id", foreign = true, foreignAutoRefresh = true )
    private SubjectModel mSubject;

    @DatabaseField(columnName = "icon_path")
    private String mIconPath;

    /**
     * Shares super_chapter_id with mSuperChapterId and is loaded on read; compareTo depends on it,
     * so chapters being sorted must have it set.
     */
    @DatabaseField(columnName = "super_chapter_id", foreign = true, foreignAutoRefresh = true )
    private SuperChapterModel mSuperChapter;

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public String getSuperChapterId() {
        return mSuperChapterId;
    }

    public void setSuperChapterId(String mSuperChapterId) {
        this.mSuperChapterId = mSuperChapterId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getSeq() {
        return mSequence;
    }

    public void setSeq(int seq) {
        this.mSequence = seq;
    }

    public SubjectModel getSubject() {
        return mSubject;
    }

    public void setSubject(SubjectModel mSubject) {
        this.mSubject = mSubject;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public void setIconPath(String mIconPath) {
        this.mIconPath = mIconPath;
    }

    public SuperChapterModel getSuperChapter() {
        return mSuperChapter;
    }

    public void setSuperChapter(SuperChapterModel mSuperChapter) {
        this.mSuperChapter = mSuperChapter;
    }

    @Override
    public String toString() {
        // Returns the UUID key, so a chapter shown as a string shows its id, not its name.
        return getId();
    }

    /**
     * Not a column: set by callers to mark a chapter that should show its super chapter's heading,
     * and never stored.
     */
    private boolean displaySuperChapterHeading;

    public boolean isDisplaySuperChapterHeading() {
        return displaySuperChapterHeading;
    }

    public void setDisplaySuperChapterHeading(boolean displaySuperChapterHeading) {
        this.displaySuperChapterHeading = displaySuperChapterHeading;
    }

    /**
     * Not a column and false on each new instance; the accessors box it as Boolean, so passing
     * null to the setter throws on unboxing.
     */
    private boolean isLastItemOfSuperChapter = false;

    public Boolean getIsLastItemOfSuperChapter() {
        return isLastItemOfSuperChapter;
    }

    public void setIsLastItemOfSuperChapter(Boolean isLastItemOfSuperChapter) {
        this.isLastItemOfSuperChapter = isLastItemOfSuperChapter;
    }

    /**
     * Both chapters must have a non-null super chapter, or this throws a NullPointerException.
     * Example: super sequences 2 and 1 give 1 with no look at seq. With equal super sequences, seq
     * 3 against 5 gives -1. When both levels match it gives 0, and the two chapters count as
     * equal.
     */
    @Override
    public int compareTo(ChapterModel f) {
        if (this.getSuperChapter().getSequence() > f.getSuperChapter().getSequence()) {
            return 1;
        } else if (this.getSuperChapter().getSequence() < f.getSuperChapter().getSequence()) {
            return -1;
        } else {
            if (this.getSeq() > f.getSeq()) {
                return 1;
            } else if (this.getSeq() < f.getSeq()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
