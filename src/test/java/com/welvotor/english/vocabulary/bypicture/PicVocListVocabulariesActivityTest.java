/*
 * Tests of the topic list screen for topic 10, whose seven words arrive asynchronously. The first
 * test walks through likes on list rows, the matching game and quiz buttons, the slide show opened
 * from a tapped word and the settings form. Settings are stored in preferences and read back
 * through TrungstormsixHelper. The list, the slide show and the settings form are swapped within
 * the same activity, so back returns from the slide show to the list and a second back finishes
 * the activity. The other tests cover a playing show left for settings, ListVocsAdapter rows
 * reused for another word, recreation while the show is open, and a topic with no words.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.adapter.ListVocsAdapter;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A topic's words synced from the server, its slide show with settings, and its quiz and game buttons. */
@RunWith(RobolectricTestRunner.class)
public class PicVocListVocabulariesActivityTest {
    @Test
    public void listSlideShowSettingsAndGames() throws Exception {
        Intent intent = new Intent().putExtra("catId", 10L).putExtra("catTitle", "Fruits");
        ActivityController<PicVocListVocabulariesActivity> c =
                Robolectric.buildActivity(PicVocListVocabulariesActivity.class, intent).setup();
        PicVocListVocabulariesActivity act = c.get();
        ListView list = act.findViewById(R.id.lvVocs);
        // The list fills from an asynchronous sync, so the test waits until all seven rows are
        // there before using them.
        TestSupport.until(() -> list.getAdapter().getCount() == 7);

        // a like is saved (the word joins the favourites) and voted; a second tap takes it back
        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.like).performClick();
        // Favourites are read as category 0, which holds one word after the first tap.
        assertEquals(1, PicVocListVocabulariesActivity.datasource.getAllVocsByCat(0).size());
        TextView likes = row.findViewById(R.id.tvNumbLike);
        // The vote count arrives after the tap, so the label is awaited before it is parsed.
        TestSupport.until(() -> !likes.getText().toString().isEmpty());
        int votes = Integer.parseInt(likes.getText().toString());
        row.findViewById(R.id.like).performClick();
        assertTrue(PicVocListVocabulariesActivity.datasource.getAllVocsByCat(0).isEmpty());
        // The second tap removes the favourite, and the shown count drops to one less than the
        // value read above.
        TestSupport.until(() -> likes.getText().toString().equals(String.valueOf(votes - 1)));

