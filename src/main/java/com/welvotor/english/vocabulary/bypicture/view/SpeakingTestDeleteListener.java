package com.welvotor.english.vocabulary.bypicture.view;

/**
 * Told the recording's file name when its row is deleted.
 */
public interface SpeakingTestDeleteListener {
    void callback(String fileName);
}
