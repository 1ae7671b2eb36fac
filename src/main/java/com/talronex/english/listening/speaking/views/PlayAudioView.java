/*
 * Wraps one MediaPlayer that _init creates and prepares in the background. Until onPrepared sets
 * prepared, play and seekTo only record pendingSeek and pendingPlay, and onPrepared applies them.
 * Once playing, the tick Runnable polls the position, moves the bar and time label, notifies the
 * listener and stops at pauseAt. Pausing, completion, errors and detaching all remove the tick,
 * and detaching releases the player.
 */
package com.talronex.english.listening.speaking.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;
import com.talronex.english.listening.speaking.helper.Utilities;

/**
 * The lesson's audio player bar: play/pause button, position bar and time. It streams the lesson's
 * audio file from the media host and, while playing, reports the position to its SubPlayerListener
 * every TICK_MS; setPause(ms) makes it pause once playback reaches ms.
 */
public class PlayAudioView extends LinearLayout {
    private static final String AUDIO_URL = "http://media.example/audio/lessons/";
    private static final int TICK_MS = 100;

    private final ImageView imgPlayPause;
    private final SeekBar sbPosition;
    private final TextView tvPosition;
    /**
     * Bound to the main looper, so tick runs on the UI thread and can update the views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Utilities utilities = new Utilities();

    private TrungstormsixHelper helper;
    private MediaPlayer mediaPlayer;
    private SubPlayerListener listener;
    /**
     * Only onPrepared sets this and only detaching clears it; every method that reads the player's
     * position or state checks it first.
     */
    private boolean prepared = false;
    /** Where to seek, and whether to start, once the player is prepared. */
    private int pendingSeek = -1;
    private boolean pendingPlay = false;
    /** Playback pauses when it reaches this position in ms; -1: play on. */
    private int pauseAt = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once playback has stopped, tick does not repost itself, so the polling chain ends
            // without an explicit removal.
            if (!isPlaying()) {
                return;
            }
            int pos = mediaPlayer.getCurrentPosition();
            showPosition(pos);
            if (listener != null) {
                listener.onDurationChang(pos);
            }
            // With setPause(5000), the pause lands at the first poll at or past 5000 ms, so it can
            // overshoot by about one TICK_MS.
            if (pauseAt >= 0 && pos >= pauseAt) {
                pauseMp3();
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public PlayAudioView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_play_audio, this, true);
        imgPlayPause = (ImageView) findViewById(R.id.imgPlayPause);
        sbPosition = (SeekBar) findViewById(R.id.sbPosition);
        tvPosition = (TextView) findViewById(R.id.tvPosition);

        imgPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pauseMp3();
                } else {
                    // The bar's button plays on through the lesson, past any sentence's end.
                    pauseAt = -1;
                    // Resumes from the current position once prepared; otherwise it queues a start
                    // at 0.
                    play(prepared ? mediaPlayer.getCurrentPosition() : 0);
                }
            }
        });
        sbPosition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips the setProgress calls made by showPosition, which would otherwise seek the
                // player to where it already is.
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Sets the player up on the lesson's audio file; it prepares in the background. */
    public void _init(TrungstormsixHelper helper, Lesson lesson) {
        this.helper = helper;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The bar's maximum is the duration in ms, so a progress value is a seek position
                // in ms.
                sbPosition.setMax(mp.getDuration());
                // Applies the last seek asked for before preparation; -1 means none was asked for.
                if (pendingSeek >= 0) {
                    mp.seekTo(pendingSeek);
                }
                showPosition(mp.getCurrentPosition());
                if (pendingPlay) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(tick);
                imgPlayPause.setImageResource(R.drawable.icon_play_white);
                pauseAt = -1;
                // The next play starts the lesson again.
                mp.seekTo(0);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(tick);
                imgPlayPause.setImageResource(R.drawable.icon_play_white);
                PlayAudioView.this.helper.toast("The lesson's audio could not be played.");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(AUDIO_URL + lesson.getAudio());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            helper.toast("The lesson's audio could not be played.");
        }
    }

    public void setOnSubPlayerListener(SubPlayerListener listener) {
        this.listener = listener;
    }

    /** Plays from ms (as soon as the player is prepared). */
    public void play(int ms) {
        // The seek comes first so start begins at ms. Before preparation both are queued, and
        // onPrepared seeks before it starts.
        seekTo(ms);
        if (prepared) {
            start();
        } else {
            pendingPlay = true;
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(ms);
            showPosition(ms);
        } else {
            pendingSeek = ms;
        }
    }

    public void setPause(int ms) {
        pauseAt = ms;
    }

    public void pauseMp3() {
        // Clearing this cancels a start that was queued before preparation.
        pendingPlay = false;
        handler.removeCallbacks(tick);
        imgPlayPause.setImageResource(R.drawable.icon_play_white);
        // The guard means pause() is only called on a prepared player that is actually playing.
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        // A pause limit lasts for one run, so setPause must be called again for the next sentence.
        pauseAt = -1;
        if (listener != null) {
            listener.onPause();
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    private void start() {
        pendingPlay = false;
        mediaPlayer.start();
        imgPlayPause.setImageResource(R.drawable.ic_pause_sentence);
        // Removing the tick before posting it keeps repeated starts from running two polling
        // chains, which would double the listener calls.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void showPosition(int pos) {
        sbPosition.setProgress(pos);
        tvPosition.setText(utilities.milliSecondsToTimer(pos) + " / "
                + utilities.milliSecondsToTimer(prepared ? mediaPlayer.getDuration() : 0));
    }

    /** The screen is gone: stop reporting and free the player. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // With the player released, clearing prepared makes isPlaying false, so tick and the
            // button no longer touch it.
            mediaPlayer = null;
            prepared = false;
        }
    }
}
