// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture;

import androidx.appcompat.app.AppCompatActivity;

public class PicVocBaseActivity extends AppCompatActivity {
    public void myApp() { }
}
