/*
 * Search activity that inherits all its behaviour from the picture-vocabulary library's searchable
 * activity.
 */
package com.talronex.english.listening.speaking;

import android.database.Cursor;

import androidx.loader.app.LoaderManager;

public class PicVocLibSearchableActivity extends com.welvotor.english.vocabulary.bypicture.PicVocLibSearchableActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
}
