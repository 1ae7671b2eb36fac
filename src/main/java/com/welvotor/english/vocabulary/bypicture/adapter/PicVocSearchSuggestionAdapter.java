// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import java.util.WeakHashMap;

public class PicVocSearchSuggestionAdapter extends CursorAdapter {
    public PicVocSearchSuggestionAdapter(Context context, SearchView searchView, SearchableInfo info, WeakHashMap<String, ?> cache) { super(context, null, 0); }
    @Override public View newView(Context c, Cursor cursor, ViewGroup parent) { return null; }
    @Override public void bindView(View view, Context c, Cursor cursor) { }
}