        act.findViewById(R.id.btMatchingGame).performClick();
        Intent game = shadowOf(act).getNextStartedActivity();
        assertEquals(PicVocMatchGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(10L, game.getLongExtra("catId", 0));
        act.findViewById(R.id.btStartTest).performClick();
        // The quiz screen's intent is read with getIntExtra, so it must carry the topic id as an
        // int extra, while the matching game gets a long.
        assertEquals(10, shadowOf(act).getNextStartedActivity().getIntExtra("catId", 0));

        // a tapped word opens the slide show there
        list.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        TextView current = act.findViewById(R.id.current);
        assertEquals("6/7", current.getText().toString());
        assertTrue(((androidx.viewpager.widget.ViewPager) act.findViewById(R.id.view_pager)).getChildCount() > 0);
        act.findViewById(R.id.next).performClick();
        // Two steps forward from 6/7 pass 7/7 and wrap around to 1/7. The single step back then
        // wraps to 7/7.
        act.findViewById(R.id.next).performClick();
        assertEquals("1/7", current.getText().toString());
        act.findViewById(R.id.prev).performClick();
        assertEquals("7/7", current.getText().toString());

        // settings: 2 seconds, no repeat; Save goes back to the slide show at the same word
        act.findViewById(R.id.config).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) act.findViewById(R.id.waitingTime)).setText("0");
        // A waiting time of 0 is refused with a toast, and the form stays open for the corrected
        // value.
        act.findViewById(R.id.saveConfig).performClick();
        assertEquals("Please enter at least 1 second!", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.waitingTime)).setText("2");
        ((CheckBox) act.findViewById(R.id.isRepeat)).setChecked(false);
        act.findViewById(R.id.saveConfig).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrungstormsixHelper helper = new TrungstormsixHelper(act);
        // The defaults 20 and true passed here differ from the expected values, so these asserts
        // show that the form really wrote 2 and false.
        assertEquals(2, helper.getIntPref("waiting_time", 20));
        assertFalse(helper.getBoolPref("isRepeat", true));

        current = act.findViewById(R.id.current);
        assertEquals("7/7", current.getText().toString()); // back on the word shown when settings opened
        act.findViewById(R.id.prev).performClick();
        act.findViewById(R.id.play).performClick();
        // Prev moves to 6/7 before play. With a 2 second wait, the first step reaches 7/7 by the 2
        // second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("7/7", current.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("1/7", current.getText().toString()); // stopped after the last word

        // The first back leaves the slide show for the list, and the second finishes the activity.
        act.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(act.findViewById(R.id.lvVocs));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void leavingAPlayingSlideShowStopsItsTimer() throws Exception {
        PicVocListVocabulariesActivity act = Robolectric.buildActivity(PicVocListVocabulariesActivity.class,
                new Intent().putExtra("catId", 10L).putExtra("catTitle", "Fruits")).setup().get();
        ListView list = act.findViewById(R.id.lvVocs);
        TestSupport.until(() -> list.getAdapter().getCount() == 7);
        TrungstormsixHelper helper = new TrungstormsixHelper(act);
        // The preferences are set before the show opens so that it plays with a 1 second wait and
        // no repeat.
        helper.setIntPref("waiting_time", 1);
        helper.setBoolPref("isRepeat", false);
        list.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.play).performClick();
        act.findViewById(R.id.config).performClick();
        // Ten seconds is long enough for a running timer to tick several times. The settings form
        // still being shown means the show's timer did not act after the screen was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotNull(act.findViewById(R.id.saveConfig));
    }

    @Test
    public void aRecycledRowShowsNoStaleBadgeAndAFirstLikeShowsItsCount() throws Exception {
        PicVocListVocabulariesActivity act = Robolectric.buildActivity(PicVocListVocabulariesActivity.class,
                new Intent().putExtra("catId", 0L)).setup().get();
        ArrayList<Voc> vocs = new ArrayList<>(List.of(
                new Voc(107, "pear", "pear.png", null, null, false, 0, "2999-01-01 00:00:00", 1, 0),
                new Voc(138, "rose", "rose.png", null, null, false, 0, null, 1, 0)));
        ListVocsAdapter adapter = new ListVocsAdapter(act, vocs);
        // pear has a far-future value in the field the badge depends on, so its row shows the new
        // badge.
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgNew).getVisibility());
        // The same row view is reused for rose, whose value there is null, so the badge left from
        // pear must be reset to GONE.
        adapter.getView(1, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.imgNew).getVisibility());

        // a like on a word with no likes: the server's count is shown and kept; the unlike gives it back
        TextView likes = row.findViewById(R.id.tvNumbLike);
        // The reused row now belongs to rose, so the like and its count apply to vocs.get(1), not
        // to pear.
        row.findViewById(R.id.like).performClick();
        TestSupport.until(() -> !likes.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, likes.getVisibility());
        int votes = Integer.parseInt(likes.getText().toString());
        assertEquals(votes, vocs.get(1).getNumbLike());
        row.findViewById(R.id.like).performClick();
        // The unlike writes the lowered count back into the list item itself, one below the value
        // read after the like.
        TestSupport.until(() -> vocs.get(1).getNumbLike() == votes - 1);
    }

    @Test
    public void backFromARestoredSlideShowListsTheTopic() throws Exception {
        ActivityController<PicVocListVocabulariesActivity> c = Robolectric.buildActivity(PicVocListVocabulariesActivity.class,
                new Intent().putExtra("catId", 10L).putExtra("catTitle", "Fruits")).setup();
        ListView list = c.get().findViewById(R.id.lvVocs);
        TestSupport.until(() -> list.getAdapter().getCount() == 7);
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation rebuilds the activity while the slide show for the third word is open.
        PicVocListVocabulariesActivity act = c.recreate().get();
        act.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the restored show must still bring the topic's list with its seven words.
        assertEquals(7, ((ListView) act.findViewById(R.id.lvVocs)).getAdapter().getCount());
    }

    @Test
    public void theSlideShowOfATopicWithNoWordsStepsAndPlays() throws Exception {
        PicVocListVocabulariesActivity act = Robolectric.buildActivity(PicVocListVocabulariesActivity.class,
                new Intent().putExtra("catId", 0L)).setup().get();
        // The pager fragment is inserted directly for topic 0, which has no words here. Next, prev
        // and 30 seconds of play must leave the pager on screen.
        act.getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, PicVocVocPagerFragment.newInstance(0L)).commit();
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.next).performClick();
        act.findViewById(R.id.prev).performClick();
        act.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotNull(act.findViewById(R.id.view_pager));
    }
}
