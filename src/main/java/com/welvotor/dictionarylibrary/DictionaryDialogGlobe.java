// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary;

import android.app.Activity;
import com.welvotor.dictionarylibrary.listener.SaveWordListenner;

public class DictionaryDialogGlobe {
    public DictionaryDialogGlobe(Activity activity) { }
    public void translate(String word) { }
    public String getLang() { return ""; }
    public void setSaveWordListenner(SaveWordListenner l) { }
    public void dismiss() { }
}
