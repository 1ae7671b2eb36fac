// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking;

import java.util.Arrays;
import java.util.List;

public class AppConfig {
    public static final boolean IS_PRO = false;
    public static final List<String> googleLanguages = Arrays.asList();
}
