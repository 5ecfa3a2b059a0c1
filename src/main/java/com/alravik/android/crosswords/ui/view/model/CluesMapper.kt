/*
 * Fills a view model's clue state from a puzzle. It stores the across clues and selects the first
 * across clue and its first tile as current. It then builds per-tile lookup arrays for the across
 * and down clues. The down lookup reads the model's downClueMap, which must already be set, as
 * CrosswordPuzzleMapper.map does.
 */
package com.alravik.android.crosswords.ui.view.model

import android.util.SparseArray

import com.alravik.android.crosswords.content.entities.Clue
import com.alravik.android.crosswords.content.entities.CrosswordPuzzle

object CluesMapper {

    fun complete(crosswordPuzzleModel: CrosswordPuzzleViewModel, puzzle: CrosswordPuzzle) {

        val puzzleTileCount = puzzle.width * puzzle.height
        crosswordPuzzleModel.acrossClueMap = puzzle.acrossClues
        // Needs at least one across clue, and that clue needs at least one position, or these
        // lines throw.
        crosswordPuzzleModel.currentClue = crosswordPuzzleModel.acrossClueMap.valueAt(0)
        crosswordPuzzleModel.currentHighlightPosition = crosswordPuzzleModel.currentClue!!.positions[0]

        crosswordPuzzleModel.positionAcrossClues = generatePositionMap(crosswordPuzzleModel.acrossClueMap, puzzleTileCount)
        crosswordPuzzleModel.positionDownClues = generatePositionMap(crosswordPuzzleModel.downClueMap, puzzleTileCount)
    }

    /**
     * Each entry holds the clue covering that tile index and is null elsewhere, so a clue that
     * shares a tile with an earlier one overwrites it. Every position must lie in 0 until
     * tileCount.
     */
    private fun generatePositionMap(clues: SparseArray<Clue>, tileCount: Int): Array<Clue?> {
        val positionClues = arrayOfNulls<Clue>(tileCount)

        for (i in 0 until clues.size()) {
            val clue = clues.valueAt(i)
            for (j in clue.positions.indices) {
                positionClues[clue.positions[j]] = clue
            }
        }
        return positionClues
    }
}
