/*
 * Holds two compile-time constants read statically across the app: a build flag fixed to false and
 * a list of translation target codes.
 */
package com.talronex.english.listening.speaking;

import java.util.Arrays;
import java.util.List;

/**
 * googleLanguages comes from Arrays.asList, so it is fixed-size: add or remove throws at run time.
 * Its contains and indexOf compare with String.equals, so they are case-sensitive, which matters
 * for the mixed-case "zh-Cn" and "zh-TW" entries.
 */
public class AppConfig {
    /** A free build: ads are on. */
    public static final boolean IS_PRO = false;

    /**
     * Target codes Google Translate takes ("zh-Cn" as LessonDetailActivity.openTranslateBrowser
     * spells Chinese).
     */
    public static final List<String> googleLanguages = Arrays.asList(
            "af", "sq", "am", "ar", "hy", "az", "eu", "be", "bn", "bs", "bg", "ca", "ceb", "ny",
            "zh-Cn", "zh-TW", "co", "hr", "cs", "da", "nl", "en", "eo", "et", "tl", "fi", "fr", "fy",
            "gl", "ka", "de", "el", "gu", "ht", "ha", "haw", "iw", "hi", "hmn", "hu", "is", "ig", "id",
            "ga", "it", "ja", "jw", "kn", "kk", "km", "ko", "ku", "ky", "lo", "la", "lv", "lt", "lb",
            "mk", "mg", "ms", "ml", "mt", "mi", "mr", "mn", "my", "ne", "no", "ps", "fa", "pl", "pt",
            "pa", "ro", "ru", "sm", "gd", "sr", "st", "sn", "sd", "si", "sk", "sl", "so", "es", "su",
            "sw", "sv", "tg", "ta", "te", "th", "tr", "uk", "ur", "uz", "vi", "cy", "xh", "yi", "yo",
            "zu");
}
