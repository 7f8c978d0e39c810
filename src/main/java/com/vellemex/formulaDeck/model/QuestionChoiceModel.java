/*
 * Maps a question_choice row: one choice of a question, with its position in the question's order,
 * its text and a match_the_following_position string.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "question_choice")
public class QuestionChoiceModel extends AbstractBaseModel {
    /**
     * No raw id field sits beside this foreign field, so the question's id is reached only through
     * this object, which auto-refresh loads on read.
     */
    @DatabaseField(columnName = "question_id", foreign = true, foreignAutoRefresh = true)
    private QuestionModel mQuestion;

    /**
     * QuestionModel's choices collection is ordered by this seq column, so this value sets the
     * order in which a question's choices come back.
     */
    @DatabaseField(columnName = "seq")
    private int mSequence;

    @DatabaseField(columnName = "text")
    private String mText;

    @DatabaseField(columnName = "match_the_following_position")
    private String mMatchTheFollowingPosition;

    public QuestionModel getQuestion() {
        return mQuestion;
    }

    public void setQuestion(QuestionModel mQuestion) {
        this.mQuestion = mQuestion;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int mSequence) {
        this.mSequence = mSequence;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public String getMatchTheFollowingPosition() {
        return mMatchTheFollowingPosition;
    }

    public void setMatchTheFollowingPosition(String mMatchTheFollowingPosition) {
        this.mMatchTheFollowingPosition = mMatchTheFollowingPosition;
    }
}
