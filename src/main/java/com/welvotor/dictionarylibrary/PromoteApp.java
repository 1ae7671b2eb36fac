// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary;

import android.app.Activity;

public class PromoteApp {
    public PromoteApp(Activity activity) { }
    public void init(String json) { }
}
