// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.view;

import android.content.Context;
import android.widget.LinearLayout;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;

public class SpeakingTestItemView extends LinearLayout {
    public SpeakingTestItemView(Context context) { super(context); }
    public void setVoc(SpeakingTest test) { }
    public void setListener(SpeakingTestDeleteListener l) { }
}
