// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking;

import androidx.appcompat.app.AppCompatActivity;

public class ChooseLanguageActivity extends AppCompatActivity {
}
