/*
 * Opens one word's detail screen from the search provider URI that ends in the word's id and
 * checks the edits it makes to that word's database row. A note is saved as it is typed, and a
 * like and an unlike each wait for the server's reply to change the vote count. The speaking test
 * is driven by returning recognizer results, each of which adds a star-rated row to the screen and
 * a SpeakingTest record to the database. The second test makes one playback of the word's sound
 * fail and checks that the next tap plays it.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A word's screen opened from its search URI: word, sound, note, like vote, speaking test and its recordings. */
@RunWith(RobolectricTestRunner.class)
public class PicVocVocDetailActivityTest {
    @Test
    public void wordNoteLikeAndSpeakingTest() throws Exception {
        // One word, stored with id 101, which the URI below names.
        TestSupport.words(10, "apple");
        // Registers the search provider so the detail activity can resolve its content URI.
        Robolectric.setupContentProvider(com.talronex.english.listening.speaking.PicVocSearchProvider.class);
        // Granting both permissions up front lets the record button go straight to the recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent().setData(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, "101"));
        Activity act = Robolectric.buildActivity(PicVocVocDetailActivity.class, open).setup().get();
        // The word views are filled after the screen's data loads, so the test polls instead of
        // reading them right away.
        TestSupport.until(() -> act.findViewById(R.id.voc_en) != null);
        assertEquals("apple", ((TextView) act.findViewById(R.id.voc_en)).getText().toString());
        assertEquals("Mean of apple", ((TextView) act.findViewById(R.id.mean)).getText().toString());

        PicVocVocDao dao = PicVocAppConfig.myApp.getDaoSession().getPicVocVocDao();
        ((EditText) act.findViewById(R.id.edNote)).setText("red fruit");
        // Read straight after setText, with no save step, so the note must reach the row as it is
        // typed.
        assertEquals("red fruit", dao.load(101L).getNote());

        // like: the server counts the vote; unlike takes it back
        act.findViewById(R.id.like).performClick();
        // sync turns 1 once the server has answered the like; the vote count is read only after
        // that.
        TestSupport.until(() -> dao.load(101L).getSync() == 1);
        int votes = dao.load(101L).getNumb_vote();
        assertTrue(votes >= 1);
        act.findViewById(R.id.like).performClick();
        // The second tap undoes the vote, so the count drops by exactly one from the value read
        // above.
        TestSupport.until(() -> dao.load(101L).getNumb_vote() == votes - 1);

        // speaking test: "apple" heard first gives 5 stars and a recording row, which can be deleted
        act.findViewById(R.id.imgRecord).performClick();
        // The record button starts the recognizer for a result; peek leaves that intent in place,
        // so it can be reused to deliver both results.
        Intent asked = shadowOf(act).peekNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        File audio = new File(act.getCacheDir(), "heard.amr");
        // Creates an empty file in the cache directory so the result's data URI points to a file
        // that exists.
        new FileOutputStream(audio).close();
        Intent heard = new Intent().setData(Uri.fromFile(audio)).putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("apple", "apples")));
        // Delivers the result as if the recognizer returned it for that request.
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, heard);
        LinearLayout records = act.findViewById(R.id.lnOldRecord);
        // One recognition adds one row to the list of old recordings.
        assertEquals(1, records.getChildCount());
        assertEquals("\u2605\u2605\u2605\u2605\u2605", ((TextView) records.findViewById(R.id.testStars)).getText().toString());
        assertEquals("apple", ((TextView) records.findViewById(R.id.testRead)).getText().toString());
        // The same recognition also stores exactly one SpeakingTest row.
        assertEquals(1, PicVocAppConfig.myApp.getDaoSession().getSpeakingTestDao().count());

        // "apples" alone is 5 of 6 letters right: 4 stars; the newest recording comes first
        heard.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("apples")));
        // Moves the main looper's clock on a second, so the two recordings are made a second apart
        // before their order is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        act.findViewById(R.id.imgRecord).performClick();
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, heard);
        assertEquals(2, records.getChildCount());
        // Row 0 is the newer "apples" recording.
        assertEquals("\u2605\u2605\u2605\u2605\u2606", ((TextView) records.getChildAt(0).findViewById(R.id.testStars)).getText().toString());

        // Deletes row 1, the older "apple" recording, so "apples" is left on its own and the table
        // goes back from two rows to one.
        records.getChildAt(1).findViewById(R.id.testDelete).performClick();
        assertEquals(1, records.getChildCount());
        assertEquals("apples", ((TextView) records.getChildAt(0).findViewById(R.id.testRead)).getText().toString());
        assertEquals(1, PicVocAppConfig.myApp.getDaoSession().getSpeakingTestDao().count());
    }

    @Test
    public void aSoundThatFailedPlaysOnTheNextTap() throws Exception {
        TestSupport.words(10, "apple");
        PicVocVocDao dao = PicVocAppConfig.myApp.getDaoSession().getPicVocVocDao();
        PicVocVoc apple = dao.load(101L);
        apple.setEn_us_pr("/ap/");
        dao.update(apple);
        // A 1000 ms clip with no preparation delay, whose playback hits an error 10 ms in.
        ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(1000, 0);
        ShadowMediaPlayer.MediaEvent fail = sound.scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Registered for the address the app builds from the file name that TestSupport stored,
        // apple_us.wav.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/picvoc/apple_us.wav"), sound);
        // as on a device, a call the player's state does not allow (e.g. start after release) throws
        ShadowMediaPlayer.setCreateListener((p, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        Robolectric.setupContentProvider(com.talronex.english.listening.speaking.PicVocSearchProvider.class);
        Intent open = new Intent().setData(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, "101"));
        PicVocVocDetailActivity act = Robolectric.buildActivity(PicVocVocDetailActivity.class, open).setup().get();
        TestSupport.until(() -> act.findViewById(R.id.playAudio) != null);
        // the stream fails once; the next tap plays it
        act.findViewById(R.id.playAudio).performClick();
        // 100 ms passes the 10 ms error point, so the first playback has failed by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Without the error event, the second tap's playback runs normally.
        sound.removeEvent(fail);
        act.findViewById(R.id.playAudio).performClick();
        // Lets the prepare and start steps of the second tap run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        PicVocVocDetailFragment frag = (PicVocVocDetailFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        // True only if the fragment's player reached the started state and is still playing.
        assertTrue(shadowOf(frag.mediaPlayer).isReallyPlaying());
    }
}
