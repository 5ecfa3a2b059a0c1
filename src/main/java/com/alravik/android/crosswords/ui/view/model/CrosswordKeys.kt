package com.alravik.android.crosswords.ui.view.model

/*
* Map keys to store game state.
* */
object CrosswordKeys {
    const val GAME_STATE = "gameState"

    /**
     * CrosswordPuzzleMapper reads these names as literals, so keep both in step.
     */
    object GameState {
        const val STATE = "state"
        const val REVEALED_TILES = "revealedTiles"
    }

}
