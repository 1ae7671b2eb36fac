package com.welvotor.english.vocabulary.bypicture.view;

/**
 * Told when a recording row is deleted; s is the recording's file name.
 */
public interface SpeakingTestDeleteListener {
    void callback(String s);
}
