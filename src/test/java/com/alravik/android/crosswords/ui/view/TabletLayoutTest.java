/*
 * Drives a tablet-sized crossword screen under Robolectric through one game. It launches the
 * activity, opens the puzzle view and starts it, then checks the portrait clue lists and
 * highlight. It then picks a clue by a grid tap and by a list click, types a letter, and finally
 * switches to landscape in place. The layout() helper is called after every change, because rows
 * and cells are read through RecyclerView view holders that exist only once laid out.
 */
package com.alravik.android.crosswords.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.crosswords.Puzzles;
import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.inputmethodservice.BasicOnKeyboardActionListener;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a sw600dp screen both clue lists show and follow the current clue; a rotation keeps the
 * entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w600dp-h960dp-port")
public class TabletLayoutTest {

    /**
     * Shared by the helpers below; it is set by the test before the first call to layout().
     */
    private CrosswordPuzzleView view;

    /**
     * Runs posted main-looper work first, then forces an exact 1200 by 1920 pixel measure and
     * layout so the RecyclerViews bind their visible rows before a test looks them up.
     */
    private void layout() {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 1920);
    }

    /**
     * Reads a row's background color. The row must already be laid out, or the holder lookup
     * returns null, and its background must be a ColorDrawable for the cast to pass.
     */
    private int rowColor(int listId, int row) {
        RecyclerView list = view.findViewById(listId);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((ColorDrawable) item.getBackground()).getColor();
    }

    @Test
    public void clueListsFollowTheCurrentClueAndRotationKeepsEntries() {
        ActivityCrosswords activity = Puzzles.launch();
        view = Puzzles.open(activity, Puzzles.creationArgs(null));
        layout();
        // Laid out again after the click so the rows read below reflect it.
        view.findViewById(R.id.start).performClick();
        layout();

        int highlight = activity.getColor(R.color.focused_grouped_highlight_color);
        assertEquals(View.VISIBLE, view.findViewById(R.id.portrait_view).getVisibility());
        // The portrait down list holds exactly two clues, and its row 1 is clicked further down.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.down_clues_portrait)).getAdapter().getItemCount());
        assertEquals(highlight, rowColor(R.id.across_clues_portrait, 0));
        // One tap on cell 20 moves to Subject; a second click on it would toggle to Centre.
        RecyclerView portrait = view.findViewById(R.id.cross_puzzle_portrait);
        View cell = portrait.findViewHolderForAdapterPosition(20).itemView;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and at a point 2 pixels inside the cell's top-left
        // corner make one tap. The coordinates are relative to the grid, as the child's left and
        // top are.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            portrait.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.getLeft() + 2, cell.getTop() + 2, 0));
        }
        assertEquals("Subject", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());
        layout();
        ((RecyclerView) view.findViewById(R.id.down_clues_portrait)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Laid out again so the clicked row is bound before its color is read.
        layout();
        assertEquals(highlight, rowColor(R.id.down_clues_portrait, 1));
        assertEquals("Theme", ((TextView) view.findViewById(R.id.current_clue)).getText().toString());
        // Types T into the current cell through the keyboard listener; the landscape grid is
        // expected to show it at cell 4.
        new BasicOnKeyboardActionListener(view).onKey('T', null);

        // Adds the land qualifier and hands the new configuration to the same view, so the
        // activity is not recreated and the view itself must keep its entries and current clue.
        RuntimeEnvironment.setQualifiers("+land");
        view.dispatchConfigurationChanged(activity.getResources().getConfiguration());
        layout();
        assertEquals(View.VISIBLE, view.findViewById(R.id.landscape_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.portrait_view).getVisibility());
        // The highlight now shows on row 1 of the landscape down list.
        assertEquals(highlight, rowColor(R.id.down_clues, 1));
        RecyclerView grid = view.findViewById(R.id.cross_puzzle_landscape);
        TextView letter = grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cell_letter);
        assertEquals("T", letter.getText().toString());
    }
}
