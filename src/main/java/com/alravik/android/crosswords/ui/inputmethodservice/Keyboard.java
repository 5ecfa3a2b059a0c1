package com.alravik.android.crosswords.ui.inputmethodservice;

import android.content.Context;

/**
 * The crossword's on-screen keyboard layout, loaded from an XML keyboard definition by
 * Android's Keyboard class.
 */
@SuppressWarnings("deprecation")
public class Keyboard extends android.inputmethodservice.Keyboard {

    public Keyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
