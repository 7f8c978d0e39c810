/*
 * Maps a question row: question and solution text, a difficulty level, a type code, the answer,
 * revision and protected flags, and an optional parent question and subject. Its choices load
 * eagerly and in seq order whenever a question is read. mSelectedAnswer is not a column; it holds
 * the in-memory answer and starts as an empty string.
 */
package com.vellemex.formulaDeck.model;

import com.vellemex.formulaDeck.enums.DifficultyLevelEnum;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "question")
public class QuestionModel extends AbstractBaseModel {

    @DatabaseField(columnName = "question_code")
    private String mQuestionCode;

    @DatabaseField(columnName = "question_text")
    private String mQuestionText;

    @DatabaseField(columnName = "solution_text")
    private String mSolutionText;

    /**
     * ENUM_INTEGER stores the enum as its ordinal, so reordering DifficultyLevelEnum's constants
     * would change how existing rows read back.
     */
    @DatabaseField(columnName = "level", dataType = DataType.ENUM_INTEGER)
    private DifficultyLevelEnum mDifficultyLevel;

    @DatabaseField(columnName = "type")
    private int mQuestionType;

    /**
     * Self-reference: parent_id points at another question row. Auto-refresh loads that question
     * on read, and its own parent can load in turn.
     */
    @DatabaseField(columnName = "parent_id", foreign = true, foreignAutoRefresh = true )
    private QuestionModel mParent;

    @DatabaseField(columnName = "subject_id", foreign = true, foreignAutoRefresh = true )
    private SubjectModel mSubject;

    @DatabaseField(columnName = "answer")
    private String mAnswer;

    @DatabaseField(columnName = "is_marked_for_revision")
    private boolean mMarkedForRevision;

    @DatabaseField(columnName = "protected")
    private boolean mProtected;

    /**
     * eager = true loads every choice, sorted by seq, as soon as the question is read, so
     * iterating them needs no later query.
     */
    @ForeignCollectionField(eager = true, orderColumnName = "seq")
    private ForeignCollection<QuestionChoiceModel> mChoices;

    /**
     * Not a column; it starts as an empty string, not null, so it can be compared or shown before
     * any answer is chosen.
     */
    private String mSelectedAnswer = "";

    /**
     * A raw string id only; no foreign FormulasModel is mapped on this column.
     */
    @DatabaseField(columnName = "formula_id")
    private String mFormulaID;

    public QuestionModel() {
    }

    public String getQuestionCode() {
        return mQuestionCode;
    }

    public void setQuestionCode(String mQuestionCode) {
        this.mQuestionCode = mQuestionCode;
    }

    public String getQuestionText() {
        return mQuestionText;
    }

    public void setQuestionText(String mQuestionText) {
        this.mQuestionText = mQuestionText;
    }

    public String getSolutionText() {
        return mSolutionText;
    }

    public void setSolutionText(String mSolutionText) {
        this.mSolutionText = mSolutionText;
    }

    public DifficultyLevelEnum getDifficultyLevel() {
        return mDifficultyLevel;
    }

    public void setDifficultyLevel(DifficultyLevelEnum mDifficultyLevel) {
        this.mDifficultyLevel = mDifficultyLevel;
    }

    public int getType() {
        return mQuestionType;
    }

    public void setType(int mType) {
        this.mQuestionType = mType;
    }

    /**
     * Returns the parent QuestionModel, which is null for a question that has no parent.
     */
    public QuestionModel getParent() {
        return mParent;
    }

    public void setParent(QuestionModel parent) {
        this.mParent = parent;
    }

    public SubjectModel getSubject() {
        return mSubject;
    }

    public void setSubject(SubjectModel mSubject) {
        this.mSubject = mSubject;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }

    public boolean isMarkedForRevision() {
        return mMarkedForRevision;
    }

    public void setMarkedForRevision(boolean mMarkedForRevision) {
        this.mMarkedForRevision = mMarkedForRevision;
    }

    public boolean isProtected() {
        return mProtected;
    }

    public void setProtected(boolean mProtected) {
        this.mProtected = mProtected;
    }

    /**
     * Returns the live eager collection, which is null on a question built with new and not read
     * through ORMLite.
     */
    public ForeignCollection<QuestionChoiceModel> getChoices() {
        return mChoices;
    }

    public String getmSelectedAnswer() {
        return mSelectedAnswer;
    }

    public void setmSelectedAnswer(String mSelectedAnswer) {
        this.mSelectedAnswer = mSelectedAnswer;
    }

    public String getmFormulaID() {
        return mFormulaID;
    }

    public void setmFormulaID(String mFormulaID) {
        this.mFormulaID = mFormulaID;
    }
}
