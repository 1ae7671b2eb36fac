// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.helper;

import android.content.Context;

public class TrungstormsixHelper extends com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper {
    public TrungstormsixHelper(Context context) { super(context); }
    public boolean getBooleanPref(String key, boolean def) { return def; }
    public void setBooleanPref(String key, boolean value) { }
    public static boolean isExternalStorageAvailable() { return false; }
    public static boolean isExternalStorageWritable() { return false; }
    public void rateUsFinish() { }
}
