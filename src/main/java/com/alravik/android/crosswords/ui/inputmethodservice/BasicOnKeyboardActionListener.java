/*
 * Bridge from the built-in keyboard to the puzzle view. onKey is the only callback with a body: it
 * turns the key into one press made of a down event and an up event, so the view handles it like a
 * hardware key.
 */
package com.alravik.android.crosswords.ui.inputmethodservice;

import android.view.KeyEvent;

import com.alravik.android.crosswords.ui.view.CrosswordPuzzleView;

/**
 * Turns each key of the on-screen keyboard into a key press on the puzzle view: letters become
 * letter keys and the delete key becomes KEYCODE_DEL. Other keys are ignored.
 */
@SuppressWarnings("deprecation")
public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    private final CrosswordPuzzleView view;

    public BasicOnKeyboardActionListener(CrosswordPuzzleView view) {
        this.view = view;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        int code;
        // Upper and lower case give the same key code: 'c' (99) minus 'a' (97) is 2, and KEYCODE_A
        // + 2 is KEYCODE_C.
        if (primaryCode >= 'A' && primaryCode <= 'Z') {
            code = KeyEvent.KEYCODE_A + (primaryCode - 'A');
        } else if (primaryCode >= 'a' && primaryCode <= 'z') {
            code = KeyEvent.KEYCODE_A + (primaryCode - 'a');
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            code = KeyEvent.KEYCODE_DEL;
        } else {
            return;
        }
        // A down event followed by an up event makes one complete press; the keyCodes array is not
        // used.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * The remaining callbacks do nothing, so text input and swipes on the keyboard have no effect
     * on the puzzle.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
