package com.welvotor.dictionarylibrary.listener;

/**
 * Receives the meaning shown in the dictionary dialog when its save button is tapped.
 */
public interface SaveWordListenner {
    void saveWord(String word);
}
