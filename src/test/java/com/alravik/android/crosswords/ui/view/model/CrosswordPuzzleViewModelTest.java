/*
 * Checks CrosswordPuzzleViewModel built from the MINI puzzle JSON. The tests cover how entries are
 * accepted, how cells, clues and the whole puzzle are solved and cleared, and how completion is
 * reported. They also check how moves are counted from a saved game state for the quickcross type
 * only, and how setCurrentClue moves the highlight and tells observers.
 */
package com.alravik.android.crosswords.ui.view.model;

import static org.junit.Assert.*;

import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.content.impl.CrosswordPuzzleImpl;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrosswordPuzzleViewModelTest {

    /**
     * Parses a fresh puzzle on every call, so tests never share state; the type is set before
     * transform() and the clues are completed on the mapped model.
     */
    private static CrosswordPuzzleViewModel model(String type, Map<String, Object> gameState) throws Exception {
        CrosswordPuzzleImpl puzzle = new ObjectMapper().readValue(Puzzles.MINI, CrosswordPuzzleImpl.class);
        puzzle.setType(type);
        puzzle.transform();
        CrosswordPuzzleViewModel model = CrosswordPuzzleMapper.INSTANCE.map(puzzle, gameState);
        CluesMapper.INSTANCE.complete(model, puzzle);
        return model;
    }

    @Test
    public void entriesSolvingCompletionAndClear() throws Exception {
        CrosswordPuzzleViewModel m = model("crossword", null);
        m.setEntry(0, "H");
        m.setEntry(1, "Q");
        m.setEntry(6, "X");
        // X at cell 6 is not stored while H and Q are; with these the model reports 12 percent and
        // is not complete.
        assertEquals("", m.getEntry(6));
        assertEquals(12, m.getCompletionPct());
        assertFalse(m.isComplete());

        // Revealing cell 1 writes E and locks it, so the later Z is ignored.
        m.currentHighlightPosition = 1;
        m.solveCurrentCell();
        m.setEntry(1, "Z");
        assertEquals("E", m.getEntry(1));
        // The revealed list grows in order: cell 1 from above, then the cells of down clue 2, all
        // as strings.
        m.currentClue = m.downClueMap.get(2);
        m.solveCurrentClue();
        assertEquals(Arrays.asList("1", "4", "9", "14", "19", "24"), m.getRevealedTiles());

        m.solvePuzzle();
        assertTrue(m.isComplete());
        assertEquals(100, m.getCompletionPct());

        // Clearing drops entries, reveal flags and the revealed list, and completion falls to 0.
        m.clearPuzzle();
        assertEquals("", m.getEntry(0));
        assertFalse(m.isRevealed(1));
        assertEquals(0, m.getCompletionPct());
        assertTrue(m.getRevealedTiles().isEmpty());
    }

    @Test
    public void quickcrossCountsLettersFromSavedMoves() throws Exception {
        // A saved stats map with 5 moves seeds the move counter.
        Map<String, Object> gameState = new HashMap<>();
        HashMap<String, Integer> stats = new HashMap<>();
        stats.put("moves", 5);
        gameState.put("stats", stats);
        CrosswordPuzzleViewModel m = model("quickcross", gameState);
        List<Integer> moves = new ArrayList<>();
        m.setMoveCountObserver(moves::add);

        m.setEntry(0, "H");
        m.setEntry(0, "");
        m.setEntry(6, "X");
        m.setEntry(1, "E");
        m.clearPuzzle();
        // Five calls give three reports: 6 and 7 counting on from the saved 5, then 0 after
        // clearPuzzle.
        assertEquals(Arrays.asList(6, 7, 0), moves);

        // Given the same saved state, a crossword-type model keeps moveCount at 5 after an entry.
        CrosswordPuzzleViewModel crossword = model("crossword", gameState);
        crossword.setEntry(0, "H");
        assertEquals(5, crossword.moveCount);
    }

    @Test
    public void setCurrentClueMovesHighlightAndTellsObservers() throws Exception {
        CrosswordPuzzleViewModel m = model(null, null);
        // a1 is the clue the model starts on.
        Clue a1 = m.currentClue, d1 = m.downClueMap.get(1), d2 = m.downClueMap.get(2);
        List<Clue> seen = new ArrayList<>();
        m.addClueChangeObserver((oldClue, newClue) -> Collections.addAll(seen, oldClue, newClue));

        m.setCurrentClue(d1);
        assertEquals(0, m.currentHighlightPosition);
        m.setCurrentClue(d2);
        assertEquals(4, m.currentHighlightPosition);
        m.setCurrentClue(d2.getNextClue());
        // d2's next clue is a1, and the highlight stays at cell 4 on that move.
        assertEquals(4, m.currentHighlightPosition);
        assertSame(a1, m.currentClue);
        // The observer receives each change as an old, new pair: a1 to d1, d1 to d2, then d2 to
        // a1.
        assertEquals(Arrays.asList(a1, d1, d1, d2, d2, a1), seen);
    }
}
