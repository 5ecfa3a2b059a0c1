package com.alravik.android.crosswords.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.crosswords.content.entities.CrosswordPuzzle;
import com.alravik.android.crosswords.content.entities.CrosswordsAllGames;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object representation of the root node of the all-games json feed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrosswordsAllGamesImpl implements Transformable, CrosswordsAllGames {

    private static final long serialVersionUID = -967526773739268388L;
    /**
     * Raw GameData as deserialized; transform() flattens it into the collections below. A null
     * value makes transform() throw NullPointerException.
     */
    private List<Map<String, CrosswordPuzzle>> gameData;

    private List<String> titles;
    private Map<String, CrosswordPuzzle> puzzles;
    private List<String> dateList;
    private Map<String, String> dateMap;

    @Override
    public List<String> getTitles() {
        return this.titles;
    }

    /**
     * The nested structure requires a list of maps with the puzzle id (date format) as the key and
     * a CrosswordPuzzle as the value.
     *
     * @param gameData list of maps from puzzle id to puzzle
     */
    @JsonProperty("GameData")
    public void setGameData(List<Map<String, CrosswordPuzzle>> gameData) {
        this.gameData = gameData;
    }

    @Override
    public Map<String, CrosswordPuzzle> getPuzzles() {
        return this.puzzles;
    }

    @Override
    public List<String> getDateList() {
        return this.dateList;
    }

    @Override
    public Map<String, String> getDates() {
        return this.dateMap;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // Fresh collections on every call, so running transform() again does not duplicate
        // entries.
        this.titles = new ArrayList<>();
        this.dateList = new ArrayList<>();
        this.dateMap = new HashMap<>();
        this.puzzles = new HashMap<>();

        // Iterate through the sections of the original GameData.
        for (Map<String, CrosswordPuzzle> data : gameData) {

            // Then iterate through each map contained in this list.
            for (Map.Entry<String, CrosswordPuzzle> puzzleEntry : data.entrySet()) {

                // If there is no puzzle for this portion of the data, then just continue.
                if (puzzleEntry.getValue() == null) {
                    // Null puzzles are skipped before anything is added, which keeps titles and
                    // dateList the same length.
                    continue;
                }

                // Finally, add the necessary data types to the appropriate flat collections.
                this.dateList.add(puzzleEntry.getKey());
                // titles and dateList are appended together, so the same index refers to the same
                // puzzle. Their order follows GameData, which the HashMaps do not keep.
                CrosswordPuzzle puzzle = puzzleEntry.getValue();
                this.titles.add(puzzle.getTitle());
                this.puzzles.put(puzzleEntry.getKey(), puzzle);
                // A repeated title overwrites the earlier id here, and a repeated id replaces the
                // earlier puzzle above, while both lists keep every entry.
                this.dateMap.put(puzzle.getTitle(), puzzleEntry.getKey());

            }
        }
    }
}
