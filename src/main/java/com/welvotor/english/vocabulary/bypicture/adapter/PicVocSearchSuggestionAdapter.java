/*
 * Fills the SearchView's suggestion list from the app's search provider and opens the word the
 * user taps. As the user types, the adapter's filter calls runQueryOnBackgroundThread, which
 * queries the provider's suggestion path with the typed text as its one selection argument.
 * bindView draws each row of the returned cursor as a one-line item. A click reads the row's _ID
 * at the clicked position of the current cursor and starts the detail activity with that id
 * appended to the provider's content URI.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider;
import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailActivity;

import java.util.WeakHashMap;

/**
 * The SearchView's word suggestions, read from the search provider's suggestion query; a tapped
 * suggestion opens that word.
 */
public class PicVocSearchSuggestionAdapter extends CursorAdapter {
    private Context context;

    public PicVocSearchSuggestionAdapter(final Context context, SearchView searchView, SearchableInfo info, WeakHashMap<String, ?> cache) {
        super(context, null, 0);
        this.context = context;
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // false lets the SearchView keep its default handling when a suggestion is only
                // selected rather than clicked.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // The position refers to the cursor the last filter run swapped in, so the row
                // read here is the one the user tapped; with the data source's suggestion query,
                // _id is the word's id.
                Cursor cursor = getCursor();
                cursor.moveToPosition(position);
                String id = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                Intent intent = new Intent(context, PicVocVocDetailActivity.class);
                intent.setData(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, id));
                context.startActivity(intent);
                // true tells the SearchView that the click is handled, so it does not also fire
                // its own suggestion intent.
                return true;
            }
        });
    }

    /**
     * Runs on the filter's thread as the user types.
     */
    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // With no text there is nothing to query, and a null cursor leaves the list empty.
        if (constraint == null) return null;
        Uri uri = Uri.parse("content://" + PicVocSearchProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The typed text is the only selection argument; projection, selection and sort order are
        // passed as null.
        return context.getContentResolver().query(uri, null, null, new String[]{constraint.toString()}, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // This is the platform's one-line list item, and bindView fills its text1.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }
}
