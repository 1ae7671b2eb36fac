/*
 * Drives the lesson screen through Robolectric on lesson 1 and, for the missing-audio case, lesson
 * 2. Audio is faked by registering a duration for the lesson's media source in ShadowMediaPlayer.
 * The helpers reach into the layout: row gets the i-th sentence row, word gets the first phonetic
 * word of a row, icon gets the resource an image was made from, and idle advances the main
 * looper's clock. The tests cover kept display toggles and the favourite, playback highlighting by
 * time, the missing-audio toast, and the dictionary, translate and recording paths.
 */
package com.talronex.english.listening.speaking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;
import com.talronex.english.listening.speaking.views.PhoneticView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The lesson screen (issue 4), on lesson 1: three sentences, Anna / Tom / Anna. */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailTest {
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // MediaInfo(12000, 0) is a 12 s clip with no preparation delay; a test that needs a delay
        // registers the same source again.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/lessons/lesson_01.mp3"),
                new ShadowMediaPlayer.MediaInfo(12000, 0));
    }

    private LessonDetailActivity open() {
        Intent intent = new Intent(app, LessonDetailActivity.class).putExtra("lessonId", 1L);
        LessonDetailActivity act = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup().get();
        // Drains the tasks posted to the main looper during setup, so the screen's posted work has
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private static ViewGroup row(Activity act, int i) {
        return (ViewGroup) ((LinearLayout) act.findViewById(R.id.linear_subs)).getChildAt(i);
    }

    private static PhoneticView word(Activity act, int i) {
        // The first child of the row's flex layout is the first word of that sentence, so
        // word(act, 1) means the first word of row 1.
        return (PhoneticView) ((FlexboxLayout) row(act, i).findViewById(R.id.flPhonetic)).getChildAt(0);
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within the span, including the fake player's timed
        // events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rowsTogglesAndFavouriteAreKept() {
        LessonDetailActivity act = open();
        assertEquals("Saying hello", ((TextView) act.findViewById(R.id.title)).getText().toString());
        assertEquals(3, ((LinearLayout) act.findViewById(R.id.linear_subs)).getChildCount());
        assertEquals("Hello, ", word(act, 0).getWordView().getText().toString());
        assertEquals(View.GONE, row(act, 0).findViewById(R.id.tvTranslate).getVisibility());

        // Each click flips one display setting. The checks on the reopened screen expect
        // translation and phonetics on and the sentence words hidden.
        act.findViewById(R.id.imgShowTranslate).performClick();
        act.findViewById(R.id.imgShowPhonetic).performClick();
        act.findViewById(R.id.imgShowSub).performClick();
        act.findViewById(R.id.imgFav).performClick();
        assertTrue(app.getDaoSession().getLessonDao().load(1L).getFav());

        LessonDetailActivity again = open();
        TextView tr = row(again, 0).findViewById(R.id.tvTranslate);
        assertEquals(View.VISIBLE, tr.getVisibility());
        assertEquals("Xin chào, bạn khỏe không?", tr.getText().toString());
        assertEquals(View.VISIBLE, word(again, 0).findViewById(R.id.tvPhone).getVisibility());
        assertEquals(View.GONE, word(again, 0).getWordView().getVisibility());
        assertEquals(R.drawable.icon_fav_circle, icon(again.findViewById(R.id.sentenceWrapper), R.id.imgFav));

        // With catId -1 the list is expected to hold the favourite just set as its first item.
        ListLessonsActivity favs = Robolectric.buildActivity(ListLessonsActivity.class,
                new Intent(app, ListLessonsActivity.class).putExtra("catId", -1)).setup().get();
        Lesson fav = (Lesson) ((ListView) favs.findViewById(R.id.lvLessons)).getAdapter().getItem(0);
        assertEquals(1L, fav.getId().longValue());
    }

    @Test
    public void playingMarksTheSentenceAndARowPlaysOnlyItsSentence() {
        // Registered again with a 300 ms preparation delay, so right after the click the player is
        // still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/lessons/lesson_01.mp3"),
                new ShadowMediaPlayer.MediaInfo(12000, 300));
        LessonDetailActivity act = open();
        act.playAudioView.findViewById(R.id.imgPlayPause).performClick();
        assertFalse(act.playAudioView.isPlaying()); // starts once prepared
        // At 2.3 s after the click, 0.3 s of preparing leaves 2.0 s of play, which falls inside
        // sentence 0.
        idle(2300); // sentence 0 spans 0.5 s to 3.3 s
        assertTrue(row(act, 0).isSelected());
        assertEquals(R.drawable.ic_pause_sentence, icon(row(act, 0), R.id.imgSentencePlay));
        // Playback is now at 5.0 s, inside sentence 1, so the highlight and the pause icon leave
        // row 0.
        idle(3000); // sentence 1 spans 3.8 s to 6.6 s
        assertFalse(row(act, 0).isSelected());
        assertEquals(R.drawable.icon_play_white, icon(row(act, 0), R.id.imgSentencePlay));
        assertTrue(row(act, 1).isSelected());
        act.playAudioView.pauseMp3();
        assertFalse(row(act, 1).isSelected());

        // The third row's button plays 7.0 s to 10.0 s (its window widened by 0.1 s) and stops.
        row(act, 2).findViewById(R.id.imgSentencePlay).performClick();
        // After 1 s the segment is playing and its row is selected; 3 s more runs past the
        // segment's end, so playback stops and the highlight clears.
        idle(1000);
        assertTrue(act.playAudioView.isPlaying());
        assertTrue(row(act, 2).isSelected());
        idle(3000);
        assertFalse(act.playAudioView.isPlaying());
        assertFalse(row(act, 2).isSelected());
    }

    @Test
    public void missingAudioSaysSo() {
        // Lesson 2 is opened without idling the looper, and the failure toast is expected straight
        // after setup.
        Intent intent = new Intent(app, LessonDetailActivity.class).putExtra("lessonId", 2L);
        Robolectric.buildActivity(LessonDetailActivity.class, intent).setup();
        assertEquals("The lesson's audio could not be played.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordsTranslateButtonAndRecordingUseTheEnglishSentence() throws Exception {
        LessonDetailActivity act = open();
        TextView w = word(act, 1).getWordView();
        ((Spanned) w.getText()).getSpans(0, w.length(), ClickableSpan.class)[0].onClick(w);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("I'm", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_word)).getText().toString());

        row(act, 0).findViewById(R.id.imgGGTranslate).performClick(); // no language chosen yet
        assertEquals("Please select your mother language", ShadowToast.getTextOfLatestToast());
        assertEquals("love", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_word)).getText().toString());
        TrungstormsixHelper helper = new TrungstormsixHelper(act);
        // Once a language is saved, the tap starts an intent whose data holds the sentence
        // percent-encoded, with English as the source and the saved code as the target.
        helper.setPrefString("lang", "fr");
        row(act, 0).findViewById(R.id.imgGGTranslate).performClick();
        assertEquals("https://translate.google.com/?sl=en&tl=fr&text=Hello%2C%20how%20are%20you%3F&op=translate",
                shadowOf(act).getNextStartedActivity().getDataString());
        // An unsupported code gives a toast instead of an intent.
        helper.setPrefString("lang", "xx");
        row(act, 0).findViewById(R.id.imgGGTranslate).performClick();
        assertEquals("The language is not supported. So sorry for this!", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View r = row(act, 0);
        assertEquals(View.GONE, r.findViewById(R.id.imgRecordPlay).getVisibility());
        r.findViewById(R.id.imgSentenceRecord).performClick();
        Intent ask = shadowOf(act).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
        assertEquals("Try to say: Hello, how are you?!", ask.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

        // Fakes the recognizer's audio as a three-byte file returned as the result's data. The
        // screen must copy those bytes into the sentence's own recording file in the app's file
        // folder.
        File heard = new File(app.getCacheDir(), "heard.amr");
        try (FileOutputStream out = new FileOutputStream(heard)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent result = new Intent().setData(Uri.fromFile(heard))
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello")));
        shadowOf(act).receiveResult(ask, Activity.RESULT_OK, result);
        File kept = new File(TrungstormsixHelper.getFileDir(act), act.sentences.get(0).getId() + "_record.mp3");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(kept.toPath()));
        assertEquals(View.VISIBLE, r.findViewById(R.id.imgRecordPlay).getVisibility());

        // A 0.5 s recording: the icon turns to pause on play and back to play once 1 s has passed,
        // beyond the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        r.findViewById(R.id.imgRecordPlay).performClick();
        assertEquals(R.drawable.ic_pause_sentence, icon(r, R.id.imgRecordPlay));
        idle(1000);
        assertEquals(R.drawable.icon_play_white, icon(r, R.id.imgRecordPlay));
    }
}
