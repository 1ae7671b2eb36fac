/*
 * Drives the search screen over seeded words with ACTION_SEARCH and ACTION_VIEW intents and checks
 * where each path leads. Result rows, suggestions and the view intent all open a word, and
 * assertWordOpened checks each one. It expects the detail screen as the next started activity,
 * with the word's id appended to CONTENT_URI. The other tests cover a like tapped on a result
 * while the static datasource of the topic list is null, and the closing of the result cursor when
 * the screen is stopped and restarted. The search provider is registered before each activity is
 * built.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Word search: results of a query, suggestions while typing, and both open the word. */
@RunWith(RobolectricTestRunner.class)
public class PicVocLibSearchableActivityTest {
    @Test
    public void searchResultsAndSuggestionsOpenTheWord() throws Exception {
        TestSupport.words(10, "apple", "banana", "orange");
        // The provider is registered before the activity starts so that both the results and the
        // suggestion queries can reach it.
        Robolectric.setupContentProvider(com.talronex.english.listening.speaking.PicVocSearchProvider.class);
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "an");
        Activity act = Robolectric.buildActivity(
                com.talronex.english.listening.speaking.PicVocLibSearchableActivity.class, search).setup().get();
        ListView results = act.findViewById(R.id.lv_words);
        TestSupport.until(() -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getCount()); // banana, orange
        // Position 1 is orange, the third seeded word, so the detail screen must get id 103.
        results.performItemClick(null, 1, 1);
        assertWordOpened(act, "103");

        SearchView sv = (SearchView) ((Toolbar) act.findViewById(R.id.tool_bar)).getMenu()
                .findItem(R.id.search).getActionView();
        sv.setIconified(false);
        sv.setQuery("ba", false);
        // Typing "ba" narrows the suggestions to banana alone. The wait covers the asynchronous
        // suggestion query.
        TestSupport.until(() -> sv.getSuggestionsAdapter().getCount() == 1);
        AutoCompleteTextView text = sv.findViewById(androidx.appcompat.R.id.search_src_text);
        TextView row = (TextView) sv.getSuggestionsAdapter().getView(0, null, null);
        assertEquals("banana", row.getText().toString());
        // The query field's click listener is called directly with the row built above, as a tap
        // on the suggestion would; banana is id 102.
        text.getOnItemClickListener().onItemClick(null, row, 0, 0);
        assertWordOpened(act, "102");

        Activity none = Robolectric.buildActivity(com.talronex.english.listening.speaking.PicVocLibSearchableActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zz")).setup().get();
        TextView said = none.findViewById(R.id.searching);
        // No word matches "zz", so the screen writes a not-found message instead of listing rows.
        TestSupport.until(() -> said.getText().toString().startsWith("Can not found"));

        // A VIEW intent that already carries a word's URI is forwarded to the detail screen, and
        // the search screen finishes itself.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, "101"));
        Activity forward = Robolectric.buildActivity(
                com.talronex.english.listening.speaking.PicVocLibSearchableActivity.class, view).setup().get();
        assertWordOpened(forward, "101");
        assertTrue(forward.isFinishing());
    }

    @Test
    public void heartOnAResultWithNoTopicListOpenedStoresTheLike() throws Exception {
        // Clearing the static datasource that the topic list screen sets gives the case where no
        // topic list has been opened.
        PicVocListVocabulariesActivity.datasource = null;
        com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource ds = TestSupport.words(10, "banana");
        Robolectric.setupContentProvider(com.talronex.english.listening.speaking.PicVocSearchProvider.class);
        Activity act = Robolectric.buildActivity(com.talronex.english.listening.speaking.PicVocLibSearchableActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "an")).setup().get();
        ListView results = act.findViewById(R.id.lv_words);
        TestSupport.until(() -> results.getAdapter() != null);
        results.getAdapter().getView(0, null, results).findViewById(R.id.like).performClick();
        // Category 0 is read as the favourites, so one word there shows that the like was stored.
        assertEquals(1, ds.getAllVocsByCat(0).size());
    }

    @Test
    public void comingBackToTheResultsClosesTheCursorTheyAreReadFrom() throws Exception {
        TestSupport.words(10, "apple", "banana");
        Robolectric.setupContentProvider(com.talronex.english.listening.speaking.PicVocSearchProvider.class);
        ActivityController<com.talronex.english.listening.speaking.PicVocLibSearchableActivity> c = Robolectric.buildActivity(
                com.talronex.english.listening.speaking.PicVocLibSearchableActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "an")).setup();
        PicVocLibSearchableActivity act = c.get();
        ListView results = act.findViewById(R.id.lv_words);
        TestSupport.until(() -> results.getAdapter() != null);
        Cursor[] read = new Cursor[1];
        // The screen's model is replaced by a data source that records each cursor getWords
        // returns, so the test can check whether the screen closes it.
        act.model = new PicVocDataSource(act) {
            { open(); }
            @Override
            public Cursor getWords(String[] args) {
                return read[0] = super.getWords(args);
            }
        };
        // Stopping and restarting makes the screen read the results again. With only apple and
        // banana seeded, "an" matches banana alone, so one row is listed.
        c.pause().stop().restart().start().resume();
        assertEquals(1, results.getAdapter().getCount());
        // The last cursor handed out must be closed even though its row is still shown, so the
        // adapter cannot depend on that cursor.
        assertTrue(read[0].isClosed());
    }

    private static void assertWordOpened(Activity act, String id) {
        // getNextStartedActivity removes the intent it returns, so each check consumes exactly one
        // started activity.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PicVocVocDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, id), next.getData());
    }
}
