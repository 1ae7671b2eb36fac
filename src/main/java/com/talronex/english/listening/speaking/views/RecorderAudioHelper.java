/*
 * Records the learner's voice straight from the microphone into a file in the app's file directory
 * and plays it back. The record button toggles a MediaRecorder, with mStartRecording recomputed
 * after each tap from whether a recorder is still held, and an icon blink runs while recording.
 * The play button toggles a MediaPlayer over the same file through mStartPlaying; it is disabled
 * while no file exists and while recording. release() frees the recorder, the player and the blink
 * loop when the owner is done.
 */
package com.talronex.english.listening.speaking.views;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;

import java.io.File;
import java.io.IOException;

public class RecorderAudioHelper {

    /**
     * True means the next tap on record starts recording.
     */
    boolean mStartRecording = true;
    private static final String LOG_TAG = "AudioRecordTest";
    private String mFileName = null;

    private ImageView mRecordButton = null;
    private MediaRecorder mRecorder = null;

    private ImageView mPlayButton = null;
    private MediaPlayer mPlayer = null;

    Handler handler;
    Runnable r;
    ValueAnimator anim;

    public boolean mStartPlaying = true;
    boolean blinkReversed = false;
    Activity mcontext;
    TrungstormsixHelper helper;

    public RecorderAudioHelper(Activity context, View rootView, String fileName, TrungstormsixHelper helper) {
        this.helper = helper;
        mcontext = context;
        // ".mp3" is appended to fileName, so callers pass the name without an extension.
        mFileName = TrungstormsixHelper.getFileDir(mcontext) + "/" + fileName + ".mp3";
        mRecordButton = rootView.findViewById(R.id.imgRecord);
        _initRecordButton();
        mPlayButton = rootView.findViewById(R.id.imgRecordPlay);
        _initPlayButton();
    }

    private void _initPlayButton() {
        View.OnClickListener clickPlay = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecorderAudioHelper.this.onPlay(mStartPlaying);
                if (mStartPlaying) {
                    mPlayButton.setImageResource(R.drawable.ic_pause_sentence);
                } else {
                    mPlayButton.setImageResource(R.drawable.icon_play_white);
                }
                mStartPlaying = !mStartPlaying;
            }
        };

        mPlayButton.setOnClickListener(clickPlay);

        mPlayButton.setImageResource(R.drawable.ic_pause_sentence);

        // Display play button
        if (new File(mFileName).exists() == false) {
            mPlayButton.setVisibility(View.VISIBLE);
            mPlayButton.setEnabled(false);
        } else {
            mPlayButton.setVisibility(View.VISIBLE);
        }
    }

    private void _initRecordButton() {

        View.OnClickListener clickRecord = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before it is set again. On a stop tap, the blink runnable is
                // removed and the animator is cancelled so the icon stops cycling. The next tap
                // starts only once no recorder is held, so a start that asked for permission
                // leaves the flag on start.
                RecorderAudioHelper.this.onRecord(mStartRecording);
                if (!mStartRecording) {
                    if (handler != null) {
                        handler.removeCallbacks(r);
                        if (anim != null) {
                            anim.cancel();
                        }
                    }
                }
                mStartRecording = mRecorder == null;
            }
        };

        mRecordButton.setOnClickListener(clickRecord);

    }

    private void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    /**
     * Returns without a recorder when it has to ask for a permission; the request is not awaited,
     * so mRecorder stays null and the next tap tries again.
     */
    private void startRecording() {
        if (ContextCompat.checkSelfPermission(mcontext,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mcontext,
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
            return;
        } else {
            // Storage is only checked when it is present; writability is then required before
            // recording.
            if (TrungstormsixHelper.isExternalStorageAvailable()) {
                if (!TrungstormsixHelper.isExternalStorageWritable()) {
                    ActivityCompat.requestPermissions(mcontext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                    return;
                }
            }
        }

        // MediaRecorder setters must run in this order: source, then output format, then file and
        // encoder, then prepare and start.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // The start toast tests the count before it is raised and the stop toast tests it after,
        // so a stored count of 2 shows both and 3 shows neither.
        if (helper.getIntPref("record_count") < 3) {
            helper.toast("Recording audio, click on mic icon to stop!");
        }
        helper.setIntPref("record_count", helper.getIntPref("record_count", 0) + 1);

        // Blinking starts before the microphone check, so it runs even when recording does not
        // start.
        _startIconBlink();

        // When the audio mode is not normal the recorder is held but never started; the next tap
        // calls stop on it, which throws, and the catch in stopRecording releases it and deletes
        // the file.
        if (isMicrophoneAvailable()) {
            try {
                mRecorder.prepare();
                mRecorder.start();
                mPlayButton.setEnabled(false);
            } catch (IOException e) {
                Log.e(LOG_TAG, "prepare() failed " + e.getMessage() + " " + e.toString());
            }
        }
    }

    public boolean isMicrophoneAvailable() {
        AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_NORMAL;
    }

    /**
     * Whether stop succeeds or throws, the recorder is released and nulled, so the click handler
     * sets the next tap to start; on failure the partial file is also deleted.
     */
    private void stopRecording() {
        try {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
            mPlayButton.setEnabled(true);
            if (helper.getIntPref("record_count") < 4) {
                helper.toast("Audio is recorded, click on play icon to listen!");
            }
        } catch (Exception e) {
            mRecorder.release();
            mRecorder = null;
            File f = new File(mFileName);
            f.delete();
        }


    }

    private void onPlay(boolean start) {
        if (start) {
            startPlaying();
        } else {
            stopPlaying();
        }
    }

    /**
     * A new player is built on each start; if the file cannot be opened the error is only logged
     * and the next tap releases the player.
     */
    private void startPlaying() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mPlayButton.setImageResource(R.drawable.icon_play_white);
                stopPlaying();
                mStartPlaying = true;
            }
        });
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
    }

    private void stopPlaying() {
        mPlayer.release();
        mPlayer = null;
    }


    /**
     * Runs r at once and then every 500 ms, swapping the color direction on each run until the
     * stop tap or release removes r.
     */
    private void _startIconBlink() {
        handler = new Handler();

        anim = new ValueAnimator();
        r = new Runnable() {
            public void run() {
                if (blinkReversed == false) {
                    anim.setIntValues(0xFF1E88E5, 0xFFCDDC39);
                } else {
                    anim.setIntValues(0xFFCDDC39, 0xFF1E88E5);
                }

                blinkReversed = !blinkReversed;
                _changeIconColorAnimation();

                handler.postDelayed(this, 500);
            }
        };

        handler.postDelayed(r, 0);
    }

    private void _changeIconColorAnimation() {

        // ArgbEvaluator blends the two ints channel by channel as ARGB colors; each 300 ms run
        // ends before the next 500 ms tick.
        anim.setEvaluator(new ArgbEvaluator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });

        anim.setDuration(300);
        anim.start();

    }


    /**
     * Both fields are nulled, so calling this again does nothing. The blink runnable is removed.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(r);
        }

        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

}
