package com.talronex.english.listening.speaking.views;

/**
 * What PlayAudioView tells its screen: the playing position in ms (often, while playing), a pause,
 * and the end of the audio.
 */
public interface SubPlayerListener {
    void onDurationChang(int pos);

    void onPause();

    void onComplete();
}
