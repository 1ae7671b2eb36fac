// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.views;

import android.content.Context;
import android.widget.LinearLayout;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;

public class PlayAudioView extends LinearLayout {
    public PlayAudioView(Context context) { super(context); }
    public void _init(TrungstormsixHelper helper, Lesson lesson) { }
    public void setOnSubPlayerListener(SubPlayerListener l) { }
    public void play(int ms) { }
    public void seekTo(int ms) { }
    public void setPause(int ms) { }
    public void pauseMp3() { }
    public boolean isPlaying() { return false; }
}
