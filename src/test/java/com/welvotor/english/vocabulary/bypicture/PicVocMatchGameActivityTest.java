/*
 * Tests the matching game for topic 10 with three seeded words. Pictures and word tiles sit in
 * separate containers. A word tapped before any picture is refused with a toast, a wrong pair only
 * shows a toast, and a right pair removes both tiles. When no pictures remain, the status shows
 * the won text. The word helper finds a tile by its text and fails the test if none shows it.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Matching game: a right picture-word pair is taken off, a wrong one is said, all matched wins. */
@RunWith(RobolectricTestRunner.class)
public class PicVocMatchGameActivityTest {
    @Test
    public void pairsAreMatchedUntilTheGameIsWon() throws Exception {
        TestSupport.words(10, "apple", "banana", "orange");
        Activity act = Robolectric.buildActivity(PicVocMatchGameActivity.class,
                new Intent().putExtra("catId", 10L)).setup().get();
        ViewGroup pictures = act.findViewById(R.id.matchPictures);
        ViewGroup words = act.findViewById(R.id.matchWords);
        TextView status = act.findViewById(R.id.matchStatus);
        assertEquals(3, pictures.getChildCount());

        word(words, "apple").performClick();
        assertEquals("Tap a picture first!", ShadowToast.getTextOfLatestToast());
        pictures.getChildAt(0).performClick(); // apple's picture (the topic's order)
        word(words, "banana").performClick();
        assertEquals("Wrong, try another word!", ShadowToast.getTextOfLatestToast());
        // The wrong pair removes nothing, so all three word tiles remain.
        assertEquals(3, words.getChildCount());
        word(words, "apple").performClick();
        assertEquals(2, pictures.getChildCount());
        assertEquals(2, words.getChildCount());

        for (String w : new String[]{"banana", "orange"}) {
            // The won text must not appear before the final pair is matched.
            assertNotEquals(act.getString(R.string.picvoc_match_won), status.getText().toString());
            // Matched tiles are removed, so child 0 is always the next unmatched picture: banana,
            // then orange.
            pictures.getChildAt(0).performClick();
            word(words, w).performClick();
        }
        assertEquals(0, pictures.getChildCount());
        assertEquals(act.getString(R.string.picvoc_match_won), status.getText().toString());
    }

    private static TextView word(ViewGroup words, String w) {
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView t = (TextView) words.getChildAt(i);
            if (t.getText().toString().equals(w)) return t;
        }
        // A missing tile fails with the word named, for example after a tile that should still be
        // there was removed.
        throw new AssertionError("no word " + w);
    }
}
