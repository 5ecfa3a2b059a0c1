package com.alravik.android.crosswords.ui.activity;

/**
 * Called when a crossword action has succeeded.
 */
public interface SuccessListener {
    void onSuccess();
}
