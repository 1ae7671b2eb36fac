// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhoneticView extends LinearLayout {
    public PhoneticView(Context context) { super(context); }
    public void setText(String phone, String word) { }
    public void showPhone() { }
    public void hidePhone() { }
    public void showWord() { }
    public void hideWord() { }
    public TextView getWordView() { return null; }
}
