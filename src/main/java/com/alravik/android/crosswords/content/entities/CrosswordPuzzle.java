package com.alravik.android.crosswords.content.entities;

import android.util.SparseArray;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.crosswords.content.impl.CrosswordPuzzleImpl;

import java.io.Serializable;
import java.util.List;

/**
 * A crossword puzzle as read from the feed. Jackson builds CrosswordPuzzleImpl when asked for this
 * interface; the layout, solution and clue structures are filled by its transform().
 */
@JsonDeserialize(as = CrosswordPuzzleImpl.class)
public interface CrosswordPuzzle extends Serializable {

    String getTitle();

    int getWidth();

    int getHeight();

    String getType();

    void setType(String type);

    String getEditor();

    String getAuthor();

    boolean[] getLayout();

    SparseArray<String> getCluesAtPositions();

    List<Character> getSolution();

    SparseArray<Clue> getDownClues();

    SparseArray<Clue> getAcrossClues();

    int getSolutionLetterCount();
}
