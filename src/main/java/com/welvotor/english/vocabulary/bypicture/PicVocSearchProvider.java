package com.welvotor.english.vocabulary.bypicture;

import android.content.ContentProvider;
import android.net.Uri;

/**
 * Base of the app's word search provider. The app's provider sets AUTHORITY and CONTENT_URI
 * ("content://<authority>/countries", a word's row at ".../countries/<id>") when it is created,
 * and the search screens build their URIs from them.
 */
public abstract class PicVocSearchProvider extends ContentProvider {
    public static String AUTHORITY;
    public static Uri CONTENT_URI;
}
