package com.welvotor.english.vocabulary.bypicture.helper;

import android.content.Context;

/**
 * Small text helpers of the picture vocabulary screens.
 */
public class CommonHelper {
    public CommonHelper(Context context) {
    }

    /** The text with its first letter in upper case: "a round fruit" gives "A round fruit". */
    public static String firstUpperCase(String s) {
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
