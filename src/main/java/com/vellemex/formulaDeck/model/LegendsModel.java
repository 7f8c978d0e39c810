/*
 * Maps a legends row: a symbol's short name and its full name, attached to one formula.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "legends")
public class LegendsModel extends AbstractBaseModel {

    @DatabaseField(columnName = "short_name")
    private String mShortName;

    @DatabaseField(columnName = "full_name")
    private String mFullName;

    @DatabaseField(columnName = "formula_id")
    private int mFormulaId;

    /**
     * Shares formula_id with mFormulaId; FormulasModel.legends finds a formula's legends through
     * this foreign field, and it is loaded when the row is read.
     */
    @DatabaseField(columnName = "formula_id", foreign = true, foreignAutoRefresh = true)
    private FormulasModel mFormula;

    public String getmShortName() {
        return mShortName;
    }

    public void setmShortName(String mShortName) {
        this.mShortName = mShortName;
    }

    public String getmFullName() {
        return mFullName;
    }

    public void setmFullName(String mFullName) {
        this.mFullName = mFullName;
    }

    public int getmFormulaId() {
        return mFormulaId;
    }

    public void setmFormulaId(int mFormulaId) {
        this.mFormulaId = mFormulaId;
    }
}
