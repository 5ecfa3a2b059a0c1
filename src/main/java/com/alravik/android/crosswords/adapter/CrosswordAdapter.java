package com.alravik.android.crosswords.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel;

/**
 * Binds the grid cells of a puzzle: blocks, clue numbers, the user's letters, the highlight of the
 * current cell and clue, and shown mistakes. A tapped cell becomes the highlight; keys typed into
 * the focused cell (system keyboard or the built-in one) fill the puzzle. Moves of the highlight
 * and possible completion are reported through the PositionTracker.
 */
public class CrosswordAdapter extends RecyclerView.Adapter<CrosswordAdapter.CellViewHolder> {

    public interface PositionTracker {
        void advancePosition(int newPosition);

        void updateCompleteness(boolean showMistakes);
    }

    private final PositionTracker positionTracker;
    private final CrosswordPuzzleViewModel model;
    private final int cellWidth;
    private final InputMethodManager inputMethodManager;
    private final int cellColor;
    private final int blockColor;
    private final int highlightColor;
    private final int clueColor;
    private final int letterColor;
    private final int mistakeColor;
    private final int revealedColor;
    private RecyclerView recyclerView;
    private boolean useSystemKeyboard;
    private boolean jumpToNextEnabled;
    private boolean showMistakesEnabled;
    private boolean skipFilledSquares;
    private boolean paused;
    private long resumedAt = SystemClock.elapsedRealtime();

