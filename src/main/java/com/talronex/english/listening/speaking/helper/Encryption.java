package com.talronex.english.listening.speaking.helper;

/**
 * The lesson texts were meant to be hidden from a reader of the data. This project has no decoder
 * for them (by its rules none is written), so the lesson data ships as plain text and
 * decryptDefault hands the text back as it is; null stays null.
 */
public class Encryption {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String decryptDefault(String text) {
            return text;
        }
    }
}
