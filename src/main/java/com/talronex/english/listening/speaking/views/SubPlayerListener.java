// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.views;

public interface SubPlayerListener {
    void onDurationChang(int pos);
    void onPause();
    void onComplete();
}
