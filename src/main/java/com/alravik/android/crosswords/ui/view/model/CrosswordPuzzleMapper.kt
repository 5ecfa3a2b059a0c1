/*
 * Builds a CrosswordPuzzleViewModel from a puzzle and an optional saved game-state map. Saved rows
 * are flattened into one entry per character. Tiles whose index appears in the revealed list are
 * marked, and layout, clues and metadata are copied over. With a null map the state is empty,
 * nothing is revealed and the metadata fields are not assigned.
 */
package com.alravik.android.crosswords.ui.view.model

import com.alravik.android.crosswords.content.entities.CrosswordPuzzle

object CrosswordPuzzleMapper {
    fun map(crosswordPuzzle: CrosswordPuzzle, gameStateMap: Map<String, Any>?): CrosswordPuzzleViewModel {
        val width = crosswordPuzzle.width
        val height = crosswordPuzzle.height
        //PreLoaded game
        // Each stored row is split into one entry per character
        val state = ArrayList<String>()
        (gameStateMap?.get(CrosswordKeys.GameState.STATE) as? List<String>)?.forEach { row ->
            row.forEach { state.add(it.toString()) }
        }

        // Revealed tiles are matched as strings, so tile 12 counts only if the list holds "12"; an
        // Int 12 would not match.
        val revealedTiles = gameStateMap?.get(CrosswordKeys.GameState.REVEALED_TILES) as? List<Any?> ?: emptyList()

        // Tiles past the solution's length stay null.
        val tiles = arrayOfNulls<CrosswordCellDataModel>(width * height)
        // Requires a non-null solution no longer than width * height.
        for (i in crosswordPuzzle.solution!!.indices) {
            tiles[i] = CrosswordCellDataModel(crosswordPuzzle.solution!![i],
                revealedTiles.contains(i.toString()))
        }
        return CrosswordPuzzleViewModel(tiles, crosswordPuzzle.solutionLetterCount).apply {
            this.state = state
            this.width = width
            this.height = height
            type = crosswordPuzzle.type
            layoutArray = crosswordPuzzle.layout
            // Requires a non-null layout.
            size = layoutArray!!.size
            cluesAtPositions = crosswordPuzzle.cluesAtPositions
            downClueMap = crosswordPuzzle.downClues
            title = crosswordPuzzle.title
            author = crosswordPuzzle.author

            gameStateMap?.let {
                userID = it["userID"] as? String
                gameDataID = it["gameDataID"] as? String
                updateDate = it["updateDate"] as? String
                status = it["status"] as? String
                id = it["ID"] as? String

                completeDate = it["completeDate"] as? String
                // A value stored as anything other than Int, such as a Long, becomes null.
                timeSpent = it["timeSpent"] as? Int
                startDate = it["startDate"] as? String
                stats = it["stats"] as? HashMap<String?, Int?>

            }

        }
    }

}
