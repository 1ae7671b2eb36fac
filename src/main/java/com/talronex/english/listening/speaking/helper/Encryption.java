// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.helper;

public class Encryption {
    public static final Companion Companion = new Companion();
    public static final class Companion {
        public String decryptDefault(String text) { return text; }
    }
}
