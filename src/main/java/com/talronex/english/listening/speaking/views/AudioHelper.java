/*
 * Gives one practice sentence a record button and a play button. A tap on record checks the
 * storage and microphone permissions, asking through a dialog when needed, and then opens the
 * system speech recognizer with the sentence as its prompt and a request for its captured audio.
 * The recognizer's result logs a few transcripts, copies the returned audio into a file in the
 * app's file directory and shows the play button once that file exists. The play button toggles a
 * MediaPlayer over the same file, with mStartPlaying holding which action the next tap takes.
 * release() frees any recorder or player still held.
 */
package com.talronex.english.listening.speaking.views;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AudioHelper {

    boolean mStartRecording = true;
    private static final String LOG_TAG = "AudioRecordTest";
    private static final String TAG = "LessonDetailActivity";
    /**
     * Full path built once in the constructor and shared by the recognizer copy, the MediaRecorder
     * output and MediaPlayer playback.
     */
    private String mFileName = null;

    private ImageView mRecordButton = null;
    private MediaRecorder mRecorder = null;

    private ImageView mPlayButton = null;
    private MediaPlayer mPlayer = null;

    Handler handler;
    Runnable r;
    ValueAnimator anim;
    /**
     * Receives the speech recognizer's result; registered in _initRecordRequiredData and used by
     * launchRecording.
     */
    ActivityResultLauncher launcher;

    /**
     * True means the next tap on play starts playback; false means it stops it.
     */
    public boolean mStartPlaying = true;
    boolean blinkReversed = false;
    /**
     * Asks for the microphone permission from the dialog's Yes button; its callback opens the
     * recognizer on grant.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    AppCompatActivity mcontext;
    TrungstormsixHelper helper;
    String sentence;

    /**
     * Both result launchers are registered from here, so the helper must be built while the
     * activity can still register them, before it reaches the started state.
     */
    public AudioHelper(AppCompatActivity context, View rootView, String fileName, TrungstormsixHelper helper, String sentence) {
        this.helper = helper;
        this.mcontext = context;
        // fileName is appended after a slash, so it is taken as a name inside the app's file
        // directory.
        this.mFileName = TrungstormsixHelper.getFileDir(mcontext) + "/" + fileName;
        Log.i(TAG, "AudioHelper: " + mFileName);
        this.sentence = sentence;
        mRecordButton = rootView.findViewById(R.id.imgSentenceRecord);
        _initRecordButton();
        // The play button is looked up after the record button is wired; the recognizer callback
        // that refreshes it only runs later, once a result arrives.
        mPlayButton = rootView.findViewById(R.id.imgRecordPlay);
        _initPlayButton();
    }

    private void _initPlayButton() {
        View.OnClickListener clickPlay = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onPlay reads the flag before it is flipped: true builds a new player, false
                // releases the current one. The icon then shows pause while playing and play
                // otherwise.
                AudioHelper.this.onPlay(mStartPlaying);
                if (mStartPlaying) {
                    mPlayButton.setImageResource(R.drawable.ic_pause_sentence);
                } else {
                    mPlayButton.setImageResource(R.drawable.icon_play_white);
                }
                mStartPlaying = !mStartPlaying;
            }
        };

        mPlayButton.setOnClickListener(clickPlay);

        mPlayButton.setImageResource(R.drawable.icon_play_white);

        displayPlayButton();
    }

    /**
     * Called at setup and after each copied recording; a missing file both hides and disables the
     * button so no tap reaches a player with nothing to play.
     */
    void displayPlayButton() {
        // Display play button
        if (new File(mFileName).exists() == false) {
            mPlayButton.setVisibility(View.GONE);
            mPlayButton.setEnabled(false);
        } else {
            mPlayButton.setVisibility(View.VISIBLE);
            mPlayButton.setEnabled(true);
        }
    }

    private void _initRecordButton() {
        // Permission requests
        _initRecordRequiredData();

        View.OnClickListener clickRecord = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioHelper.this._checkPermission();
            }
        };

        mRecordButton.setOnClickListener(clickRecord);

    }

    /**
     * Asks the recognizer for free-form US English text with the sentence in its prompt. The two
     * GET_AUDIO extras, given as plain strings, ask it to also return its recorded audio as AMR,
     * which the result callback reads from the returned intent's data URI.
     */
    private void launchRecording() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try to say: " + sentence + "!");
        intent.putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR");
        intent.putExtra("android.speech.extra.GET_AUDIO", true);

        launcher.launch(intent);
    }

    private void _initRecordRequiredData() {
        // On grant the recognizer opens at once; on denial the app's system settings page opens so
        // the permission can be turned on there.
        requestPermissionLauncher = mcontext.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                launchRecording();
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mcontext.getPackageName(), null));
                mcontext.startActivity(intent);
            }
        });

        // Only RESULT_OK with a non-null intent goes on; a cancelled recognizer leaves any earlier
        // file and the play button as they were.
        launcher = mcontext.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object o) {
                        if (((ActivityResult) o).getResultCode() == Activity.RESULT_OK) {

                            Intent intent = ((ActivityResult) o).getData();

                            if (intent != null) {
                                ArrayList<String> results = intent.getStringArrayListExtra(
                                        RecognizerIntent.EXTRA_RESULTS);
                                // count is raised before the test, so at most four entries are
                                // logged: after the fourth, count is 4 and 4 > 3 breaks the loop.
                                int count = 0;
                                for (String s : results) {
                                    Log.v("text", s + " 0.0");
                                    if (++count > 3) {
                                        break;
                                    }
                                }

                                // The copy is skipped only when neither permission is granted;
                                // holding either one lets it go on.
                                if (ContextCompat.checkSelfPermission(mcontext,
                                        Manifest.permission.RECORD_AUDIO)
                                        != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(mcontext,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }

                                // The audio URI asked for by the GET_AUDIO extras; the resolver
                                // opens it as a stream.
                                Uri u = intent.getData();
                                ContentResolver resolver = mcontext.getContentResolver();

                                // Copy the recognizer's recorded audio into mFileName
                                InputStream inputStream = null;
                                try {
                                    File f = null;
                                    inputStream = resolver.openInputStream(u);
                                    f = new File(mFileName);
                                    // The earlier recording is removed first. If the delete fails
                                    // the file still exists, the write below is skipped and the
                                    // old recording stays.
                                    if (f.exists()) {
                                        f.delete();
                                    }

                                    if (f.exists() == false) {
                                        OutputStream output = new FileOutputStream(f);
                                        try {
                                            // Copies in 4 KiB chunks; read returns -1 at end of
                                            // stream and only the bytes read are written, so a
                                            // last chunk of 1000 bytes adds just 1000 bytes.
                                            byte[] buffer = new byte[4 * 1024];
                                            int read;

                                            while ((read = inputStream.read(buffer)) != -1) {
                                                output.write(buffer, 0, read);
                                            }

                                            output.flush();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            try {
                                                output.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    // A NullPointerException anywhere in the copy is reported to
                                    // the user as a toast rather than only printed.
                                    helper.toast("Your voice could not be saved!");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        if (inputStream != null) inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Runs after every accepted result, so the play button appears
                                // once the first copy has created the file.
                                displayPlayButton();

                            }
                        }
                    }
                });
    }

    /**
     * The storage request (code 111) is sent only when storage is present but not writable, and
     * its answer is not awaited: the microphone check runs right after.
     */
    private void _checkPermission() {
        if (TrungstormsixHelper.isExternalStorageAvailable()) {
            if (!TrungstormsixHelper.isExternalStorageWritable()) {
                ActivityCompat.requestPermissions(mcontext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        111);
            }
        }

        if (ContextCompat.checkSelfPermission(mcontext,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Without the microphone permission a dialog explains why; Yes starts the permission
            // request whose result opens the recognizer, Later only shows a toast.
            new AlertDialog.Builder(mcontext, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("Permissions request!")
                    .setIcon(R.drawable.ic_launcher) //set alert dialog icon
                    .setMessage("We need permissions to record and save your speaking voice.\nPlease accept!") //set alert dialog message
                    .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                        /*
                        * The positive button of Alert Dialog
                        * */
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        /*
                        * The negative button of Alert Dialog
                        * */
                        public void onClick(DialogInterface dialog, int which) {
                            helper.toast("We need permissions to record and save your speaking voice!");
                        }
                    })
                    .show();

        } else {
            // Launch record
            launchRecording();
        }
    }

    private void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    /**
     * Records straight from the microphone rather than through the recognizer. A missing
     * permission or unwritable storage sends a request and returns before any recorder is made, so
     * recording has to be started again after answering.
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
        // The toast depends on the stored count before this start adds one; stopRecording tests
        // the raised count against 4, so a stored count of 2 shows both toasts and a stored count
        // of 3 shows neither.
        if (helper.getIntPref("record_count") < 3) {
            helper.toast("Recording audio, click on mic icon to stop!");
        }
        helper.setIntPref("record_count", helper.getIntPref("record_count", 0) + 1);

        // Blinking starts before the microphone check, so it runs even when recording does not
        // start.
        _startIconBlink();

        // When the check fails the recorder is built but never prepared or started, and the play
        // button stays enabled.
        if (isMicrophoneAvailable()) {
            try {
                mRecorder.prepare();
                mRecorder.start();
                // Play is disabled while the file is being written and enabled again in
                // stopRecording.
                mPlayButton.setEnabled(false);
            } catch (IOException e) {
                Log.e(LOG_TAG, "prepare() failed " + e.getMessage() + " " + e.toString());
            }
        }
    }

    /**
     * Treats the microphone as free only in MODE_NORMAL; call, ringtone or communication modes
     * count as busy.
     */
    public boolean isMicrophoneAvailable() {
        AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_NORMAL;
    }

    /**
     * stop throws when the recorder captured no valid audio; the file is then deleted so no broken
     * recording is offered for playback.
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
     * A new player is built on each start. If the file cannot be opened the error is only logged,
     * mPlayer stays set and the next tap releases it.
     */
    private void startPlaying() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion resets the icon and flag and releases the player, so the next tap
                // starts playback again on a new one.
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

    /**
     * Nulling the field lets release() tell that no player is held.
     */
    private void stopPlaying() {
        mPlayer.release();
        mPlayer = null;
    }


    /**
     * Runs r at once and then every 500 ms on the thread that created the Handler. Each run swaps
     * the start and end colors, so the animation swings one way and then back.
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

        // ArgbEvaluator blends the two ints channel by channel as ARGB colors. A 300 ms run ends
        // before the next 500 ms tick starts another.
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
     * Meant for the owner's teardown; the nulled fields make a second call do nothing.
     */
    public void release() {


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
