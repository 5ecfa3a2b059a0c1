package com.alravik.android.crosswords.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel;

/**
 * The CrosswordClueAdapter class provides the bindings between the ClueItemViewHolder objects
 * that are members of the RecyclerView. Launch an instance of this class after a crossword puzzle
 * and associated clues have been loaded into a SparseArray of Clueobjects.
 */
public class CrosswordClueAdapter extends RecyclerView.Adapter implements CrosswordPuzzleViewModel.ClueChangeObserver {

    private int highLightedColor;
    private int transparentColor;
    private int intersectColor;
    private CrosswordPuzzleViewModel model;
    private SparseArray<Clue> clues;

    /**
     * Colors are resolved once from the context here rather than on every bind. The constructor
     * also subscribes to the model, so any clue change redraws this list.
     */
    public CrosswordClueAdapter(SparseArray<Clue> clues, Context context, CrosswordPuzzleViewModel model) {
        this.clues = clues;
        this.model = model;
        // Used to highlight the current clue
        this.highLightedColor = ContextCompat.getColor(context, R.color.focused_grouped_highlight_color);
        // Used to erase highlighting of the clue that was previously current
        this.transparentColor = ContextCompat.getColor(context, R.color.transparent);
        this.intersectColor = ContextCompat.getColor(context, R.color.intersecting_highlight_color);
        model.addClueChangeObserver(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClueItemViewHolder viewHolder = new ClueItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.clue_item, parent, false));

        // Apply an event listener to the new ClueItemViewHolder object to notify the underlying
        // data model when it receives a tap event.
        viewHolder.clueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition() returns NO_POSITION (-1) while the holder is being removed
                // or a data change is still pending layout; without this guard valueAt(-1) would
                // be called.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    model.setCurrentClue(clues.valueAt(viewHolder.getAdapterPosition()));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClueItemViewHolder clueHolder = (ClueItemViewHolder) holder;
        // Rows follow SparseArray index order, which is ascending clue number, not the order in
        // which clues were added.
        Clue clue = clues.valueAt(position);

        // Show the number of the clue
        clueHolder.cluePosition.setText(String.valueOf(clue.getClueNumber()));
        // And the actual text of the clue.
        clueHolder.clueDescription.setText(clue.getClue());

        // Every bind sets the background explicitly, because a recycled view would otherwise keep
        // the highlight of the clue it showed before. The current clue is matched by reference
        // identity, not equals().
        int color = transparentColor;
        // If this clue is the current (user-selected) clue highlight it
        if (clue == model.currentClue)
            color = highLightedColor;
        else
            // The intersection result is not used for coloring
            intersects(model.currentClue, clue);

        clueHolder.clueItem.setBackgroundColor(color);
    }

    /**
     * Check to see if the current clue's grouping intersects with the passed clue. This is used
     * to highlight those clues to the user that fall into the area spanned by the current clue
     * grouping
     *
     * @param baseClue  The current clue in this crossword grouping
     * @param otherClue The clue that may or may not intersect with the current grouping
     * @return Whether or not {@code otherClue} intersects with the current grouping
     */
    private boolean intersects(Clue baseClue, Clue otherClue) {
        if (baseClue.getOrientation() == otherClue.getOrientation())
            return false;

        int otherClueCursor = 0;
        int baseClueCursor = 0;
        int[] baseClueIntegers = baseClue.getPositions();
        int[] otherClueIntegers = otherClue.getPositions();

        // Both position arrays are walked in ascending order, advancing one cursor at a time as in
        // a merge.
        while (baseClueCursor < baseClueIntegers.length && otherClueCursor < otherClueIntegers.length) {
            if (baseClueIntegers[baseClueCursor] < otherClueIntegers[otherClueCursor])
                baseClueCursor++;
            else {
                if (otherClueIntegers[otherClueCursor] >= baseClueIntegers[baseClueCursor])
                    return true;
                else
                    otherClueCursor++;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // One row per clue in the array; an empty array shows an empty list.
        return clues.size();
    }

    @Override
    public void onClueChange(Clue oldClue, Clue newClue) {
        // Both the old and new clue rows change color, and any row may be affected, so every row
        // is rebound rather than just the two positions.
        notifyDataSetChanged();
    }

    /**
     * Caches the three view lookups so binding never calls findViewById.
     */
    private static class ClueItemViewHolder extends RecyclerView.ViewHolder {
        private TextView cluePosition, clueDescription;
        private LinearLayout clueItem;

        ClueItemViewHolder(View itemView) {
            super(itemView);
            // The clue number displayed to users
            cluePosition = itemView.findViewById(R.id.clue_item_position);
            // The actual user-displayable clue text
            clueDescription = itemView.findViewById(R.id.clue_description);
            // The linear layout that contains both the TextViews for number and text
            clueItem = itemView.findViewById(R.id.clue_item);
        }
    }
}
