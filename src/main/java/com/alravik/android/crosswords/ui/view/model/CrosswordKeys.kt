package com.alravik.android.crosswords.ui.view.model

/*
* Map keys to store game state.
* */
object CrosswordKeys {
    const val GAME_STATE = "gameState"

    object GameState {
        const val STATE = "state"
        const val REVEALED_TILES = "revealedTiles"
    }

}
