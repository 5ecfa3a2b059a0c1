package com.alravik.android.crosswords.content.impl;

import android.util.Log;
import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.content.entities.CrosswordPuzzle;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A json-friendly crossword puzzle holder whose raw feed values are converted into usable
 * structures by {@link #transform()}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrosswordPuzzleImpl implements CrosswordPuzzle, Transformable {

    private String title;
    private int width;
    private int height;
    private String type;
    private String editor;
    private String author;
    public String acrossCluesString;
    public String downCluesString;
    private Map<String, String> solutions;
    public Map<String, String> layoutMap;
    private List<Character> solutionList;
    private SparseArray<Clue> acrossClues;
    private SparseArray<Clue> downClues;
    private SparseArray<String> cluesAtPositions;
    /**
     * One flag per cell in row-major order; true marks an open or numbered cell, false a block.
     */
    private boolean[] layout;
    /**
     * Count of non-space solution characters, refreshed by sortSolutions().
     */
    private int solutionLetterCount = 0;
    public ArrayList<String> layoutArray;

    public void setSolutionList(List<Character> solutionList) {
        this.solutionList = solutionList;
    }

    /**
     * Setter to allow for injection of the raw layout lines into memory for processing in
     * {@link #transform()}.
     *
     * @param layout Map of layout lines keyed "Line1", "Line2", ...
     */
    @JsonProperty("Layout")
    public void setLayoutMap(Map<String, String> layout) {
        this.layoutMap = layout;
    }

    @Override
    public boolean[] getLayout() {
        return layout;
    }

    @Override
    public SparseArray<String> getCluesAtPositions() {
        return cluesAtPositions;
    }

    /**
     * Setter to allow for injection of the raw solution lines into memory for processing in
     * {@link #transform()}.
     *
     * @param solution Map of solution lines keyed "Line1", "Line2", ...
     */
    @JsonProperty("Solution")
    public void setSolutions(Map<String, String> solution) {
        this.solutions = solution;
    }


    @Override
    public List<Character> getSolution() {
        return solutionList;
    }

    /**
     * Setter to allow for injection of the raw string into memory for processing in {@link #transform()}
     *
     * @param downClues JSON String value of the down clues
     */
    @JsonProperty("DownClue")
    public void setDownClues(String downClues) {
        this.downCluesString = downClues;
    }

    @Override
    public SparseArray<Clue> getDownClues() {
        return downClues;
    }

    /**
     * Setter to allow for injection of the raw string into memory for processing in {@link #transform()}
     *
     * @param acrossClues JSON String value of the across clues
     */
    @JsonProperty("AcrossClue")
    public void setAcrossClues(String acrossClues) {
        this.acrossCluesString = acrossClues;
    }

    @Override
    public SparseArray<Clue> getAcrossClues() {
        return acrossClues;
    }

    @JsonProperty("Title")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @JsonProperty("Width")
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @JsonProperty("Height")
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setType(String type) {
        this.type = type;

    }

    @JsonProperty("Editor")
    public void setEditor(String editor) {
        this.editor = editor;
    }

    @Override
    public String getEditor() {
        return editor;
    }

    @JsonProperty("Author")
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    /**
     * Begins the item values transformation process for this crossword puzzle.
     * This will cause the clue strings and the ASCII-based puzzle layout to be transformed into
     * usable Java objects as outlined in their respective setter methods above
     *
     * @throws InvalidEntityException if the title is missing or the data cannot be parsed
     */
    @Override
    public void transform() throws InvalidEntityException {
        if (title == null) {
            throw new InvalidEntityException("missing puzzle title");
        }

        try {
            // Sized width * height; a layout with more cells than that throws
            // ArrayIndexOutOfBoundsException, which the catch below rethrows as
            // InvalidEntityException.
            layout = new boolean[width * height];
            List<String> layoutList = sortLayoutList(layoutMap);
            solutionList = sortSolutions(solutions);
            int cursor = 0;
            int number;
            cluesAtPositions = new SparseArray<>();
            for (int i = 0; i < layoutList.size(); i++) {
                int j = 0;
                String layoutString = layoutList.get(i);
                int length = layoutString.length();
                // Each cell is two characters: a clue number, "00" for an open cell, or negative for a block
                while (j < length) {
                    // Each cell is two characters, e.g. "0300-1" gives 3, 0 and -1. An odd-length
                    // line makes substring throw.
                    number = Integer.parseInt(layoutString.substring(j, (j += 2)));
                    if (number > 0) {
                        // Keyed by row-major cell index; cursor only grows, so append() adds in
                        // key order.
                        cluesAtPositions.append(cursor, String.valueOf(number));
                    }
                    layout[cursor++] = number >= 0;
                }

            }

            // Both clue lists must exist before they can be linked to each other below.
            Clue lastAcross = transformClues(acrossCluesString, false);
            Clue lastDown = transformClues(downCluesString, true);

            // The last across clue links to the first down clue and the last down clue to the
            // first across clue, so stepping through clues wraps around in one continuous chain.
            if (lastAcross != null) {
                Clue firstDown = downClues.valueAt(0);
                lastAcross.setNextClue(firstDown);
                firstDown.setPreviousClue(lastAcross);
            }

            if (lastDown != null) {
                Clue firstAcross = acrossClues.valueAt(0);
                lastDown.setNextClue(firstAcross);
                firstAcross.setPreviousClue(lastDown);
            }

            // Indexed [row][column]; blocks hold -1, open cells 0, numbered cells their clue
            // number.
            int[][] layoutGrid = parseClueGrid(layoutList, width, height);

            // Build an int array to hold the clue positions for each across clue
            // This must be done after the clue object creation above in transformClues()
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (layoutGrid[i][j] > 0) {
                        Clue clue = acrossClues.get(layoutGrid[i][j]);
                        int clueCursor = j;
                        int positionCount = 0;
                        while (clueCursor < width && layoutGrid[i][clueCursor] != -1) {
                            positionCount++;
                            clueCursor++;
                        }

                        number = 0;

                        int[] clueIntegers = new int[positionCount];
                        // Row-major cell index, e.g. width 15, row 2, column 4 gives 34.
                        cursor = (i * width) + j;
                        while (number < positionCount) {
                            clueIntegers[number] = cursor;
                            number++;
                            cursor++;
                        }

                        // A numbered cell may start a word in the other direction only.
                        if (clue != null) {
                            clue.setPositions(clueIntegers);
                        }

                        // Skips to the end of the word so numbers inside it, which start down
                        // words, are not read as across clues; the loop's j++ then also steps over
                        // the block.
                        j = clueCursor;
                    }
                }
            }

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    if (layoutGrid[j][i] > 0) {
                        Clue clue = downClues.get(layoutGrid[j][i]);
                        int clueCursor = j;
                        int positionCount = 0;
                        while (clueCursor < height && layoutGrid[clueCursor][i] != -1) {
                            positionCount++;
                            clueCursor++;
                        }

                        int[] clueIntegers = new int[positionCount];
                        // Down positions step by one row, e.g. width 15 from cell 4 gives 4, 19,
                        // 34.
                        cursor = (j * width) + i;
                        number = 0;
                        while (number < positionCount) {
                            clueIntegers[number] = cursor;
                            number++;
                            cursor += width;
                        }

                        // A numbered cell may start a word in the other direction only.
                        if (clue != null) {
                            clue.setPositions(clueIntegers);
                        }

                        // Skips the rest of the word so numbers inside it, which start across
                        // words, are not read as down clues.
                        j = clueCursor;
                    }
                }
            }
        } catch (Exception e) {
            // Any parse, index or null failure during transformation surfaces as
            // InvalidEntityException.
            throw new InvalidEntityException(e);

        }
    }

    private int[][] parseClueGrid(List<String> layoutList, int width, int height) {
        // height rows of width columns; unfilled cells stay 0.
        int[][] grid = new int[height][width];

        for (int i = 0; i < layoutList.size(); i++) {
            String lines = layoutList.get(i);
            // len is length - 1 so that charAt(j + 1) stays in range; a trailing odd character is
            // ignored.
            for (int j = 0, len = lines.length() - 1; j < len; j += 2) {
                char char1 = lines.charAt(j);
                char char2 = lines.charAt(j + 1);
                // Any cell whose first character is '-' is a block, whatever the second character
                // is.
                if (char1 == '-') {
                    grid[i][j / 2] = -1;
                } else {
                    // e.g. "12" gives 1 * 10 + 2 = 12.
                    grid[i][j / 2] = digitCharToInt(char1) * 10 + digitCharToInt(char2);
                }
            }
        }

        return grid;
    }

    /**
     * Lines are read by key "Line1" through "LineN", where N is the map size, so order follows the
     * line number rather than map order. A missing key adds a null entry.
     */
    private List<String> sortLayoutList(Map<String, String> layoutMap) {
        List<String> layoutList = new ArrayList<>();

        int i = 0;
        while (i < layoutMap.size()) {
            i++;
            layoutList.add(layoutMap.get("Line" + i));
        }

        return layoutList;
    }

    private List<Character> sortSolutions(Map<String, String> solutionsMap) {
        List<Character> solutionList = new ArrayList<>();
        List<String> genericList = new ArrayList<>();
        // Reset so repeated transforms do not add to an earlier count.
        solutionLetterCount = 0;
        for (int i = 0; i < solutionsMap.size(); )
        {
            i++;
            genericList.add(solutionsMap.get("Line" + i));
        }

        for (int j = 0; j < genericList.size(); j++) {
            for (int k = 0; k < genericList.get(j).length(); k++) {
                solutionList.add(genericList.get(j).charAt(k));
                // Only the space character is excluded; every other character counts as a letter.
                if (genericList.get(j).charAt(k) != ' ') {
                    solutionLetterCount++;
                }
            }
        }

        return solutionList;
    }


    /**
     * Responsible for transforming the raw string of clues to a more suitable structure for app
     * use that allows quick access of any particular crossword clue in this crossword puzzle
     * as well as providing indirect access to any of the clues in either direction
     *
     * @param clueString The clue string to be transformed
     * @param down       Whether or not these are "down" clues
     * @return the last clue parsed, or null if none was parsed
     * @throws InvalidEntityException In case a clue line is not of the form "number|text"
     */
    private Clue transformClues(final String clueString, boolean down) throws InvalidEntityException {
        // Each line must be "number|text".
        String[] clueLines = clueString.split("\\n");
        Clue currentClue = null, lastClue = null;
        // Keyed by clue number. append() is cheapest when numbers arrive in ascending order.
        SparseArray<Clue> clues = new SparseArray<>(clueLines.length);
        for (String clueLine : clueLines) {
            // Splits on a literal pipe, so clue text that itself contains a pipe gives more than
            // two parts and is rejected.
            String[] clueArray = clueLine.split("\\|");
            if (clueArray.length != 2) {
                throw new InvalidEntityException("Invalid clue " + (clueArray.length > 0 ? clueArray[0] + (down ? "Down" : "Across") : ""));
            }

            for (int i = 0; i < 1; i++) {
                try {
                    int clueNumber = Integer.parseInt(clueArray[i]);
                    currentClue = new Clue(clueNumber, clueArray[i + 1], down);
                    clues.append(clueNumber, currentClue);

                    if (lastClue != null) {
                        lastClue.setNextClue(currentClue);
                        currentClue.setPreviousClue(lastClue);
                    }
                } catch (NumberFormatException ex) {
                    // A non-numeric clue number is logged and the line is skipped. lastClue keeps
                    // the previous clue, so the chain continues past the skipped line.
                    Log.d("CrosswordPuzzleImpl", "Invalid clue number " + clueArray[i], ex);
                }

                lastClue = currentClue;

            }
        }

        if (down) {
            downClues = clues;
        } else {
            acrossClues = clues;
        }

        // Null only when no line yielded a clue.
        return lastClue;
    }

    @Override
    public int getSolutionLetterCount() {
        return solutionLetterCount;
    }

    /**
     * Convert a single character to the integer value of that character.
     *
     * @param character The character to be converted
     * @return The integer-based version of the passed character in base 10
     */
    private int digitCharToInt(char character) {
        // e.g. '7' - '0' = 7. A non-digit character gives a value outside 0..9 without any error.
        return character - '0';
    }

}
