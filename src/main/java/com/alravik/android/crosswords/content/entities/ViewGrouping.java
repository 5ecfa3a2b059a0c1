/*
 * Holds crossword cell positions grouped into words for each direction, and keeps one cursor per
 * direction so callers can look up the word holding a cell or step to the next or previous word.
 * Groupings are kept in the order they were added; the cursors index that order, and findGrouping
 * searches it from first to last. findGrouping and the stepping methods share the two cursor
 * fields, and the across steppers also record the word being left in previousGrouping.
 */
package com.alravik.android.crosswords.content.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewGrouping implements Serializable {

    private static final long serialVersionUID = 7847136335661315586L;
    /**
     * addGrouping() stores any orientation other than DOWN as across.
     */
    public static final int DOWN = 1;
    public static final int ACROSS = 0;

    /**
     * These are indexes into acrossGroupings and downGroupings, not cell positions, and both start
     * at the first word.
     */
    private int currentPostionAcross = 0;
    private int currentPositionDown = 0;
    private int currentOrientation = 0;
    private List<List<Integer>> downGroupings = new ArrayList<>();
    private List<List<Integer>> acrossGroupings = new ArrayList<>();
    /**
     * Null until findGrouping or setCurrentGrouping runs; the stepping methods never update it.
     */
    private List<Integer> currentGrouping;
    private List<Integer> previousGrouping;

    public ViewGrouping(){
        this.setCurrentPostionAcross(0);
        this.setCurrentPositionDown(0);
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the stored grouping.
     */
    public void addGrouping(List<Integer> grouping, int orientation) {
        List<Integer> newGroup = new ArrayList<>(grouping);
        if (orientation == DOWN){
            downGroupings.add(newGroup);
        } else {
            acrossGroupings.add(newGroup);
        }
    }

    public void addAcrossGrouping(List<Integer> acrossGroup) {
        List<Integer> newGroup = new ArrayList<>(acrossGroup);
        acrossGroupings.add(newGroup);

    }

    /**
     * Returns the first grouping holding the position, or a new empty list when none does; either
     * result becomes the current grouping. A match moves the index of its orientation.
     */
    public List<Integer> findGrouping(int position, int orientation) {
        // Stays an empty list when no grouping holds the position, and then both cursors keep
        // their old values. For example, with across groupings [[0,1,2],[5,6]], position 6 sets
        // the across cursor to 1 and returns [5,6], while position 3 returns [] and leaves the
        // cursor alone.
        List<Integer> grouping = new ArrayList<>();
        if (orientation == DOWN){
            for (int i = 0; i < downGroupings.size(); i++) {
                if (downGroupings.get(i).contains(position)) {
                    grouping = downGroupings.get(i);
                    this.updateDownPosition(i);
                    break;
                }
            }
        } else {
            for (int j = 0; j < acrossGroupings.size(); j++) {
                if (acrossGroupings.get(j).contains(position)) {
                    grouping = acrossGroupings.get(j);
                    this.updateAcrossPosition(j);
                    break;
                }
            }
        }
        setCurrentGrouping(grouping);
        return grouping;
    }

    /**
     * Takes a grouping index, not a cell number, and throws IndexOutOfBoundsException when the
     * index is out of range; any direction other than ACROSS reads the down list.
     */
    public List<Integer> findGroupingByPosition(int iPosition, int iClueDirection) {
        List<Integer> group;
        if (iClueDirection == ACROSS) {
            group = acrossGroupings.get(iPosition);
        } else {
            group = downGroupings.get(iPosition);
        }

        return group;
    }

    /**
     * Returns the live list, so changes made by callers alter the stored groupings.
     */
    public List<List<Integer>> getDownGroupings() {
        return downGroupings;
    }

    public List<List<Integer>> getAcrossGroupings() { return acrossGroupings; }

    public int getCurrentPositionAcross() {
        return currentPostionAcross;
    }
    public void setCurrentPostionAcross(int currentPosition) {
        this.currentPostionAcross = currentPosition;
    }

    public void setCurrentPositionDown(int iPosition) {
        this.currentPositionDown = iPosition;
    }
    public int getCurrentPositionDown() {
        return currentPositionDown;
    }

    public void updateAcrossPosition(int position){
        currentPostionAcross = position;
    }
    public void updateDownPosition(int position){
        currentPositionDown = position;
    }
    public int getCurrentOrientation() {
        return currentOrientation;
    }
    public void setCurrentOrientation(int orientation) {
        currentOrientation = orientation;
    }

    /**
     * Stops at the last grouping instead of wrapping: with two across groupings and the cursor at
     * 1, the test 2 > 2 fails and grouping 1 is returned again. At least one across grouping must
     * exist, since get(0) on an empty list throws.
     */
    public List<Integer> getNextAcrossGroup(){
        if (acrossGroupings.size() > (currentPostionAcross + 1)){
            if (acrossGroupings.get(currentPostionAcross +1) != null){
                setPreviousGrouping(acrossGroupings.get(currentPostionAcross));
                updateAcrossPosition(currentPostionAcross + 1);
	        }
        }


        return acrossGroupings.get(getCurrentPositionAcross());
    }

    public List<Integer> getNextDownGroup(){

        if (downGroupings.size() > (currentPositionDown + 1)){
            if (downGroupings.get(currentPositionDown +1) != null){
                updateDownPosition(currentPositionDown + 1);
            }
        }

        return downGroupings.get(getCurrentPositionDown());
    }

    public List<Integer> getCurrentGrouping() {
        return currentGrouping;
    }
    public void setCurrentGrouping(List<Integer> iCurrentGrouping) {
        currentGrouping = iCurrentGrouping;
    }
    public List<Integer> getPreviousGrouping() {
        return previousGrouping;
    }
    public void setPreviousGrouping(List<Integer> iPreviousGrouping) {
        previousGrouping = iPreviousGrouping;
    }
	
	/**
	 * At index 0 the cursor stays put and the first grouping is returned again; a real move also
	 * stores the grouping being left in previousGrouping.
	 */
	public List<Integer> getPreviousAcrossGroup() {

        if (currentPostionAcross > 0){
            if (acrossGroupings.get(currentPostionAcross - 1 ) != null){
                setPreviousGrouping(acrossGroupings.get(currentPostionAcross));
                updateAcrossPosition(currentPostionAcross - 1);
            }
        }

		return acrossGroupings.get(getCurrentPositionAcross());
	}
	
	/**
	 * Works like getPreviousAcrossGroup, but on the down list, and it leaves previousGrouping
	 * untouched.
	 */
	public List<Integer> getPreviousDownGroup() {
        if (currentPositionDown > 0){
            if (downGroupings.get(currentPositionDown - 1 ) != null){
                updateDownPosition(currentPositionDown - 1);
            }
        }
		return downGroupings.get(getCurrentPositionDown());
	}
}
