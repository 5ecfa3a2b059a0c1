/*
 * Opens puzzles in the crossword view as Dart would, plays them through the grid, the in-app
 * keyboard and the clue controls, and drives them with crossword channel calls. After each action
 * the main looper is idled and the view laid out at 1080 by 1920, so the grid's RecyclerView has
 * cells whose letters the asserts can read. The tests cover typing and clue navigation, a puzzle
 * whose transform fails, the saved state of a 4x3 grid and its UTC date, the quickcross move
 * counter, and what Dart's commands do to the grid and to the gameState answer.
 */
package com.alravik.android.crosswords.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.inputmethodservice.BasicOnKeyboardActionListener;
import com.alravik.android.crosswords.utils.PreferencesManager;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a phone: a puzzle opened by Dart, played, and driven from Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class CrosswordPuzzleViewTest {

    private ActivityCrosswords activity;
    private DartExecutor dart;
    private CrosswordPuzzleView view;

    @Before
    public void openPuzzle() {
        activity = Puzzles.launch();
        dart = Puzzles.dart(activity);
    }

    private void open(Map<String, Object> args) {
        view = Puzzles.open(activity, args);
        layout();
    }

    private void layout() {
        // Runs posted work before measuring, so changes made by clicks or channel calls reach the
        // layout.
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private View cell(int position) {
        // Only laid-out cells have a view holder; the call is made after layout.
        return ((RecyclerView) view.findViewById(R.id.cross_puzzle)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String letter(int position) {
        return ((TextView) cell(position).findViewById(R.id.cell_letter)).getText().toString();
    }

    private void type(String keys) {
        BasicOnKeyboardActionListener keyboard = new BasicOnKeyboardActionListener(view);
        for (char key : keys.toCharArray()) {
            // '<' is sent as key code -5, which Android's keyboard uses for delete; the view is
            // laid out after every key.
            keyboard.onKey(key == '<' ? -5 : key, null);
            layout();
        }
    }

    private void start() {
        view.findViewById(R.id.start).performClick();
        layout();
    }

    @Test
    public void playFillsTheGridAndACorrectGridFinishes() {
        open(Puzzles.creationArgs(null));
        start();
        // Start sends dismissPrerollAdBanner, then start, to Dart.
        assertEquals(List.of("dismissPrerollAdBanner", "start"), dart.sentMethods(Puzzles.CROSSWORD));
        assertEquals(View.VISIBLE, view.findViewById(R.id.puzzle_frame).getVisibility());
        // With the system keyboard off, the in-app keyboard shows.
        dart.invokeFromDart(Puzzles.CROSSWORD, "systemKeyboard", false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.cross_keyboard).getVisibility());

        // Cell 5 belongs only to 1 down, so the clue becomes Centre.
        cell(5).performClick();
        layout();
        assertEquals("Centre", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());
        // E goes to 5, A to 10, X to 15, '<' deletes it, then R fills 15 and T fills 20.
        type("EAX<RT");
        assertEquals(Arrays.asList("E", "A", "R", "T"), Arrays.asList(letter(5), letter(10), letter(15), letter(20)));

        // The ribbon switches to the across clue at cell 20, 3 across.
        view.findViewById(R.id.bottom_ribbon).performClick();
        layout();
        assertEquals("Subject", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());
        // Forward twice from 3 across goes 1 down, 2 down; back returns to 1 down. Forward twice
        // more wraps through 2 down to 1 across.
        view.findViewById(R.id.forward_arrow).performClick();
        view.findViewById(R.id.forward_arrow).performClick();
        view.findViewById(R.id.back_arrow).performClick();
        assertEquals("Centre", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());
        view.findViewById(R.id.forward_arrow).performClick();
        view.findViewById(R.id.forward_arrow).performClick();
        layout();
        assertEquals("Core of feeling", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());

        // With jump to next clue and skip filled squares on, HEART fills cells 0 to 4 and the
        // typing moves on to 3 across, passing the T at 20, so OPIC lands in 21 to 24.
        dart.invokeFromDart(Puzzles.CROSSWORD, "toggleJumpToNextClue", true);
        dart.invokeFromDart(Puzzles.CROSSWORD, "toggleSkipFilledSquares", true);
        cell(0).performClick();
        layout();
        type("HEARTOPIC");
        assertEquals(Arrays.asList("T", "O", "C"), Arrays.asList(letter(20), letter(21), letter(24)));
        // 2 down still has empty cells, so finish has not been sent yet.
        assertFalse(dart.sentMethods(Puzzles.CROSSWORD).contains("finish"));
        view.findViewById(R.id.forward_arrow).performClick();
        // These keys complete the grid, and only now is finish sent.
        type("TOPI");
        assertTrue(dart.sentMethods(Puzzles.CROSSWORD).contains("finish"));
    }

    @Test
    public void aPuzzleThatFailsTransformLeavesTheAppRunning() {
        Map<String, Object> args = Puzzles.creationArgs(null);
        // Without Title the transform fails; the start overlay stays hidden, gameState answers
        // with code "error", and the activity keeps running.
        args.put("puzzle", Puzzles.MINI.replace("\"Title\":\"Mini\",", ""));
        open(args);
        assertEquals(View.GONE, view.findViewById(R.id.start_overlay).getVisibility());
        assertEquals("error", dart.invokeFromDart(Puzzles.CROSSWORD, "gameState", null).errorCode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWidePuzzleIsSavedRowByRowAndDatedInUtc() {
        Map<String, Object> args = Puzzles.creationArgs(null);
        args.put("puzzle", Puzzles.WIDE);
        open(args);
        start();
        dart.invokeFromDart(Puzzles.CROSSWORD, "revealPuzzle", null);
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to five hours ahead while gameState is built, and restored in
        // finally so other tests keep the real zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            Map<?, ?> state = (Map<?, ?>) dart.invokeFromDart(Puzzles.CROSSWORD, "gameState", null).value;
            // Rows come back four cells wide, a space for each block.
            assertEquals(Arrays.asList("A CD", "B X ", " EF "), state.get("state"));
            Instant updated = Instant.parse((String) state.get("updateDate"));
            // The update date parses as an Instant within a minute of now, so it is not shifted by
            // the five-hour offset.
            assertTrue(Math.abs(Duration.between(updated, Instant.now()).getSeconds()) < 60);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aQuickcrossGameCountsMoves() {
        Map<String, Object> args = Puzzles.creationArgs(null);
        args.put("type", "quickcross");
        open(args);
        start();
        type("HE");
        // In a quickcross game each typed letter counts as a move, so two keys show "Moves: 2".
        assertEquals("Moves: 2", ((TextView) view.findViewById(R.id.moves)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.moves).getVisibility());
    }

    @Test
    public void dartCommandsChangeTheGridAndGameStateAnswersIt() {
        Map<String, Object> saved = new HashMap<>();
        // Saved state puts H at cell 0 and a wrong X at 1; tile 4 is revealed, so it shows the
        // solution's T.
        saved.put("state", List.of("HX   ", "     ", "     ", "     ", "     "));
        saved.put("revealedTiles", List.of("4"));
        saved.put("ID", "g1");
        saved.put("stats", new HashMap<>(Map.of("completionPct", 0, "moves", 3)));
        open(Puzzles.creationArgs(saved));
        dart.invokeFromDart(Puzzles.CROSSWORD, "pregameMeterMessage", "<b>2</b> free puzzles left");
        // The pregame meter message is shown with its HTML tags removed.
        assertEquals("2 free puzzles left", ((TextView) view.findViewById(R.id.meter_message)).getText().toString());
        start();
        assertEquals(Arrays.asList("H", "X", "T"), Arrays.asList(letter(0), letter(1), letter(4)));
        dart.invokeFromDart(Puzzles.CROSSWORD, "toggleShowMistakes", true);
        layout();
        // With show mistakes on, the wrong X at cell 1 takes the mistake colour.
        assertEquals(activity.getColor(R.color.mistake_color), ((TextView) cell(1).findViewById(R.id.cell_letter)).getCurrentTextColor());
        // Revealing the word 1 across replaces the X with E and marks cells 0 to 4 as revealed.
        dart.invokeFromDart(Puzzles.CROSSWORD, "revealLetter", null);
        dart.invokeFromDart(Puzzles.CROSSWORD, "revealWord", null);
        layout();
        assertEquals("E", letter(1));

        Map<?, ?> state = (Map<?, ?>) dart.invokeFromDart(Puzzles.CROSSWORD, "gameState", null).value;
        assertEquals(Arrays.asList("HEART", "     ", "     ", "     ", "     "), state.get("state"));
        assertEquals(Arrays.asList("0", "1", "2", "3", "4"), state.get("revealedTiles"));
        assertEquals("g1", state.get("ID"));
        // 5 of 16 letters are right, 31.25 percent, answered as 31; moves keeps the saved 3.
        assertEquals(31, ((Map<?, ?>) state.get("stats")).get("completionPct"));
        assertEquals(3, ((Map<?, ?>) state.get("stats")).get("moves"));

        dart.invokeFromDart(Puzzles.CROSSWORD, "pause", null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.paused_overlay).getVisibility());
        dart.invokeFromDart(Puzzles.CROSSWORD, "resume", null);
        assertEquals(View.GONE, view.findViewById(R.id.paused_overlay).getVisibility());

        // startOver empties the grid, so cell 0 shows no letter.
        dart.invokeFromDart(Puzzles.CROSSWORD, "startOver", null);
        layout();
        assertEquals("", letter(0));
        // Revealing the whole puzzle fills cell 24 with C and sends finish to Dart.
        dart.invokeFromDart(Puzzles.CROSSWORD, "revealPuzzle", null);
        layout();
        assertEquals("C", letter(24));
        assertTrue(dart.sentMethods(Puzzles.CROSSWORD).contains("finish"));
        dart.invokeFromDart(Puzzles.CROSSWORD, "leavePuzzle", null);
        // Leaving the puzzle stores its title as the most recent crossword.
        assertEquals("Mini", PreferencesManager.getRecentCrosswordPuzzle(activity));
    }
}
