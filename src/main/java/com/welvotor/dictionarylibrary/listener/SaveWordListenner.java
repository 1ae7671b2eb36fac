// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary.listener;

public interface SaveWordListenner {
    void saveWord(String word);
}
