// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary;

import android.widget.TextView;

public class CustomSpanWordUtils {
    public static void init(TextView tv, TranslateWordListenner listener) { }
}
