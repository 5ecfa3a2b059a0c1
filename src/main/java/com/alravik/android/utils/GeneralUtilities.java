package com.alravik.android.utils;

import java.util.Objects;

/**
 * Small helpers shared across the app.
 */
public class GeneralUtilities {

    /**
     * Compares two objects where either may be null. Two nulls are equal, a null and a non-null
     * are not, otherwise a.equals(b) decides.
     */
    public static boolean nullSensitiveEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
