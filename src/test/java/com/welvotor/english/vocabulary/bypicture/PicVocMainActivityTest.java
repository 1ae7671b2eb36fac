/*
 * Tests the main topics grid: it fills from the server, stores the promotion list, offers and runs
 * a topic's word download, filters by typed query and opens a topic. Tiles at positions 0 and 1
 * are fixed ones, so a topic is looked up by title from position 2. Views are fetched fresh from
 * the adapter after each change, because the button state is set when a tile is built. The second
 * test sends every Ion request to a closed proxy and checks that a failed download of topic 10
 * leaves its two stored words in place.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;

import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Topics grid: topics and promotions from the server, typed filter, download of a topic's words, open a topic. */
@RunWith(RobolectricTestRunner.class)
public class PicVocMainActivityTest {
    @Test
    public void gridSyncsFiltersDownloadsAndOpensTopics() throws Exception {
        PicVocMainActivityPicVoc act = Robolectric.buildActivity(PicVocMainActivityPicVoc.class).setup().get();
        GridView gv = act.findViewById(R.id.gridView1);
        TestSupport.until(() -> gv.getAdapter().getCount() == 8); // favourites, new words and 6 topics
        // the promotion list is kept (the app itself left out)
        TestSupport.until(() -> PicVocMainActivityPicVoc.helper.getprefString("promote").contains("Everyday Idioms"));
        // The app's own package name, in quotes, must not appear in the stored promotion text.
        assertFalse(PicVocMainActivityPicVoc.helper.getprefString("promote").contains("\"" + act.getPackageName() + "\""));
        int pos = 2;
        while (!((PicVocCat) gv.getAdapter().getItem(pos)).getTitle().equals("Fruits")) pos++;

        // a topic without words offers the download; it stores the topic's words
        android.view.View tile = gv.getAdapter().getView(pos, null, gv);
        android.view.View download = tile.findViewById(R.id.catDownload);
        assertEquals(android.view.View.VISIBLE, download.getVisibility());
        // The fixed tile at position 0 never shows the download button.
        assertEquals(android.view.View.GONE, gv.getAdapter().getView(0, null, gv)
                .findViewById(R.id.catDownload).getVisibility());
        download.performClick();
        // A separate data source on the same database counts the words stored by the download.
        PicVocDataSource ds = new PicVocDataSource(act);
        ds.open();
        // Fruits is topic 10, and its download stores seven words.
        TestSupport.until(() -> ds.getAllVocsByCat(10).size() == 7);
        // A new tile view is built after the download, and its button must now be hidden.
        assertEquals(android.view.View.GONE, gv.getAdapter().getView(pos, null, gv)
                .findViewById(R.id.catDownload).getVisibility());

        SearchView search = (SearchView) ((androidx.appcompat.widget.Toolbar) act.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.search).getActionView();
        // An upper-case query matches exactly one topic, and the empty query below brings back all
        // eight tiles.
        search.setQuery("KITCH", false);
        assertEquals(1, gv.getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(8, gv.getAdapter().getCount());

        gv.performItemClick(null, pos, pos);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PicVocListVocabulariesActivity.class.getName(), next.getComponent().getClassName());
        // Opening a topic passes both its id as a long and its title to the word list screen.
        assertEquals(10L, next.getLongExtra("catId", 0));
        assertEquals("Fruits", next.getStringExtra("catTitle"));
    }

    @Test
    public void aFailedDownloadKeepsTheTopicsWords() throws Exception {
        Ion ion = Ion.getDefault(RuntimeEnvironment.getApplication());
        ion.configure().proxy("localhost", 9); // nothing listens there: every request fails
        try {
            PicVocMainActivityPicVoc act = Robolectric.buildActivity(PicVocMainActivityPicVoc.class).setup().get();
            PicVocDataSource ds = TestSupport.words(10, "apple", "banana");
            PicVocCat fruits = new PicVocCat();
            fruits.setId(10L);
            // A topic row for id 10 is inserted so the sync has a topic record to work with.
            PicVocAppConfig.myApp.getDaoSession().getPicVocCatDao().insert(fruits);
            act._syncVocs(10L, "Fruits", "en");
            // The progress dialog closing marks the end of the failed attempt.
            TestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Both words seeded before the failed sync are still linked to topic 10.
            assertEquals(2, ds.getAllVocsByCat(10).size());
        } finally {
            ion.configure().disableProxy();
        }
    }
}
