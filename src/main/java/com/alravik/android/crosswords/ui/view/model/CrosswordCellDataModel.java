package com.alravik.android.crosswords.ui.view.model;

/**
 * One grid cell: the solution letter (a space for a block), whether it was revealed, and the
 * user's entry ("" while empty).
 */
public class CrosswordCellDataModel {

    public final Character solution;
    public boolean revealed;
    public String entry = "";

    public CrosswordCellDataModel(Character solution, Boolean revealed) {
        this.solution = solution;
        this.revealed = revealed;
    }
}
