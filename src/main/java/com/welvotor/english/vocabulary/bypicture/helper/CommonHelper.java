// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.helper;

import android.content.Context;

public class CommonHelper {
    public CommonHelper(Context context) { }
    public static String firstUpperCase(String s) { return s; }
}
