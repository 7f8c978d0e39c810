/*
 * Holds a name, an id and a type code for one suggestion. There are no setters, so all three are
 * fixed at construction. toString gives the name, so any adapter that renders by toString shows
 * it.
 */
package com.vellemex.formulaDeck.model;

/**
 * A chapter or topic offered as a suggestion when a cheat sheet is created. Not stored.
 */
public class TopicChapterModel {

    private String mName;
    private String mId;
    /**
     * CommonConstants.CHAPTER (4) or CommonConstants.TOPIC (5).
     */
    private int mType;

    public TopicChapterModel(String name, String id, int type) {
        this.mName = name;
        this.mId = id;
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    /** The name: what the suggestion filter matches a typed prefix against. */
    @Override
    public String toString() {
        return mName;
    }
}
