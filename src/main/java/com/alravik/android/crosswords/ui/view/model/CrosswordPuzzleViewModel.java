package com.alravik.android.crosswords.ui.view.model;

import android.util.SparseArray;

import com.alravik.android.crosswords.content.entities.Clue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The state of one puzzle being played: the cells with the user's entries, the current clue and
 * highlighted cell, the move count of a quickcross game, and the ids, dates and stats that the
 * game state sent to Dart carries. Built by CrosswordPuzzleMapper and CluesMapper.
 */
public class CrosswordPuzzleViewModel {

    public static final int GAME_TYPE_CROSSWORD = 0;
    public static final int GAME_TYPE_QUICKCROSS = 1;
    private static final String QUICKCROSS = "quickcross";

    public interface ClueChangeObserver {
        void onClueChange(Clue oldClue, Clue newClue);
    }

    public interface MoveCountObserver {
        void onMove(int moveCount);
    }

    /**
     * One entry per cell, row-major; a space marks an empty cell. Read into the cells on first use
     * and written back by saveState().
     */
    public List<String> state = new ArrayList<>();
    public int width;
    public int height;
    public int size;
    public boolean[] layoutArray;
    public SparseArray<String> cluesAtPositions;
    public SparseArray<Clue> acrossClueMap;
    public SparseArray<Clue> downClueMap;
    public Clue[] positionAcrossClues;
    public Clue[] positionDownClues;
    public Clue currentClue;
    public int currentHighlightPosition;
    public int gameType = GAME_TYPE_CROSSWORD;
    public int moveCount;
    public String title;
    public String author;
    public String userID;
    public String gameDataID;
    public String updateDate;
    public String status;
    public String id;
    public String completeDate;
    public Integer timeSpent;
    public String startDate;
    /**
     * A saved game's stats as Dart sent them; their move count is carried on.
     */
    public Map<String, ?> stats;

    private final CrosswordCellDataModel[] tiles;
    private final int solutionLetterCount;
    private boolean stateLoaded;
    private String type;
    private final List<ClueChangeObserver> clueChangeObservers = new ArrayList<>();
    private MoveCountObserver moveCountObserver;

    public CrosswordPuzzleViewModel(CrosswordCellDataModel[] tiles, int solutionLetterCount) {
        this.tiles = tiles;
        this.solutionLetterCount = solutionLetterCount;
    }

    public String getType() {
        return type;
    }

