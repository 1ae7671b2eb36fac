/*
 * Robolectric tests of the spelling screen opened for word 101. The first test taps the letter
 * tiles in container_test and checks the typed text, the correct mark, the meaning and the learned
 * flag stored in the database. The second test counts the MediaPlayers the letter taps create and
 * checks their final state. Both find tiles through the letter helper, which returns the first
 * still-enabled tile with a given character, so a repeated letter such as the second p of apple is
 * taken from a different tile.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Spelling: the word's shuffled letters tapped in order rebuild it; a wrong letter is refused. */
@RunWith(RobolectricTestRunner.class)
public class PicVocLearnVocabularyActivityTest {
    @Test
    public void spellsTheWordAndRemembersIt() throws Exception {
        // Every media source gets a 100 ms duration with no preparation delay, so the letter
        // sounds can play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        TestSupport.words(10, "apple");
        Activity act = Robolectric.buildActivity(PicVocLearnVocabularyActivity.class,
                new Intent().putExtra("id", 101L)).setup().get();
        ViewGroup letters = act.findViewById(R.id.container_test);
        TextView typed = act.findViewById(R.id.typeVoc);
        // One tile per letter of apple, the repeated p included, gives five.
        assertEquals(5, letters.getChildCount());

        // 'l' is not the first letter of apple, so this tap must leave the typed text empty.
        letter(letters, 'l').performClick();
        assertEquals("", typed.getText().toString());
        for (char c : "apple".toCharArray()) {
            // The correct mark must stay hidden until the final letter is placed.
            assertNotEquals(View.VISIBLE, act.findViewById(R.id.tvCorrect).getVisibility());
            letter(letters, c).performClick();
        }
        assertEquals("apple", typed.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvCorrect).getVisibility());

        act.findViewById(R.id.showMean).performClick();
        assertEquals("mean of apple", ((TextView) act.findViewById(R.id.vocDescription)).getText().toString());

        // Remember closes the screen, and the learned column for word 101 is read straight from
        // the database to check that it is 1.
        act.findViewById(R.id.btRemember).performClick();
        assertTrue(act.isFinishing());
        Cursor c = PicVocAppConfig.myApp.getDaoSession().getDatabase()
                .rawQuery("SELECT learned FROM vocabularies WHERE id = 101", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
    }

    @Test
    public void letterSoundsFreeTheirPlayers() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener records the shadow of each player as it is created, so the list size equals
        // the number of sounds started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestSupport.words(10, "apple");
        Activity act = Robolectric.buildActivity(PicVocLearnVocabularyActivity.class,
                new Intent().putExtra("id", 101L)).setup().get();
        ViewGroup letters = act.findViewById(R.id.container_test);
        letter(letters, 'l').performClick();
        letter(letters, 'a').performClick();
        // One second is well past the 100 ms clips, which lets playback complete before the player
        // states are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refused 'l' and the accepted 'a' each start a sound, giving two players, and each
        // must have reached END.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }

    /** The first letter tile still enabled showing c. */
    private static View letter(ViewGroup letters, char c) {
        for (int i = 0; i < letters.getChildCount(); i++) {
            TextView t = letters.getChildAt(i).findViewById(R.id.text);
            // Used tiles are disabled, so skipping disabled ones lets the second 'p' of apple find
            // the other p tile.
            if (t.isEnabled() && t.getText().toString().equals(String.valueOf(c))) return t;
        }
        throw new AssertionError("no letter " + c);
    }
}
