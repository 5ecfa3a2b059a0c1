/*
 * Checks the store of cell groupings per direction: that a stored list is kept apart from the
 * caller's list, that finding a cell returns its grouping and moves that direction's current
 * index, and that stepping forward and back stops at each end. It also checks that only across
 * steps change what getPreviousGrouping returns.
 */
package com.alravik.android.crosswords.content.entities;

import static com.alravik.android.crosswords.content.entities.ViewGrouping.*;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

public class ViewGroupingTest {

    @Test
    public void storesCopiesAndFindsGroupings() {
        ViewGrouping g = new ViewGrouping();
        List<Integer> first = new ArrayList<>(Arrays.asList(0, 1, 2));
        g.addGrouping(first, ACROSS);
        // Growing the caller's list after adding it must not change the stored grouping, as the
        // next assert checks.
        first.add(3);
        g.addAcrossGrouping(Arrays.asList(20, 21));
        // Direction 7 lands in the across list as its third entry, position 2, as the last assert
        // shows.
        g.addGrouping(Arrays.asList(9), 7);
        g.addGrouping(Arrays.asList(0, 5), DOWN);
        g.addGrouping(Arrays.asList(2, 7), DOWN);

        assertEquals(Arrays.asList(0, 1, 2), g.getAcrossGroupings().get(0));

        assertEquals(Arrays.asList(20, 21), g.findGrouping(21, ACROSS));
        // Finding cell 21 makes its grouping, index 1 in the across list, the current across
        // position.
        assertEquals(1, g.getCurrentPositionAcross());
        assertEquals(Arrays.asList(2, 7), g.findGrouping(7, DOWN));
        assertEquals(1, g.getCurrentPositionDown());
        // A cell in no grouping gives an empty list, the current grouping is then empty too, and
        // the across position keeps its earlier value 1.
        assertTrue(g.findGrouping(99, ACROSS).isEmpty());
        assertTrue(g.getCurrentGrouping().isEmpty());
        assertEquals(1, g.getCurrentPositionAcross());

        assertEquals(Arrays.asList(2, 7), g.findGroupingByPosition(1, DOWN));
        assertEquals(Arrays.asList(9), g.findGroupingByPosition(2, ACROSS));
    }

    @Test
    public void stepsClampAtBothEndsAndRecordPreviousOnlyAcross() {
        ViewGrouping g = new ViewGrouping();
        List<Integer> a1 = Arrays.asList(0, 1), a2 = Arrays.asList(5, 6);
        List<Integer> d1 = Arrays.asList(0, 5), d2 = Arrays.asList(1, 6);
        for (List<Integer> a : Arrays.asList(a1, a2)) g.addGrouping(a, ACROSS);
        for (List<Integer> d : Arrays.asList(d1, d2)) g.addGrouping(d, DOWN);

        // From index 0, a next step gives a2; a second next at the last index returns a2 again and
        // getPreviousGrouping still returns a1.
        assertEquals(a2, g.getNextAcrossGroup());
        assertEquals(a1, g.getPreviousGrouping());
        assertEquals(a2, g.getNextAcrossGroup());
        assertEquals(a1, g.getPreviousGrouping());
        assertEquals(a1, g.getPreviousAcrossGroup());
        assertEquals(a2, g.getPreviousGrouping());
        // Stepping back from index 0 stays on a1.
        assertEquals(a1, g.getPreviousAcrossGroup());

        assertEquals(d2, g.getNextDownGroup());
        assertEquals(d2, g.getNextDownGroup());
        assertEquals(d1, g.getPreviousDownGroup());
        assertEquals(d1, g.getPreviousDownGroup());
        // The down steps leave the previous grouping as the across step set it.
        assertEquals(a2, g.getPreviousGrouping());
    }
}
