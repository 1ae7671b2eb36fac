/*
 * Tests the SQL queries of PicVocDataSource and the greenDAO relations over the shared "picdic"
 * database. setUp creates and opens the database through the data source, seeds four words through
 * greenDAO and links each one to a topic with updateCatVoc, so the two ways of access share the
 * same tables. The tests cover topic, favourite and new-word lists, likes and votes, the quiz
 * rotation, the search content provider and the one-to-many relations.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queries of PicVocDataSource and the greenDAO relations over one seeded "picdic" database. */
@RunWith(RobolectricTestRunner.class)
public class PicVocDataTest {
    private DaoSession session;
    private PicVocDataSource ds;

    @Before
    public void setUp() throws Exception {
        session = new PicVocApp(RuntimeEnvironment.getApplication()).getDaoSession();
        ds = new PicVocDataSource(RuntimeEnvironment.getApplication());
        // createDatabase must run before open so that open finds the database.
        ds.createDatabase();
        ds.open();
        // topic 10: pear (ordering 2), apple (1), plum (disabled); topic 11: kiwi
        word(1, "pear", 2, 1, "2025-03-01 10:00:00", 10);
        word(2, "apple", 1, 1, "2025-01-01 00:00:00", 10);
        word(3, "plum", 3, 0, "2025-03-02 00:00:00", 10);
        word(4, "kiwi", 1, 1, "2025-02-01 10:00:01", 11);
    }

    /**
     * Each word gets the image en.png and the meaning "mean of en"; the time string is parsed in
     * the local time zone.
     */
    private void word(long id, String en, int ordering, int status, String updated, int cat) throws Exception {
        PicVocVoc v = new PicVocVoc();
        v.setId(id);
        v.setEn_us(en);
        v.setImage(en + ".png");
        v.setEn_us_mean("mean of " + en);
        v.setOrdering(ordering);
        v.setStatus(status);
        v.setUpdated(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(updated));
        session.getPicVocVocDao().insert(v);
        ds.updateCatVoc(cat, (int) id);
        // Linking twice checks that a repeated link adds no row; otherwise the topic counts below
        // would double.
        ds.updateCatVoc(cat, (int) id); // a link is stored once
    }

    private static List<Long> ids(List<Voc> vocs) {
        List<Long> ids = new ArrayList<Long>();
        for (Voc v : vocs) ids.add(v.getId());
        return ids;
    }

    @Test
    public void topicFavouriteAndNewListsAndLikes() {
        // Topic 10 lists apple (ordering 1) before pear (ordering 2), and plum is left out because
        // its status is 0.
        assertEquals(List.of(2L, 1L), ids(ds.getAllVocsByCat(10)));
        assertEquals(List.of(4L), ids(ds.getAllVocsByCat(11)));
        // Category 0 is the favourites list, which is empty before any like.
        assertTrue(ds.getAllVocsByCat(0).isEmpty());

        // new: updated after 30 days before the newest update (plum's, though it is disabled)
        assertEquals("2025-01-31 00:00:00", ds.getNewDate());
        // Category -1 lists words updated after that cutoff, which are pear and kiwi; apple was
        // updated earlier and is left out.
        assertEquals(List.of(1L, 4L), ids(ds.getAllVocsByCat(-1)));

        ds.updateLike(4, true);
        ds.updateLike(1, true);
        // Unliking pear removes it, so only kiwi stays in favourites, and its Voc reports like as
        // true.
        ds.updateLike(1, false);
        List<Voc> liked = ds.getAllVocsByCat(0);
        assertEquals(List.of(4L), ids(liked));
        assertTrue(liked.get(0).getLike());

        // updateVote stores the count, sets sync to 1 and keeps the updated time unchanged.
        ds.updateVote(4, 7);
        assertEquals(7, ds.getVocById(4).getNumbLike());
        assertEquals(1, session.getPicVocVocDao().load(4L).getSync());
        assertEquals("2025-02-01 10:00:01", ds.getVocById(4).getUpdated());
        // An unknown id gives null rather than an empty Voc.
        assertNull(ds.getVocById(99));

        // the topic links are rebuilt per word; a topic can be emptied
        ds.deleteCatVoc(2);
        // deleteCatVoc(2) removes only apple's links; deleteAllVocFromCat then empties the whole
        // topic.
        assertEquals(List.of(1L), ids(ds.getAllVocsByCat(10)));
        ds.deleteAllVocFromCat(10);
        assertTrue(ds.getAllVocsByCat(10).isEmpty());
    }

