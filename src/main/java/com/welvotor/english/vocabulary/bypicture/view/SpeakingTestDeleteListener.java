// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.view;

public interface SpeakingTestDeleteListener {
    void callback(String s);
}
