// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.helper;

public class Utilities {
    public String milliSecondsToTimer(long ms) { return ""; }
}
