/*
 * Reads a feed whose GameData is a list of date-to-puzzle maps, transforms it twice, and checks
 * that null puzzles are dropped, titles and dates keep feed order, each puzzle is a
 * CrosswordPuzzleImpl, and each title maps back to its date.
 */
package com.alravik.android.crosswords.content.impl;

import static org.junit.Assert.*;

import com.alravik.android.content.Transformable;
import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.content.entities.CrosswordsAllGames;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;

import org.junit.Test;

public class CrosswordsAllGamesImplTest {

    @Test
    public void feedGivesTitlesDatesAndPuzzlesSkippingNulls() throws Exception {
        // The 2024-01-02 entry is null and the extra Other field is unknown to the entity; neither
        // may break parsing or show up in the results.
        String json = "{\"GameData\":[{\"2024-01-01\":" + Puzzles.MINI + ",\"2024-01-02\":null},"
                + "{\"2024-01-03\":" + Puzzles.MINI.replace("\"Mini\"", "\"Maxi\"") + "}],\"Other\":1}";
        // transform runs twice below, and the sizes of 2 show that the second call adds no
        // duplicates.
        CrosswordsAllGames games = new ObjectMapper().readValue(json, CrosswordsAllGames.class);
        ((Transformable) games).transform();
        ((Transformable) games).transform();

        assertEquals(Arrays.asList("Mini", "Maxi"), games.getTitles());
        assertEquals(Arrays.asList("2024-01-01", "2024-01-03"), games.getDateList());
        assertEquals(2, games.getPuzzles().size());
        assertTrue(games.getPuzzles().get("2024-01-03") instanceof CrosswordPuzzleImpl);
        assertEquals("Maxi", games.getPuzzles().get("2024-01-03").getTitle());
        // Dates are looked up by title, so "Mini" maps to the first date.
        assertEquals("2024-01-01", games.getDates().get("Mini"));
    }
}
