/*
 * Maps a cheatsheet_formula row that pairs one cheat sheet with one formula, one row per pairing.
 * Each side is held both as a raw id string and as an auto-refreshed foreign object on the same
 * column.
 */
package com.vellemex.formulaDeck.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cheatsheet_formula")
public class CheatSheetFormulaModel extends AbstractBaseModel {

    @DatabaseField(columnName = "cheatsheet_id")
    private String mCheatSheetId;

    @DatabaseField(columnName = "formula_id")
    private String mFormulaId;

    /**
     * Same column as mCheatSheetId, read back as the CheatSheetModel it points to.
     */
    @DatabaseField(columnName = "cheatsheet_id", foreign = true, foreignAutoRefresh = true)
    private CheatSheetModel mCheatSheet;

    @DatabaseField(columnName = "formula_id", foreign = true, foreignAutoRefresh = true)
    private FormulasModel mFormula;

    public String getmCheatSheetId() {
        return mCheatSheetId;
    }

    public void setmCheatSheetId(String mCheatSheetId) {
        this.mCheatSheetId = mCheatSheetId;
    }

    public String getmFormulaId() {
        return mFormulaId;
    }

    public void setmFormulaId(String mFormulaId) {
        this.mFormulaId = mFormulaId;
    }

    public CheatSheetModel getmCheatSheet() {
        return mCheatSheet;
    }

    public void setmCheatSheet(CheatSheetModel mCheatSheet) {
        this.mCheatSheet = mCheatSheet;
    }

    public FormulasModel getmFormula() {
        return mFormula;
    }

    public void setmFormula(FormulasModel mFormula) {
        this.mFormula = mFormula;
    }

    /**
     * Sets only the two raw id strings, so the foreign objects stay null on this instance; the id
     * still comes from the base class's random UUID.
     */
    public CheatSheetFormulaModel(String mCheatSheetId, String mFormulaId) {
        this.mCheatSheetId = mCheatSheetId;
        this.mFormulaId = mFormulaId;
    }

    /**
     * No-arg constructor that ORMLite needs to build the rows it reads.
     */
    public CheatSheetFormulaModel() {
    }
}
