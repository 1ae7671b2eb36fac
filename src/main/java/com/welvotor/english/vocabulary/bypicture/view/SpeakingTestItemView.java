/*
 * Inflates one speaking-test row into itself; setTest then fills it from a SpeakingTest, and both
 * buttons act on that same test, so setTest must run before either button is tapped. The
 * recording's path is the app's file folder plus the test's file name. Play keeps a single
 * MediaPlayer in a field. Delete removes the file and then hands the name to the listener, which
 * is left to drop the row.
 */
package com.welvotor.english.vocabulary.bypicture.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.io.File;
import java.io.IOException;

/**
 * One recording of the speaking test: its stars, what the recognizer heard, a button that plays
 * the recording and one that deletes it.
 */
public class SpeakingTestItemView extends LinearLayout {
    /**
     * Set by setTest and read by both click handlers, through getFilePath and the delete callback.
     */
    private SpeakingTest test;
    private SpeakingTestDeleteListener listener;
    /**
     * Only the latest player is kept: play releases the previous one before making a new one, so a
     * second tap restarts the recording instead of overlapping it.
     */
    private MediaPlayer mediaPlayer;
    private ImageView imgPlay;

    public SpeakingTestItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.picvoc_item_speaking_test, this, true);
        imgPlay = (ImageView) findViewById(R.id.testPlay);
        imgPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });
        findViewById(R.id.testDelete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recording file goes with its row.
                new File(getFilePath()).delete();
                if (listener != null) listener.callback(test.getFile_name());
            }
        });
    }

    public void setTest(SpeakingTest test) {
        this.test = test;
        // Always five characters, filled for each star earned: 3 stars give indexes 0 to 2 filled
        // and 3 to 4 hollow; 7 stars give five filled, and 0 or fewer give none.
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < test.getStars() ? '\u2605' : '\u2606');
        }
        ((TextView) findViewById(R.id.testStars)).setText(stars);
        ((TextView) findViewById(R.id.testRead)).setText(test.getRead());
    }

    public void setListener(SpeakingTestDeleteListener listener) {
        this.listener = listener;
    }

    private String getFilePath() {
        return TrungstormsixHelper.getFileDir(getContext()) + "/" + test.getFile_name();
    }

    private void play() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getFilePath());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    imgPlay.setImageResource(R.drawable.ic_audio_off);
                }
            });
            // prepare is synchronous, so start runs only after the file is read. A missing or
            // unreadable file throws IOException, which is logged, and the play icon stays as it
            // was.
            mediaPlayer.prepare();
            mediaPlayer.start();
            imgPlay.setImageResource(R.drawable.ic_audio_playing);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
