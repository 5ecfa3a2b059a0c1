package com.alravik.android.crosswords.content.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.crosswords.content.impl.CrosswordsAllGamesImpl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Jackson builds CrosswordsAllGamesImpl when asked for this interface. Its collections stay null
 * until transform() has been run on the result.
 */
@JsonDeserialize(as = CrosswordsAllGamesImpl.class)
public interface CrosswordsAllGames extends Serializable {

    /**
     * Acts as a flat list of puzzle titles, though this data can be gleaned from the dates map
     * below.
     *
     * @return A List of puzzle titles.
     */
    List<String> getTitles();

    /**
     * Maintains an ordered list of puzzle IDs. This list allows one to determine which dates are
     * available for puzzles and is necessary because ordering is not maintained within the map
     * returned by {@link #getPuzzles()}, which is otherwise the preferred way to retrieve those
     * puzzles.
     *
     * @return An ordered list of puzzle dates available for download.
     */
    List<String> getDateList();

    /**
     * The actual collection of puzzles. It is a map of the form [puzzle ID, Crossword Puzzle]
     *
     * @return A collection of puzzles that have been loaded into this object.
     */
    Map<String, CrosswordPuzzle> getPuzzles();

    /**
     * Maintains a map of the puzzles id to titles for quick retrieval of a particular puzzle when
     * supplied with a puzzle title.
     *
     * @return A map of the form [puzzle title, puzzle id]
     */
    Map<String, String> getDates();
}
