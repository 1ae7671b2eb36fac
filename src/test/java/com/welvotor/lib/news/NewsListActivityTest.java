/*
 * Tests the news list against a running news server, without mocks. The first test reads the feed
 * directly, waits until the list shows the same number of titles in the same order, and then
 * checks that tapping an item opens its URL in a Custom Tab. The second test sends every request
 * of Ion's default instance through a dead proxy and expects the error message and an empty list.
 */
package com.welvotor.lib.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.koushikdutta.ion.Ion;
import com.talronex.english.listening.speaking.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** The news list (home's News button), against the running server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    /**
     * Polls for up to 10 s, idling the main looper before each 50 ms sleep so the loaded results
     * are delivered. The last check comes after the loop, so a condition that becomes true on the
     * final pass still passes.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void listsTheServersNewsAndOpensAnArticleInACustomTab() throws Exception {
        JSONArray served;
        // Reads the feed straight from the server so the expected titles and URLs are whatever it
        // serves right now.
        try (InputStream in = new URL("http://static.example/news/v1").openStream()) {
            served = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // At least two items, so the tap on position 1 below has an item to open.
        assertTrue(served.length() > 1);

        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.news_list);
        // The list fills in asynchronously, so the test waits until its count matches the feed.
        waitFor(() -> list.getCount() == served.length());
        for (int i = 0; i < served.length(); i++) {
            // Each list item is the title string of the feed entry at the same position.
            assertEquals(served.getJSONObject(i).getString("title"), list.getItemAtPosition(i));
        }
        // The message view stays hidden when loading succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.news_message).getVisibility());

        // Taps position 1 with id 1; no row view is needed for the click listener.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(served.getJSONObject(1).getString("url"), opened.getDataString());
        // CustomTabsIntent adds EXTRA_SESSION to the VIEW intent it builds, so this extra shows
        // that the article opened in a Custom Tab and not through a plain VIEW intent.
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void showsAMessageWhenTheListCannotBeLoaded() throws Exception {
        // every request goes through a proxy port nothing listens on, so it fails
        Ion ion = Ion.getDefault(RuntimeEnvironment.getApplication());
        ion.configure().proxy("localhost", 9);
        try {
            NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
            View message = activity.findViewById(R.id.news_message);
            waitFor(() -> message.getVisibility() == View.VISIBLE);
            // A failed load leaves the list empty.
            assertEquals(0, ((ListView) activity.findViewById(R.id.news_list)).getCount());
        } finally {
            // Ion's default instance outlives this test, so the proxy is removed even if an
            // assertion fails, which keeps later requests working.
            ion.configure().disableProxy();
        }
    }
}
