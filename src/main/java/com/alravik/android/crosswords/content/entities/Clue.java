package com.alravik.android.crosswords.content.entities;

import java.io.Serializable;

/**
 * One clue of a puzzle: its number, text and direction, the grid cells it covers (row-major
 * indices), and its neighbours in the chain that steps through all clues.
 */
public class Clue implements Serializable {

    private final int clueNumber;
    private final String clue;
    private final boolean down;
    private int[] positions = new int[0];
    private Clue nextClue;
    private Clue previousClue;

    public Clue(int clueNumber, String clue, boolean down) {
        this.clueNumber = clueNumber;
        this.clue = clue;
        this.down = down;
    }

    public int getClueNumber() {
        return clueNumber;
    }

    public String getClue() {
        return clue;
    }

    public boolean isDown() {
        return down;
    }

    /**
     * @return 0 for across, 1 for down
     */
    public int getOrientation() {
        return down ? 1 : 0;
    }

    public int[] getPositions() {
        return positions;
    }

    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    public Clue getNextClue() {
        return nextClue;
    }

    public void setNextClue(Clue nextClue) {
        this.nextClue = nextClue;
    }

    public Clue getPreviousClue() {
        return previousClue;
    }

    public void setPreviousClue(Clue previousClue) {
        this.previousClue = previousClue;
    }

    /**
     * @return the index of the cell within this clue, or -1 if the clue does not cover it
     */
    public int indexOf(int position) {
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] == position) {
                return i;
            }
        }
        return -1;
    }
}
