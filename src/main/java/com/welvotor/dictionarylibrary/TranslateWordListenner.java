package com.welvotor.dictionarylibrary;

/**
 * Receives the word the user tapped in a text made clickable by CustomSpanWordUtils.
 */
public interface TranslateWordListenner {
    void translateWord(String word);
}