    @Test
    public void quizAsksUntestedWordsUntilResetAll() {
        for (int round = 0; round < 2; round++) {
            // While any word is untested, the quiz returns all enabled words of the topic with an
            // untested one first; once both are marked it returns an empty list.
            ArrayList<Voc> q = ds.getTestVocsByCat(10);
            assertEquals(2, q.size());
            assertEquals(0, q.get(0).getTested());
            ds.updateTested(q.get(0).getId(), 1);
            ArrayList<Voc> next = ds.getTestVocsByCat(10);
            assertNotEquals(q.get(0).getId(), next.get(0).getId());
            assertEquals(2, next.size());
            ds.updateTested(next.get(0).getId(), 1);
            assertTrue(ds.getTestVocsByCat(10).isEmpty());
            // Id 0 with value 0 resets every tested flag, and the second round passing shows this.
            ds.updateTested(0L, 0);
        }
        // greenDAO's update of a word (word screen) leaves its quiz state alone
        ds.updateTested(2, 1);
        PicVocVoc apple = session.getPicVocVocDao().load(2L);
        apple.setNote("red");
        session.update(apple);
        // Pear (id 1) comes first because apple's tested flag survived the greenDAO update of its
        // note.
        assertEquals(1L, (long) ds.getTestVocsByCat(10).get(0).getId());
    }

    @Test
    public void searchProviderCursors() {
        Robolectric.setupContentProvider(com.talronex.english.listening.speaking.PicVocSearchProvider.class);
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        Uri base = PicVocSearchProvider.CONTENT_URI;
        assertEquals("content://com.talronex.english.listening.speaking.PicVocSearchProvider/countries", base.toString());

        // The suggestion query matches the start of the word, so apple is not returned although it
        // contains "p", and the intent data id is the word id as a string.
        Cursor s = cr.query(Uri.parse("content://" + PicVocSearchProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY), null, " ?", new String[]{"p"}, null);
        assertEquals(1, s.getCount()); // pear; plum is disabled
        s.moveToFirst();
        assertEquals("pear", s.getString(s.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals("1", s.getString(s.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));

        // The base URI matches "p" anywhere in the word, so apple and pear come back, and disabled
        // plum still does not.
        Cursor w = cr.query(base, null, null, new String[]{"p"}, null);
        List<String> found = new ArrayList<String>();
        while (w.moveToNext()) found.add(ds.cursorToVoc(w).getEn());
        assertEquals(List.of("apple", "pear"), found);

        // Appending an id to the path returns that single word.
        Cursor one = cr.query(Uri.withAppendedPath(base, "4"), null, null, null, null);
        assertTrue(one.moveToFirst());
        assertEquals("kiwi", ds.cursorToVoc(one).getEn());
        // Both lookups return cursors that cursorToVoc can read.
        assertEquals(2L, ds.cursorToVoc(ds.getCWordByWord("apple")).getId());
        assertEquals("mean of apple", ds.cursorToVoc(ds.getCWord("2")).getMean());
    }

    @Test
    public void relationsOfTopicsWordsMeansAndRecordings() {
        session.getPicVocCatDao().insert(new com.welvotor.english.vocabulary.bypicture.entities.PicVocCat(
                10L, "Fruits", "f.png", 1, 3, null, 2L, "d"));
        // The topic relation returns all 3 links, disabled plum included, so it does not filter by
        // status.
        assertEquals(3, session.getPicVocCatDao().load(10L).getVocs().size());

        // Recordings are inserted out of time order so the sort of getVoices can be seen.
        for (long t : new long[]{1000, 3000, 2000}) {
            SpeakingTest test = new SpeakingTest();
            test.setVocabulary_id(1L);
            test.setText("t" + t);
            test.setCreated(new Date(t));
            session.getSpeakingTestDao().insert(test);
        }
        // Clearing the session cache makes getVoices load from the database, newest first.
        session.clear();
        List<SpeakingTest> voices = session.getPicVocVocDao().load(1L).getVoices();
        assertEquals("t3000", voices.get(0).getText());
        assertEquals("t1000", voices.get(2).getText());

        // one meaning per word and language: a new one without id replaces it
        for (String m : new String[]{"lê", "quả lê"}) {
            // Two meanings with a null id for the same word and "vi" leave one row holding the
            // later text; the "fr" meaning adds a second row, so the count is 2.
            session.getPicVocMeanDao().insertOrReplace(new PicVocMean(null, 1L, "vi", m, 1));
        }
        session.getPicVocMeanDao().insertOrReplace(new PicVocMean(null, 1L, "fr", "poire", 1));
        assertEquals(2, session.getPicVocMeanDao().count());
        assertEquals("quả lê", session.getPicVocMeanDao().queryBuilder()
                .where(com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao.Properties.Lang.eq("vi")).unique().getMean());
    }
}
