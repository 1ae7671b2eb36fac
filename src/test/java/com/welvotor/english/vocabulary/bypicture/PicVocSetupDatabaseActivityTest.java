/*
 * Tests the database setup screen. The first test loads all topics, then loads each topic's words
 * one at a time by idling the main looper for the screen's stagger and waiting on act.loading,
 * then opens the main screen. The second test sends https requests to a closed proxy. It checks
 * that a failed word sync for topic 10 keeps its two seeded words and leaves that topic's sync
 * time preference at 0.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.koushikdutta.async.http.AsyncSSLSocketMiddleware;
import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Database setup: all topics, then every topic's words from the https server, then open PicVoc. */
@RunWith(RobolectricTestRunner.class)
public class PicVocSetupDatabaseActivityTest {
    @Test
    public void loadsAllTopicsAndWordsThenOpensPicVoc() throws Exception {
        PicVocSetupDatabaseActivity act = Robolectric.buildActivity(PicVocSetupDatabaseActivity.class).setup().get();
        DaoSession s = PicVocAppConfig.myApp.getDaoSession();
        act.findViewById(R.id.loadAllCats).performClick();
        // All eight topics must be stored before the words are loaded.
        TestSupport.until(() -> s.getPicVocCatDao().count() == 8);

        act.findViewById(R.id.loadAllVocs).performClick();
        // one topic at a time, as the screen staggers them: the first at once, then 17 s each
        for (int i = 0; i < act.cats.size(); i++) {
            // Zero seconds for the first topic and 17 for each later one matches the stagger.
            // Waiting on loading after each step keeps the downloads one at a time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(i == 0 ? 0 : 17));
            TestSupport.until(() -> !act.loading);
        }
        // The words of all topics together give 38 rows in the word table.
        TestSupport.until(() -> s.getPicVocVocDao().count() == 38);
        // a word is linked to every topic it is in: Plants holds apple, cherry, bee and its own 5
        assertEquals(8, PicVocSetupDatabaseActivity.datasource.getAllVocsByCat(15).size());

        act.findViewById(R.id.openPicVoc).performClick();
        assertEquals(PicVocMainActivityPicVoc.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedDownloadKeepsTheTopicsWordsAndSyncTime() throws Exception {
        AsyncSSLSocketMiddleware https = Ion.getDefault(RuntimeEnvironment.getApplication()).getHttpClient().getSSLSocketMiddleware();
        // Only the SSL middleware is given the proxy, which is enough because the setup loads over
        // https.
        https.enableProxy("localhost", 9); // nothing listens there: every https request fails
        try {
            PicVocSetupDatabaseActivity act = Robolectric.buildActivity(PicVocSetupDatabaseActivity.class).setup().get();
            PicVocDataSource ds = TestSupport.words(10, "apple", "banana");
            PicVocCat fruits = new PicVocCat();
            fruits.setId(10L);
            PicVocAppConfig.myApp.getDaoSession().getPicVocCatDao().insert(fruits);
            act._syncVocs(10L, fruits);
            TestSupport.until(() -> !act.loading);
            assertEquals(2, ds.getAllVocsByCat(10).size());
            // A value of 0 means the failed download stored no next sync time for topic 10 under
            // this key.
            assertEquals(0, new TrungstormsixHelper(act).getLongPref("nextSyncListeningDialogs_10"));
        } finally {
            https.disableProxy();
        }
    }
}
