/*
 * Parses feed JSON with Jackson into a puzzle, transforms it, and checks the result: cell lists
 * per clue, the ring of clues, numbers at cells, blocks, and the letter count. It also checks the
 * view model built from it and how a saved game goes in and out. Malformed feed data must raise
 * InvalidEntityException, while odd grids and unusable clue lines still parse.
 */
package com.alravik.android.crosswords.content.impl;

import static org.junit.Assert.*;

import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.ui.view.model.CluesMapper;
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleMapper;
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel;
import com.alravik.android.exceptions.InvalidEntityException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrosswordPuzzleImplTest {

    /**
     * transform must run after parsing; the clue cells, clue numbers and layout the tests read are
     * only asserted after it.
     */
    private static CrosswordPuzzleImpl transformed(String json) throws Exception {
        CrosswordPuzzleImpl puzzle = new ObjectMapper().readValue(json, CrosswordPuzzleImpl.class);
        puzzle.transform();
        return puzzle;
    }

    @Test
    public void feedPuzzleBecomesModelWithCluePositionsAndChain() throws Exception {
        CrosswordPuzzleImpl puzzle = transformed(Puzzles.MINI);
        CrosswordPuzzleViewModel model = CrosswordPuzzleMapper.INSTANCE.map(puzzle, null);
        CluesMapper.INSTANCE.complete(model, puzzle);

        Clue a1 = puzzle.getAcrossClues().get(1), a3 = puzzle.getAcrossClues().get(3);
        Clue d1 = puzzle.getDownClues().get(1), d2 = puzzle.getDownClues().get(2);
        // Cells count row by row from 0, five to a row, so 3 across on the bottom row is 20 to 24,
        // and 1 down steps by 5: 0, 5, 10, 15, 20.
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, a1.getPositions());
        assertArrayEquals(new int[]{20, 21, 22, 23, 24}, a3.getPositions());
        assertArrayEquals(new int[]{0, 5, 10, 15, 20}, d1.getPositions());
        assertArrayEquals(new int[]{4, 9, 14, 19, 24}, d2.getPositions());
        // The clues form one ring, across in number order then down, and the last down clue links
        // back to 1 across.
        assertSame(a3, a1.getNextClue());
        assertSame(d1, a3.getNextClue());
        assertSame(d2, d1.getNextClue());
        assertSame(a1, d2.getNextClue());
        assertSame(d2, a1.getPreviousClue());
        assertSame(a3, d1.getPreviousClue());

        // Layout pairs "01" at cell 0 and "02" at cell 4 in row one give clue numbers 1 and 2;
        // cell 6 holds "-1", a block, so layout[6] is false.
        assertEquals("2", puzzle.getCluesAtPositions().get(4));
        assertEquals("3", puzzle.getCluesAtPositions().get(20));
        assertFalse(puzzle.getLayout()[6]);
        // 16 letters: two full rows of 5 plus the two edge cells in each of the three middle rows,
        // 5 + 5 + 3 * 2.
        assertEquals(16, puzzle.getSolutionLetterCount());

        // A fresh model starts on 1 across at cell 0.
        assertSame(a1, model.currentClue);
        assertEquals(0, model.currentHighlightPosition);
        // The boolean picks the direction: cell 22 across is 3 across and cell 14 down is 2 down;
        // a block cell gives null.
        assertSame(a3, model.getClue(22, false));
        assertSame(d2, model.getClue(14, true));
        assertNull(model.getClue(6, true));
        assertEquals("Mini", model.title);
    }

    @Test
    public void savedGameComesBackIntoModelAndIsSavedAgain() throws Exception {
        Map<String, Object> gameState = new HashMap<>();
        // Saved rows flatten into cells, so "Q" at the start of row two is cell 5; revealed tiles
        // come as strings of cell numbers.
        gameState.put("state", Arrays.asList("HE  T", "Q   O", "     ", "     ", "    C"));
        gameState.put("revealedTiles", Arrays.asList("4", "24"));
        gameState.put("ID", "g1");
        CrosswordPuzzleViewModel model = CrosswordPuzzleMapper.INSTANCE.map(transformed(Puzzles.MINI), gameState);

        assertEquals("H", model.getEntry(0));
        assertEquals("Q", model.getEntry(5));
        assertTrue(model.isRevealed(4));
        assertFalse(model.isRevealed(0));
        assertEquals("g1", model.id);

        model.setEntry(2, "A");
        model.saveState();
        // saveState writes one string per cell, 25 for 5x5, with a space for an empty cell or a
        // block, and includes the entry set just before.
        assertEquals(25, model.state.size());
        assertEquals(Arrays.asList("H", "E", "A", " ", "T", "Q", " "), model.state.subList(0, 7));
    }

    @Test
    public void badFeedDataIsRejectedAndOddShapesStillParse() throws Exception {
        // A feed without Title, and a clue line without a bar between number and text, must each
        // be rejected.
        for (String bad : new String[]{Puzzles.MINI.replace("\"Title\":\"Mini\",", ""),
                Puzzles.MINI.replace("3|Subject", "3 Subject")}) {
            try {
                transformed(bad);
                fail(bad);
            } catch (InvalidEntityException expected) {
            }
        }

        // A clue whose number is not numeric, "x|Oops", is dropped, so 1 across links straight to
        // 3 across.
        CrosswordPuzzleImpl skipped = transformed(Puzzles.MINI.replace("\\n3|", "\\nx|Oops\\n3|"));
        assertEquals(2, skipped.getAcrossClues().size());
        assertSame(skipped.getAcrossClues().get(3), skipped.getAcrossClues().get(1).getNextClue());

        // In the 4x3 grid, 2 across runs over cells 2 and 3, 3 across over 9 and 10, 1 down over 0
        // and 4 (cell 8 is a block), and 2 down over 2, 6 and 10.
        CrosswordPuzzleImpl wide = transformed(Puzzles.WIDE);
        Clue across = wide.getAcrossClues().get(3);
        assertArrayEquals(new int[]{2, 3}, wide.getAcrossClues().get(2).getPositions());
        assertArrayEquals(new int[]{9, 10}, across.getPositions());
        assertArrayEquals(new int[]{0, 4}, wide.getDownClues().get(1).getPositions());
        assertArrayEquals(new int[]{2, 6, 10}, wide.getDownClues().get(2).getPositions());
        // After the last across clue the ring goes on to the first down clue.
        assertSame(wide.getDownClues().get(1), across.getNextClue());
    }
}
