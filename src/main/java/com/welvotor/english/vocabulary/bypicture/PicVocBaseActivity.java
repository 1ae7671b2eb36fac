package com.welvotor.english.vocabulary.bypicture;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the PicVoc screens extend. myApp is the "our other apps" action; the home screen
 * overrides it with the developer's store page, the other screens have none.
 */
public class PicVocBaseActivity extends AppCompatActivity {

    public void myApp() {
    }
}
