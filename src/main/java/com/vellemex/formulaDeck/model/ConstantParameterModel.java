/*
 * Maps a constant_parameters row: a named constant, with a short and a full name and its value
 * kept as text, attached to one formula.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "constant_parameters")
public class ConstantParameterModel extends AbstractBaseModel {

    @DatabaseField(columnName = "short_name")
    private String mShortName;

    @DatabaseField(columnName = "full_name")
    private String mFullName;

    /**
     * Held as a String, so any conversion to a number is left to whoever reads it.
     */
    @DatabaseField(columnName = "value")
    private String mValue;

    /**
     * Shares the formula_id column with mFormula below.
     */
    @DatabaseField(columnName = "formula_id")
    private int mFormulaId;

    /**
     * Read back as the referenced FormulasModel; FormulasModel.constantParameters finds a
     * formula's constants through this foreign field.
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

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public int getmFormulaId() {
        return mFormulaId;
    }

    public void setmFormulaId(int mFormulaId) {
        this.mFormulaId = mFormulaId;
    }
}
