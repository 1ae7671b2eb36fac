/*
 * Drives the picture quiz for one category of three words through every question and then through
 * its reset. Each question is answered by trying the choices in order until one is accepted, and a
 * running count of attempts is kept that the on-screen result and the final dialog must match. The
 * second test takes the quiz through its whole lifecycle and checks that its media player ends
 * released.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Picture quiz: one question per word, wrong picks counted, the score at the end, reset all. */
@RunWith(RobolectricTestRunner.class)
public class PicVocTestActivityTest {
    @Test
    public void quizScoresEveryWordThenResets() throws Exception {
        // Gives every data source a 100 ms clip with no preparation delay, so ShadowMediaPlayer
        // has media info for any word sound the quiz loads.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Seeds three words with ids 101 to 103 in category 10, the same id the intent below
        // passes as catId.
        TestSupport.words(10, "apple", "banana", "orange");
        Activity act = Robolectric.buildActivity(PicVocTestActivity.class,
                new Intent().putExtra("catId", 10)).setup().get();
        RadioGroup answers = act.findViewById(R.id.answers);
        TextView result = act.findViewById(R.id.result);

        // Tapping next before any choice is picked only raises a toast and does not advance.
        act.findViewById(R.id.next).performClick();
        assertEquals("Please choose your answer first!", ShadowToast.getTextOfLatestToast());
        // Counts attempts: one for each question reached plus one for each wrong pick.
        int asked = 0;
        for (int q = 0; q < 3; q++) {
            assertEquals(3, answers.getChildCount());
            asked++;
            // Tries the choices in order and stops at the accepted one. For example, if the answer
            // is the third choice, two wrong picks add 2, so the first question ends with asked at
            // 3.
            for (int i = 0; i < 3; i++) {
                answers.getChildAt(i).performClick();
                String said = ((TextView) act.findViewById(R.id.cresult)).getText().toString();
                if (said.equals("Perfect ^^")) break;
                assertEquals("Wrong!!!", said);
                asked++;
            }
            // Right answers so far over attempts so far; in that example it reads "1/3".
            assertEquals("Your result is: " + (q + 1) + "/" + asked, result.getText().toString());
            // An answered question locks its choices, so only next moves on.
            assertFalse(answers.getChildAt(0).isEnabled());
            assertEquals(View.VISIBLE, act.findViewById(R.id.next).getVisibility());
            act.findViewById(R.id.next).performClick();
        }
        // The third tap on next ends the quiz with a dialog instead of a fourth question.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The check uses startsWith because only the score's start is fixed; any text after it is
        // not checked.
        assertTrue(shadowOf(done).getMessage().toString().startsWith("Your score is:3/" + asked));

        // The negative button starts the quiz again.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the reset posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answers.getChildCount());
        // After the reset, a new first question already counts as one attempt with none right.
        assertEquals("Your result is: 0/1", result.getText().toString());
    }

    @Test
    public void leavingTheQuizReleasesItsPlayer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        TestSupport.words(10, "apple", "banana", "orange");
        ActivityController<PicVocTestActivity> quiz = Robolectric.buildActivity(PicVocTestActivity.class,
                new Intent().putExtra("catId", 10)).setup();
        // Takes the player reference before teardown so its state can still be read after destroy.
        MediaPlayer player = quiz.get().mediaPlayer;
        quiz.pause().stop().destroy();
        // END is the state ShadowMediaPlayer reaches only after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
