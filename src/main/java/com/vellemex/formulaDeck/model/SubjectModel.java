/*
 * Maps the subject table through ORMLite, adding only a name column to what AbstractBaseModel
 * already supplies, such as the id that toString returns.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A subject row (Physics, Chemistry, Mathematics); the home grid also builds unsaved ones for its
 * extra cells.
 */
@DatabaseTable(tableName = "subject")
public class SubjectModel extends AbstractBaseModel {

    @DatabaseField(columnName = "name")
    private String mName;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    @Override
    public String toString() {
        // Like the other models, a subject prints as its id, which search intersects on.
        return getId();
    }
}
