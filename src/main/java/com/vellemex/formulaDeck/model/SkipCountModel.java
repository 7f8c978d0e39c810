/*
 * Maps a skip_count row that holds a single integer count under the base class's string id.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "skip_count")
public class SkipCountModel extends AbstractBaseModel {

    @DatabaseField(columnName = "skip_count")
    private int mSkipCount;


    public int getSkipCount() {
        return mSkipCount;
    }

    public void setSkipCount(int skipCount) {
        this.mSkipCount = skipCount;
    }
}
