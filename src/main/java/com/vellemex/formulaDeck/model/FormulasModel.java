/*
 * Maps a formulas row: formula text placed under a chapter and a topic. Each formula also has a
 * stored web view height, a memorize mark kept as an int, and lazily loaded collections of its
 * legends and constant parameters. Formulas sort by their topic's sequence alone.
 * displayTopicHeading and isChecked are not columns and only carry in-memory display and selection
 * state.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "formulas")
public class FormulasModel extends AbstractBaseModel implements Comparable<FormulasModel> {

    @DatabaseField(columnName = "name")
    private String mName;

    @DatabaseField(columnName = "seq")
    private int mSeq;

    /**
     * The subject, super chapter, chapter and topic ids are held as int. chapter_id and topic_id
     * are also mapped as foreign objects further down.
     */
    @DatabaseField(columnName = "subject_id")
    private int mSubjectId;

    @DatabaseField(columnName = "super_chapter_id")
    private int mSuperChapterId;

    @DatabaseField(columnName = "chapter_id")
    private int mChapterId;

    @DatabaseField(columnName = "formula_text")
    private String mFormulaText;

    /**
     * Stored as an int flag; this class gives its values no meaning beyond what callers set.
     */
    @DatabaseField(columnName = "is_marked_for_memorize")
    private int mIsMarkedForMemorize;

    /**
     * Shares chapter_id with mChapterId. Auto-refresh loads the ChapterModel on read, and that
     * load can cascade into the chapter's own auto-refreshed subject and super chapter.
     */
    @DatabaseField(columnName = "chapter_id", foreign = true, foreignAutoRefresh = true )
    private ChapterModel mChapter;

    @DatabaseField(columnName = "topic_id")
    private int mTopicId;

    /**
     * Shares topic_id with mTopicId and is loaded on read; compareTo needs it to be non-null.
     */
    @DatabaseField(columnName = "topic_id", foreign = true, foreignAutoRefresh = true )
    private TopicModel mTopic;

    /**
     * Lazy collection: ORMLite fills it with the legends rows whose formula_id points at this
     * formula and queries them only when it is iterated.
     */
    @ForeignCollectionField(eager = false)
    public ForeignCollection<LegendsModel> legends;

    @ForeignCollectionField(eager = false)
    public ForeignCollection<ConstantParameterModel> constantParameters;

    public float getmWebViewHeight() {
        return mWebViewHeight;
    }

    public void setmWebViewHeight(float mWebViewHeight) {
        this.mWebViewHeight = mWebViewHeight;
    }

    /**
     * Saved with the formula and reached through the accessors above.
     */
    @DatabaseField(columnName = "webview_height")
    private float mWebViewHeight;


    /**
     * Not a column and null until set, so unboxing the getter's result into a boolean throws if
     * nothing has set it.
     */
    private Boolean displayTopicHeading;

    public Boolean getDisplayTopicHeading() {
        return displayTopicHeading;
    }

    public void setDisplayTopicHeading(Boolean displayTopicHeading) {
        this.displayTopicHeading = displayTopicHeading;
    }

    public List<LegendsModel> getLegends() {
        // Copies the lazy collection into a list, which iterates it and runs the query now. It
        // throws if legends is null, as on a formula built with new rather than read through
        // ORMLite.
        return new ArrayList<LegendsModel>(legends);
    }

    /**
     * Returns the live collection itself rather than a copy.
     */
    public ForeignCollection<LegendsModel> getLegendsForeignCollection() {
        return legends;
    }

    public void setLegends(ForeignCollection<LegendsModel> legends) {
        this.legends = legends;
    }

    /**
     * Copies the lazy collection, as getLegends does, with the same null case.
     */
    public List<ConstantParameterModel> getConstantParameters() {
        return new ArrayList<ConstantParameterModel>(constantParameters);
    }

    public ForeignCollection<ConstantParameterModel> getConstantParametersForeignCollection() {
        return constantParameters;
    }

    public void setConstantParameters(ForeignCollection<ConstantParameterModel> constantParameters) {
        this.constantParameters = constantParameters;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmSeq() {
        return mSeq;
    }

    public void setmSeq(int mSeq) {
        this.mSeq = mSeq;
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

    public String getmFormulaText() {
        return mFormulaText;
    }

    public void setmFormulaText(String mFormulaText) {
        this.mFormulaText = mFormulaText;
    }

    public int getmIsMarkedForMemorize() {
        return mIsMarkedForMemorize;
    }

    public void setmIsMarkedForMemorize(int mIsMarkedForMemorize) {
        this.mIsMarkedForMemorize = mIsMarkedForMemorize;
    }

    public ChapterModel getmChapter() {
        return mChapter;
    }

    public void setmChapter(ChapterModel mChapter) {
        this.mChapter = mChapter;
    }

    public int getmTopicId() {
        return mTopicId;
    }

    public void setmTopicId(int mTopicId) {
        this.mTopicId = mTopicId;
    }

    public TopicModel getmTopic() {
        return mTopic;
    }

    public void setmTopic(TopicModel mTopic) {
        this.mTopic = mTopic;
    }

    @Override
    public String toString() {
        // Returns the UUID key rather than the formula's name.
        return getId();
    }

    /**
     * Not a column: selection state, false on each new instance.
     */
    private Boolean isChecked = false;
    /**
     * Compares only topic sequences, so two formulas in the same topic compare equal whatever
     * their mSeq values are. Both must have a non-null topic. Example: topic sequences 4 and 2
     * give 1, and 2 and 4 give -1.
     */
    @Override
    public int compareTo(FormulasModel f) {
        if (this.getmTopic().getmSequence() > f.getmTopic().getmSequence()) {
            return 1;
        } else if (this.getmTopic().getmSequence() < f.getmTopic().getmSequence()) {
            return -1;
        } else {
           return 0;
        }
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean checked) {
        isChecked = checked;
    }
}
