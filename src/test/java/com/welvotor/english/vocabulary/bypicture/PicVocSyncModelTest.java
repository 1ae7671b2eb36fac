/*
 * Tests CategoriesModel and CategoryModel against the server. The grid list returned by loadCats
 * is filled in place by syncCats and filtered by searchCats. SyncVocs stores a topic's words,
 * their meanings and their links to other topics. The await helper polls for up to 20 seconds,
 * idling the main looper every 20 ms, until outcome[1] holds an answer. syncVocs clears both slots
 * first so an earlier answer cannot end the wait.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.koushikdutta.async.future.FutureCallback;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.CategoriesModel;
import com.welvotor.english.vocabulary.bypicture.model.CategoryModel;
import com.welvotor.english.vocabulary.bypicture.model.OnLoadingCatsComplete;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Topics and a topic's words synced from the server stand-in (stubs/server, started). */
@RunWith(RobolectricTestRunner.class)
public class PicVocSyncModelTest {
    private final PicVocApp app = new PicVocApp(RuntimeEnvironment.getApplication());
    /**
     * Slot 0 holds the callback's exception and slot 1 its result. Only slot 1 ends the wait, so
     * every callback must set it, including onError.
     */
    private final Object[] outcome = new Object[2];

    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (outcome[1] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Callbacks posted to the main looper run only when it is idled, so the poll idles it
            // on each turn.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the server stand-in", outcome[1]);
    }

    private void syncVocs(long catId, String lang) throws InterruptedException {
        outcome[0] = outcome[1] = null;
        new CategoryModel(app, catId).SyncVocs(lang, new FutureCallback<Boolean>() {
            @Override
            public void onCompleted(Exception e, Boolean result) {
                outcome[0] = e;
                outcome[1] = result;
            }
        });
        await();
    }

    private static List<Long> ids(List<?> items) {
        List<Long> ids = new ArrayList<Long>();
        // Any item that is not a Voc is cast to PicVocCat, so the lists given here must hold only
        // those two types.
        for (Object o : items) ids.add(o instanceof Voc ? ((Voc) o).getId() : ((PicVocCat) o).getId());
        return ids;
    }

    @Test
    public void topicsSyncIntoTheGridListInPlace() throws Exception {
        CategoriesModel model = CategoriesModel.getInstance(app);
        // getInstance hands back the same model on a second call.
        assertSame(model, CategoriesModel.getInstance(app));
        List<PicVocCat> grid = model.loadCats();
        // Before any sync the grid holds only the two fixed entries, ids 0 and -1.
        assertEquals(List.of(0L, -1L), ids(grid));

        model.syncCats(new OnLoadingCatsComplete<List<PicVocCat>>() {
            @Override
            public void onSyncCatComplete(List<PicVocCat> result) {
                outcome[1] = result;
            }

            @Override
            public void onError(Exception e) {
                outcome[1] = e;
            }
        });
        await();
        // The callback gets the very list loadCats returned, so a grid holding it sees the sync
        // without a new list.
        assertSame(grid, outcome[1]);
        // top groups (parent 1) left out; ordering (null first), then lft descending, then title
        assertEquals(List.of(0L, -1L, 12L, 13L, 10L, 11L, 14L, 15L), ids(grid));

        TrungstormsixHelper helper = new TrungstormsixHelper(RuntimeEnvironment.getApplication());
        helper.setLongPref("cat_pos_id", 11L);
        // Topic 11 sits at index 5 of the synced list (0, -1, 12, 13, 10, 11), so its saved
        // position is 5.
        assertEquals(5, model.getPreviousCatPos(helper));

        model.searchCats("AN");
        assertEquals(List.of(13L, 15L), ids(grid));
        // After filtering to topics 13 and 15, topic 11 is absent and the position falls back to
        // 0.
        assertEquals(0, model.getPreviousCatPos(helper));
        model.searchCats("");
        assertEquals(8, grid.size());
    }

    @Test
    public void topicWordsSyncWithMeansAndLinksAndKeepLikes() throws Exception {
        PicVocDataSource ds = new PicVocDataSource(RuntimeEnvironment.getApplication());
        // The database is created before open so the data source has tables to read.
        ds.createDatabase();
        ds.open();

        syncVocs(10, "vi");
        assertNull(outcome[0]);
        assertEquals(true, outcome[1]);
        assertEquals(List.of(106L, 101L, 102L, 103L, 104L, 105L, 107L), ids(ds.getAllVocsByCat(10)));
        // links from "cat_ids": apple and cherry are in Plants too
        assertEquals(List.of(106L, 101L), ids(ds.getAllVocsByCat(15)));
        assertEquals("quả táo", app.getDaoSession().getPicVocMeanDao().queryBuilder()
                .where(PicVocMeanDao.Properties.WordId.eq(101L), PicVocMeanDao.Properties.Lang.eq("vi"))
                .unique().getMean());

        // The like and the tested value are set locally before the second sync, which must keep
        // both.
        ds.updateLike(101, true);
        ds.updateTested(101, 1);
        // A null language still syncs the words successfully.
        syncVocs(10, null);
        assertEquals(true, outcome[1]);
        assertEquals(List.of(101L), ids(ds.getAllVocsByCat(0)));
        assertEquals(1, ds.getVocById(101).getTested());
        // The meaning count is still seven after the second sync.
        assertEquals(7, app.getDaoSession().getPicVocMeanDao().count());

        // An unknown topic with an empty language reports failure through both callback arguments:
        // an exception and false.
        syncVocs(999, "");
        assertNotNull(outcome[0]);
        assertEquals(false, outcome[1]);
    }
}
