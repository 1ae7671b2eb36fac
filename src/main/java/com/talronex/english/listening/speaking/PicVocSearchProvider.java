/*
 * Read-only content provider that serves search suggestions, word searches and single-word lookups
 * from the picture-vocabulary data source under this app's own authority. onCreate publishes that
 * authority to the parent class and opens the database. query then routes each URI through the
 * matcher to one data-source call, and every write or type request throws.
 */
package com.talronex.english.listening.speaking;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;

public class PicVocSearchProvider extends com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider {
    public static final String AUTHORITY = "com.talronex.english.listening.speaking.PicVocSearchProvider";
    private static final int SUGGESTIONS_COUNTRY = 1;
    private static final int SEARCH_COUNTRY = 2;
    private static final int GET_COUNTRY = 3;

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/countries");

    PicVocDataSource model = null;
    /**
     * Built at construction, before onCreate runs; "#" in the third pattern matches only a numeric
     * path segment.
     */
    UriMatcher mUriMatcher = buildUriMatcher();

    private UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGESTIONS_COUNTRY);

        matcher.addURI(AUTHORITY, "countries", SEARCH_COUNTRY);

        matcher.addURI(AUTHORITY, "countries/#", GET_COUNTRY);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Overwrites the parent class's static AUTHORITY and CONTENT_URI, so code reading those
        // statics uses this provider's authority rather than the parent's.
        com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider.AUTHORITY = this.AUTHORITY;
        com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider.CONTENT_URI = this.CONTENT_URI;
        try {
            model = new PicVocDataSource(getContext());
            model.createDatabase();
            model.open();

            return true;
        } catch (Error e) {
            model = null;
            return false;
        } catch (Exception e) {
            model = null;
            return false;
        }


    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no open data source, every query returns null instead of a cursor.
        if (model == null) {
            return null;
        }
        Cursor cursor = null;
        switch (mUriMatcher.match(uri)) {
            case SUGGESTIONS_COUNTRY:

                cursor = model.getCWordsSuggest(selectionArgs);

                break;
            case SEARCH_COUNTRY:

                cursor = model.getWords(selectionArgs);

                break;
            case GET_COUNTRY:
                // For a URI ending in countries/42 the last segment is "42", passed on as a
                // string.
                String docId = uri.getLastPathSegment();
                cursor = model.getCWord(docId);

                break;
            // Unmatched URIs fall through and return null.
            default:
                break;
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
