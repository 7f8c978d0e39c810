/*
 * Maps a cheatsheet row: a named sheet with a stored formula count and a last-updated value kept
 * as a long.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cheatsheet")
public class CheatSheetModel extends AbstractBaseModel{

    @DatabaseField(columnName = "name")
    private String mName;

    /**
     * A stored number that this class never derives from cheatsheet_formula rows; it holds
     * whatever value was last set.
     */
    @DatabaseField(columnName = "num_formulas")
    private int mNumberFormulas;

    @DatabaseField(columnName = "last_updated")
    private long mLastUpdated;

    /**
     * Needed by ORMLite to create instances when it reads rows.
     */
    public CheatSheetModel() {
    }

    /**
     * Fills the three columns; the id still comes from the base class's random UUID.
     */
    public CheatSheetModel(String mName, int mNumberFormulas, long mLastUpdated) {
        this.mName = mName;
        this.mNumberFormulas = mNumberFormulas;
        this.mLastUpdated = mLastUpdated;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmNumberFormulas() {
        return mNumberFormulas;
    }

    public void setmNumberFormulas(int mNumberFormulas) {
        this.mNumberFormulas = mNumberFormulas;
    }

    public long getmLastUpdated() {
        return mLastUpdated;
    }

    public void setmLastUpdated(long mLastUpdated) {
        this.mLastUpdated = mLastUpdated;
    }
}
