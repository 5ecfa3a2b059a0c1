package com.alravik.android.crosswords.ui.inputmethodservice;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view that draws the crossword's on-screen keyboard. Android's KeyboardView does the work.
 */
@SuppressWarnings("deprecation")
public class KeyboardView extends android.inputmethodservice.KeyboardView {

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