    public CrosswordAdapter(Context context, PositionTracker positionTracker, CrosswordPuzzleViewModel model, int cellWidth) {
        this.positionTracker = positionTracker;
        this.model = model;
        this.cellWidth = cellWidth;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        cellColor = ContextCompat.getColor(context, R.color.cell_color);
        blockColor = ContextCompat.getColor(context, R.color.block_color);
        highlightColor = ContextCompat.getColor(context, R.color.cell_highlight_color);
        clueColor = ContextCompat.getColor(context, R.color.focused_grouped_highlight_color);
        letterColor = ContextCompat.getColor(context, R.color.letter_color);
        mistakeColor = ContextCompat.getColor(context, R.color.mistake_color);
        revealedColor = ContextCompat.getColor(context, R.color.revealed_color);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.crossword_cell, parent, false);
        cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, cellWidth));
        CellViewHolder holder = new CellViewHolder(cell);
        cell.setOnClickListener(v -> onCellTapped(holder.getAdapterPosition()));
        cell.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && onKey(keyCode));
        return holder;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        if (!model.isLetterCell(position)) {
            setBackground(holder, blockColor);
            holder.number.setText("");
            holder.letter.setText("");
            return;
        }
        String number = model.cluesAtPositions == null ? null : model.cluesAtPositions.get(position);
        holder.number.setText(number == null ? "" : number);
        String entry = model.getEntry(position);
        holder.letter.setText(entry);
        int textColor = letterColor;
        if (model.isRevealed(position)) {
            textColor = revealedColor;
        } else if (showMistakesEnabled && !entry.isEmpty() && !model.isCorrect(position)) {
            textColor = mistakeColor;
        }
        holder.letter.setTextColor(textColor);
        int background = cellColor;
        if (position == model.currentHighlightPosition) {
            background = highlightColor;
        } else if (model.currentClue != null && model.currentClue.indexOf(position) >= 0) {
            background = clueColor;
        }
        setBackground(holder, background);
    }

    /**
     * Fills the cell with the colour inside a thin grid line.
     */
    private void setBackground(CellViewHolder holder, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setStroke(1, blockColor);
        holder.itemView.setBackground(background);
    }

    @Override
    public int getItemCount() {
        return model.width * model.height;
    }

    /**
     * A tap on the highlighted cell toggles the direction; on another letter cell it moves the
     * highlight there, keeping the direction where a clue of it covers the cell.
     */
    private void onCellTapped(int position) {
        if (position == RecyclerView.NO_POSITION || !model.isLetterCell(position)) {
            return;
        }
        if (position == model.currentHighlightPosition) {
            toggleClueOrientation();
        } else {
            boolean down = model.currentClue != null && model.currentClue.isDown();
            Clue clue = model.getClue(position, down);
            if (clue == null) {
                clue = model.getClue(position, !down);
            }
            positionTracker.advancePosition(position);
            model.setCurrentClue(clue);
        }
        showSystemKeyboard();
    }

    /**
     * Makes the clue of the other direction through the highlighted cell current, if there is one.
     */
    public void toggleClueOrientation() {
        Clue other = model.getClue(model.currentHighlightPosition, !model.currentClue.isDown());
        if (other != null) {
            model.setCurrentClue(other);
        }
    }

    private boolean onKey(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            enterLetter(String.valueOf((char) ('A' + keyCode - KeyEvent.KEYCODE_A)));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLetter();
            return true;
        }
        return false;
    }

    /**
     * Fills the highlighted cell and moves on within the clue (past filled cells when skipping
     * them); at the clue's end it jumps to the next clue when that is enabled.
     */
    private void enterLetter(String letter) {
        int position = model.currentHighlightPosition;
        model.setEntry(position, letter);
        notifyItemChanged(position);
        positionTracker.updateCompleteness(true);

        Clue clue = model.currentClue;
        int[] positions = clue.getPositions();
        int index = clue.indexOf(position);
        int next = firstOpenPosition(positions, index + 1);
        if (next < 0 && jumpToNextEnabled) {
            Clue nextClue = clue.getNextClue();
            int first = firstOpenPosition(nextClue.getPositions(), 0);
            positionTracker.advancePosition(first < 0 ? nextClue.getPositions()[0] : first);
            model.setCurrentClue(nextClue);
        } else if (next >= 0 || index + 1 < positions.length) {
            positionTracker.advancePosition(next >= 0 ? next : positions[index + 1]);
        }
    }

    /**
     * @return the first cell from that index on, skipping filled cells when that is enabled; -1
     * if there is none
     */
    private int firstOpenPosition(int[] positions, int from) {
        for (int i = Math.max(from, 0); i < positions.length; i++) {
            if (!skipFilledSquares || model.getEntry(positions[i]).isEmpty()) {
                return positions[i];
            }
        }
        return -1;
    }

    /**
     * Clears the highlighted cell, or when it is empty, steps back within the clue and clears that
     * cell.
     */
    private void deleteLetter() {
        int position = model.currentHighlightPosition;
        if (model.getEntry(position).isEmpty()) {
            int index = model.currentClue.indexOf(position);
            if (index <= 0) {
                return;
            }
            position = model.currentClue.getPositions()[index - 1];
            positionTracker.advancePosition(position);
        }
        model.setEntry(position, "");
        notifyItemChanged(position);
    }

    public void setSystemKeyboard(boolean useSystemKeyboard) {
        this.useSystemKeyboard = useSystemKeyboard;
    }

    public void setJumpToNextEnabled(boolean jumpToNextEnabled) {
        this.jumpToNextEnabled = jumpToNextEnabled;
    }

    public void setShowMistakesEnabled(boolean showMistakesEnabled) {
        this.showMistakesEnabled = showMistakesEnabled;
        notifyDataSetChanged();
    }

    public void skipFilledSquaresEnabled(boolean skipFilledSquares) {
        this.skipFilledSquares = skipFilledSquares;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Stops the clock: the seconds played since the last resume are added to the time spent.
     */
    public void pause() {
        if (!paused) {
            paused = true;
            int seconds = (int) ((SystemClock.elapsedRealtime() - resumedAt) / 1000);
            model.timeSpent = (model.timeSpent == null ? 0 : model.timeSpent) + seconds;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Gives the highlighted cell the focus, so that typed keys reach it, and opens the system
     * keyboard when that is the one in use.
     */
    public void showSystemKeyboard() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(model.currentHighlightPosition);
        View target = holder == null ? recyclerView : holder.itemView;
        target.requestFocus();
        if (useSystemKeyboard) {
            inputMethodManager.showSoftInput(target, 0);
        }
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        private final TextView number;
        private final TextView letter;

        CellViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.cell_number);
            letter = itemView.findViewById(R.id.cell_letter);
        }
    }
}