    /**
     * The type also sets the game type: "quickcross" counts moves.
     */
    public void setType(String type) {
        this.type = type;
        gameType = QUICKCROSS.equalsIgnoreCase(type) ? GAME_TYPE_QUICKCROSS : GAME_TYPE_CROSSWORD;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getStats() {
        return (Map<String, Object>) stats;
    }

    /**
     * Takes the saved letters (a revealed tile shows its solution) and move count into the game
     * once, on first use, as the mapper sets them after construction.
     */
    private void loadSavedGame() {
        if (!stateLoaded) {
            stateLoaded = true;
            for (int i = 0; i < tiles.length; i++) {
                if (tiles[i] != null && tiles[i].revealed) {
                    tiles[i].entry = String.valueOf(tiles[i].solution);
                } else if (tiles[i] != null && i < state.size()) {
                    tiles[i].entry = state.get(i).trim();
                }
            }
            if (stats != null && stats.get("moves") instanceof Integer) {
                moveCount = (Integer) stats.get("moves");
            }
        }
    }

    private CrosswordCellDataModel tile(int position) {
        loadSavedGame();
        return position >= 0 && position < tiles.length ? tiles[position] : null;
    }

    /**
     * @return whether the cell takes a letter; blocks and cells past the solution do not
     */
    public boolean isLetterCell(int position) {
        CrosswordCellDataModel tile = tile(position);
        return tile != null && tile.solution != ' ' && (layoutArray == null || layoutArray[position]);
    }

    public String getEntry(int position) {
        return isLetterCell(position) ? tile(position).entry : "";
    }

    public boolean isRevealed(int position) {
        return isLetterCell(position) && tile(position).revealed;
    }

    public boolean isCorrect(int position) {
        return isLetterCell(position) && tile(position).entry.equalsIgnoreCase(String.valueOf(tile(position).solution));
    }

    /**
     * Puts the user's letter ("" to clear) into a cell. A revealed cell keeps its letter. In a
     * quickcross game every letter placed is a move.
     */
    public void setEntry(int position, String letter) {
        if (!isLetterCell(position) || tile(position).revealed) {
            return;
        }
        tile(position).entry = letter;
        if (gameType == GAME_TYPE_QUICKCROSS && !letter.isEmpty()) {
            moveCount++;
            updateMoves();
        }
    }

    /**
     * @return the clue covering the cell in that direction, or null
     */
    public Clue getClue(int position, boolean down) {
        Clue[] clues = down ? positionDownClues : positionAcrossClues;
        return clues == null || position < 0 || position >= clues.length ? null : clues[position];
    }

    /**
     * Makes the clue current. The highlight moves to the clue's first cell unless the clue covers
     * it already; observers are told the old and the new clue.
     */
    public void setCurrentClue(Clue clue) {
        Clue oldClue = currentClue;
        currentClue = clue;
        if (clue.indexOf(currentHighlightPosition) < 0) {
            currentHighlightPosition = clue.getPositions()[0];
        }
        for (ClueChangeObserver observer : new ArrayList<>(clueChangeObservers)) {
            observer.onClueChange(oldClue, clue);
        }
    }

    public void addClueChangeObserver(ClueChangeObserver observer) {
        clueChangeObservers.add(observer);
    }

    public void setMoveCountObserver(MoveCountObserver observer) {
        moveCountObserver = observer;
    }

    public void clearObservers() {
        clueChangeObservers.clear();
        moveCountObserver = null;
    }

    public void updateMoves() {
        loadSavedGame();
        if (moveCountObserver != null) {
            moveCountObserver.onMove(moveCount);
        }
    }

    private void reveal(int position) {
        if (isLetterCell(position)) {
            tile(position).entry = String.valueOf(tile(position).solution);
            tile(position).revealed = true;
        }
    }

    public void solveCurrentCell() {
        reveal(currentHighlightPosition);
    }

    public void solveCurrentClue() {
        for (int position : currentClue.getPositions()) {
            reveal(position);
        }
    }

    public void solvePuzzle() {
        for (int i = 0; i < tiles.length; i++) {
            reveal(i);
        }
    }

    /**
     * Starts over: every entry and revealed mark is cleared and the move count goes back to 0.
     */
    public void clearPuzzle() {
        for (int i = 0; i < tiles.length; i++) {
            if (isLetterCell(i)) {
                tiles[i].entry = "";
                tiles[i].revealed = false;
            }
        }
        moveCount = 0;
        updateMoves();
    }

    /**
     * @return whether every letter cell holds its solution letter
     */
    public boolean isComplete() {
        for (int i = 0; i < tiles.length; i++) {
            if (isLetterCell(i) && !isCorrect(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the share of letter cells filled in, 0 to 100
     */
    public int getCompletionPct() {
        int filled = 0;
        for (int i = 0; i < tiles.length; i++) {
            if (!getEntry(i).isEmpty()) {
                filled++;
            }
        }
        return solutionLetterCount == 0 ? 0 : filled * 100 / solutionLetterCount;
    }

    /**
     * @return the indices of the revealed cells, as strings, the form the mapper reads back
     */
    public List<String> getRevealedTiles() {
        List<String> revealed = new ArrayList<>();
        for (int i = 0; i < tiles.length; i++) {
            if (isRevealed(i)) {
                revealed.add(String.valueOf(i));
            }
        }
        return revealed;
    }

    /**
     * Writes the entries into state, one per cell, a space for an empty cell or a block.
     */
    public void saveState() {
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < tiles.length; i++) {
            String entry = getEntry(i);
            saved.add(entry.isEmpty() ? " " : entry);
        }
        state = saved;
    }
}
