/*
 * Base for the ORMLite entities: it holds a string primary key in the id column, plus a handler
 * code that is not mapped to any column.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

public class AbstractBaseModel {
    @DatabaseField(columnName = "id", id=true)
    private String mId;
    protected String mHandlerCode;

    public AbstractBaseModel() {
        // Each new instance gets a random UUID string, so an object built in memory has a key
        // before it is ever saved.
        mId = UUID.randomUUID().toString();
    }

    public String getId() {
        return mId;
    }


    public void setId(String id) {
        this.mId = id;
    }

    public String getHandlerCode() {
        return mHandlerCode;
    }

    public void setHandlerCode(String mHandlerCode) {
        this.mHandlerCode = mHandlerCode;
    }
}
