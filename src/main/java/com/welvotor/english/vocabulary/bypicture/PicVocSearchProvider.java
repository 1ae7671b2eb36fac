// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture;

import android.content.ContentProvider;
import android.net.Uri;

public abstract class PicVocSearchProvider extends ContentProvider {
    public static String AUTHORITY;
    public static Uri CONTENT_URI;
}
