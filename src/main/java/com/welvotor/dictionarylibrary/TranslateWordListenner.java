// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary;

public interface TranslateWordListenner {
    void translateWord(String word);
}
