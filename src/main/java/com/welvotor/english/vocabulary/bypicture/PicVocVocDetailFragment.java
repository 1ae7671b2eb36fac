/*
 * Shows one vocabulary entry, loaded by row id, with its picture, word, pronunciation and type,
 * examples, the stored meaning for the chosen language, a personal note, a like toggle and a
 * speaking test scored in stars. onCreate must run before onCreateView: it resolves the shared app
 * object and DAO session, then loads the entry, its newest meaning row and its recorded tests;
 * onCreateView binds the views through BindView and fills them through setVoc. The speaking test
 * uses the platform speech recognizer: checkSpeak launches it, and onActivityResult scores the
 * candidates, stores the stars in preferences and copies the returned audio into a file saved as a
 * SpeakingTest row, which _addRecordHistory lists. Meanings entered in the dictionary dialog or in
 * the edit dialog are written as a PicVocMean row and sent to the server through the app object.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.dictionarylibrary.listener.SaveWordListenner;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTest;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;
import com.welvotor.english.vocabulary.bypicture.helper.CommonHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.view.SpeakingTestDeleteListener;
import com.welvotor.english.vocabulary.bypicture.view.SpeakingTestItemView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PicVocVocDetailFragment extends Fragment implements TranslateWordListenner, View.OnClickListener {
    /**
     * Row id of the shown entry, read from the "vocId" argument that newInstance stores.
     */
    private long vocId;
    PicVocVoc vocabulary;
    DaoSession daoSession;
    TrungstormsixHelper helper;

    TextView sentencesLbl;
    /**
     * isPlay is true once a player has been created for the pronunciation stream, and goes back to
     * false only when that player reports an error and is released.
     */
    MediaPlayer mediaPlayer = null;
    Boolean isPlay = false;
    ImageView play, imvEditMean;

    DictionaryDialogGlobe dicDialogSave;
    PicVocMeanDao meanDao;
    PicVocMean picVocMean;
    ImageView imvCorrectMean;
    /**
     * True while the pronunciation audio is playing; the completion listener in playMp3 clears it
     * so the next tap can restart the player.
     */
    Boolean isPlaying = false;
    private PicVocApp app;
    PicVocVocDao vocDao;
    TextView mTvNote, mTvClear, mTvNoteNote;
    RelativeLayout rlNoteLbWrap;
    EditText mEdNote;
    ImageView imgSave;
    View rootView;

    /**
     * Recorded speaking tests for this entry, newest first, since new rows are inserted at index
     * 0. It stays null when the fragment has no arguments.
     */
    private List<SpeakingTest> tests;
    LinearLayout lnOldRecord;
    private SpeakingTestDao speakingTestDao;

    ImageView imgRecord;
    int size = 1;

    /**
     * Must run after rootView is inflated. initEditMean attaches a listener to imvEditMean, so it
     * has to follow that lookup. All five star images and the record button send their clicks to
     * this fragment's onClick, so tapping any star also starts a speaking test.
     */
    public void BindView(){

        imgStart1 = (ImageView) rootView.findViewById(R.id.imgStart1);
        imgStart2 = (ImageView) rootView.findViewById(R.id.imgStart2);
        imgStart3 = (ImageView) rootView.findViewById(R.id.imgStart3);
        imgStart4 = (ImageView) rootView.findViewById(R.id.imgStart4);
        imgStart5 = (ImageView) rootView.findViewById(R.id.imgStart5);

        imgRecord = (ImageView) rootView.findViewById(R.id.imgRecord);

        imvCorrectMean = (ImageView) rootView.findViewById(R.id.correctMean);
        imvEditMean = (ImageView) rootView.findViewById(R.id.editMean);
        initEditMean();

        mTvNote = (TextView) rootView.findViewById(R.id.tvNote);
        mTvClear = (TextView) rootView.findViewById(R.id.tvClear);
        mTvNoteNote = (TextView) rootView.findViewById(R.id.noteNote);

        mEdNote = (EditText) rootView.findViewById(R.id.edNote);
        imgSave = (ImageView) rootView.findViewById(R.id.imgSave);

        rlNoteLbWrap = (RelativeLayout) rootView.findViewById(R.id.noteLbWrap);

        lnOldRecord = (LinearLayout) rootView.findViewById(R.id.lnOldRecord);

        imgStart1.setOnClickListener(this);
        imgStart2.setOnClickListener(this);
        imgStart3.setOnClickListener(this);
        imgStart4.setOnClickListener(this);
        imgStart5.setOnClickListener(this);

        imgRecord.setOnClickListener(this);

    }

    public PicVocVocDetailFragment() {
    }

    /**
     * The id goes into the argument bundle, so it is still there when the system re-creates the
     * fragment, and onCreate reads it back under the same key.
     */
    public static PicVocVocDetailFragment newInstance(long vocId) {
        PicVocVocDetailFragment frag = new PicVocVocDetailFragment();

        Bundle args = new Bundle();
        args.putLong("vocId", vocId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied from a static field of the list activity; it may be null, and onCreateView then
        // creates a helper of its own.
        helper = PicVocListVocabulariesActivity.helper;

        // Reuses the app object held in PicVocAppConfig.myApp or builds and initialises one and
        // stores it there, so later screens share the same DAO session.
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        } else {
            app = new PicVocApp(this.getActivity().getApplication());
            app.onCreate();
            PicVocAppConfig.myApp = app;
        }
        daoSession = app.getDaoSession();
        vocDao = daoSession.getPicVocVocDao();
        meanDao = daoSession.getPicVocMeanDao();
        speakingTestDao = daoSession.getSpeakingTestDao();
        // Clearing the session drops cached entities, so the loads below read current rows from
        // the database instead of objects cached by earlier screens.
        daoSession.clear();
        // The dialog has to exist before the meaning query, because the query reads the language
        // from the dialog.
        initDicSave();

        if (getArguments() != null) {
            this.vocId = getArguments().getLong("vocId");
            this.vocabulary = vocDao.loadByRowId(vocId);

            // Uses the dialog's language, or "en" when that language is null or empty. Sorting by
            // Sync and then Id, both descending, with limit 1 selects the newest row among those
            // with the highest sync value; unique() gives null when no meaning is stored.
            if (dicDialogSave.getLang() != null && !dicDialogSave.getLang().isEmpty()) {
                this.picVocMean = meanDao.queryBuilder().where(PicVocMeanDao.Properties.WordId.eq(vocId)).where(PicVocMeanDao.Properties.Lang.eq(dicDialogSave.getLang())).orderDesc(PicVocMeanDao.Properties.Sync).orderDesc(PicVocMeanDao.Properties.Id).limit(1).unique();
            } else {
                this.picVocMean = meanDao.queryBuilder().where(PicVocMeanDao.Properties.WordId.eq(vocId)).where(PicVocMeanDao.Properties.Lang.eq("en")).orderDesc(PicVocMeanDao.Properties.Sync).orderDesc(PicVocMeanDao.Properties.Id).limit(1).unique();
            }

            // vocabulary must have been found for vocId, because both this call and onCreateView
            // dereference it.
            tests = vocabulary.getVoices();
        }
    }

    /**
     * Rebuilds the list from scratch on every call. Each row's delete callback removes the
     * database row, clears the session cache, drops the test from the list and calls this method
     * again, so the views always match tests.
     */
    private void _addRecordHistory(){

        lnOldRecord.removeAllViews();

        for(final SpeakingTest test : tests){

            Log.v("test", test.getText());

            SpeakingTestItemView view = new SpeakingTestItemView(getContext());

            view.setTest(test);

            view.setListener(new SpeakingTestDeleteListener() {
                @Override
                public void callback(String s) {

                    speakingTestDao.delete(test);
                    daoSession.clear();

                    tests.remove(test);
                    _addRecordHistory();
                }
            });

            lnOldRecord.addView(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Fallback for when onCreate found no helper on the list activity.
        if(helper == null){
            helper = new TrungstormsixHelper(this.getActivity());
        }

        rootView = inflater.inflate(R.layout.picvoc_fragment_voc_detail, container, false);
        BindView();

        // tests is null only when there were no arguments. Otherwise the saved recordings are
        // listed straight away.
        if(tests != null) {
            Log.v("test", "test size: " + tests.size());
            _addRecordHistory();
        }

        rootView.findViewById(R.id.learnVoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PicVocLearnVocabularyActivity.class);
                intent.putExtra("id", vocabulary.getId());
                startActivity(intent);
            }
        });

        ImageView imageView = (ImageView) rootView.findViewById(R.id.mainImage);
        app.loadImageToView(imageView, vocabulary.getImage(), isAdded());

        sentencesLbl = (TextView) rootView.findViewById(R.id.sentencesLbl);

        TextView examples = (TextView) rootView.findViewById(R.id.examples);
        // Examples are rendered as HTML. When they are null or blank, both the label and the text
        // view are hidden.
        if (vocabulary.getEn_us_ex() != null && !vocabulary.getEn_us_ex().trim().equals("")) {
            examples.setText(Html.fromHtml(vocabulary.getEn_us_ex()));
        } else {
            sentencesLbl.setVisibility(View.GONE);
            examples.setVisibility(View.GONE);
        }

        setVoc();

        initViewForDictionary(rootView);
        //dic for examples
        initSpanClickDictionary(new TextView[]{examples});

        // Must be built before setStars, which indexes this list, and after BindView has looked up
        // the five images.
        imgs = Arrays.asList(new ImageView[]{imgStart1, imgStart2, imgStart3, imgStart4, imgStart5});


        // Stored stars are keyed by entry id plus "_stars", with -1 meaning never tested. The
        // increment turns -1 into 0 stars shown and a stored 0 into 1 star, so a completed test
        // always shows at least one star.
        int stars = helper.getIntPref(vocabulary.getId() + "_stars", -1);
        if(stars <= 0) stars++;
        setStars(stars);


        rootView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageView imageView = (ImageView) rootView.findViewById(R.id.mainImage);
                // Reloads the same image with two extra true flags passed to the app's loader.
                app.loadImageToView(imageView, vocabulary.getImage(), isAdded(), true, true);
            }
        });

        return rootView;
    }

    ImageView imgStart1, imgStart2, imgStart3, imgStart4, imgStart5;
    List<ImageView> imgs;

    /**
     * Callers pass 0 or more. The value is capped at 5, images from that index up are switched off
     * and those below it switched on; for stars 3, indexes 3 and 4 go off and 0 to 2 go on.
     */
    public void setStars(int stars){

        int m = Math.min(stars, 5);

        for (int i = m; i < 5; i++) {
            imgs.get(i).setImageResource(R.drawable.ic_favorate_off);
        }

        for (int i = 0; i < m; i++) {
            imgs.get(i).setImageResource(R.drawable.ic_favorate_on);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks both permissions again instead of reading grantResults, and does so for any
        // request code. The test starts only when both are granted.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkSpeak();
        } else {
            helper.toast("We need permissions to record and save your speaking voice!");
        }
    }

    /**
     * Request code used to recognise the recognizer's answer in onActivityResult.
     */
    protected static final int RESULT_SPEECH = 1;

    public void checkSpeak(){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try to say: " + vocabulary.getEn_us()+ "!");

        // These extras ask the recognizer to return its recorded audio as AMR through the result's
        // data URI. They are added when at least one of the two permissions is held.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            intent.putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR");
            intent.putExtra("android.speech.extra.GET_AUDIO", true);
        }

        // Devices without a speech recognizer activity throw ActivityNotFoundException, which is
        // reported with a toast.
        try{
            startActivityForResult(intent, RESULT_SPEECH);
        }catch (ActivityNotFoundException ex) {

            helper.toast("Ops! Your device doesn't support Speech to Text");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_SPEECH) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                ArrayList<String> speech = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // The target word is trimmed and lowercased so that only the spoken content is
                // compared, not case or spacing.
                String text = vocabulary.getEn_us().trim().toLowerCase();

                float stars = 0;
                String read = "";
                int count =0;
                // At most four candidates are scored: count reaches 4 after the fourth, and the
                // loop stops. stars keeps the best score and read keeps the candidate that matches
                // it. A perfect 100 loses 10 per earlier candidate, so an exact match in third
                // place (count 2) scores 80.
                for(String t : speech){
                    float value = TrungstormsixHelper.compareString(text, t.trim().toLowerCase());

                    stars = Math.max(stars, value);
                    if(stars == value) read = t;

                    if(stars == 100){
                        stars = stars - (count*10);
                        break;
                    }

                    count++;
                    if(count > 3) break;
                }

                // Converts the 0 to 100 score to 0 to 5 stars: 80 gives 4, 70 gives 3.5, which
                // rounds to 4, and 45 gives 2.
                int st = Math.round(stars/20);

                helper.setIntPref(vocabulary.getId()+"_stars", st);

                // The stored value is read back and adjusted the same way as in onCreateView, so a
                // score of 0 shows one star.
                stars = helper.getIntPref(vocabulary.getId()+"_stars", -1);
                if(stars <= 0) stars++;
                setStars((int)stars);

                // Audio is skipped only when neither permission is held. With one or both
                // permissions the recording is copied.
                if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                Uri audioUri = data.getData();

                ContentResolver contentResolver = getActivity().getContentResolver();
                InputStream filestream = null;

                Date created = Calendar.getInstance().getTime();
                // The file name joins entry id, creation time in milliseconds and a fixed suffix,
                // for example 12_<millis>_rec.mp3. The same Date is stored on the test row.
                String file_name = vocabulary.getId()+"_"+created.getTime() + "_rec.mp3";
                try {
                    filestream = contentResolver.openInputStream(audioUri);

                    File recordFile = new File(TrungstormsixHelper.getFileDir(getActivity()) + "/"+file_name);

                    // Copies only when no file with that name exists yet. Otherwise no
                    // SpeakingTest row is written for this attempt.
                    if(!recordFile.exists())
                    {

                        OutputStream output = new FileOutputStream(recordFile);
                        try {
                            try {
                                byte[] buffer = new byte[4 * 1024]; // or other buffer size
                                int bytesRead;

                                // Copies in 4 KB chunks until read returns -1 at the end of the
                                // stream.
                                while ((bytesRead = filestream.read(buffer)) != -1) {
                                    output.write(buffer, 0, bytesRead);
                                }

                                output.flush();

                                // The row is inserted only after the whole file has been written
                                // and flushed. text holds the full candidate list as a string, and
                                // read holds the best-matching candidate.
                                SpeakingTest test = new SpeakingTest();
                                test.setFile_name(file_name);
                                test.setStars(st);
                                test.setRead(read);
                                test.setText(speech.toString());
                                test.setVocabulary_id(vocabulary.getId());
                                test.setCreated(created);
                                speakingTestDao.insert(test);

                                // Inserting at the front keeps the newest recording at the top
                                // before the list is rebuilt.
                                tests.add(0, test);

                                _addRecordHistory();

                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                output.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException ex){

                }catch (Exception ex){
                    ex.printStackTrace();
                } finally {
                    // The input stream is closed whatever happens above; the output stream is
                    // closed in its own inner finally.
                    try { if (filestream != null) filestream.close(); } catch (IOException e) { }
                }

            }
        }
    }

    /**
     * Builds a fresh dialog on each call, replacing the earlier one. Saving a word fills the
     * current picVocMean, or a new one, with this entry's id, the dialog's language, the text and
     * sync 2. An existing row keeps its id, so insertOrReplace overwrites it. The label is then
     * updated and the meaning is sent to the server.
     */
    private void initDicSave() {
        dicDialogSave = new DictionaryDialogGlobe(getActivity());

        dicDialogSave.setSaveWordListenner(new SaveWordListenner() {
            @Override
            public void saveWord(String word) {
                Log.v("word", word+ " lang:" + dicDialogSave.getLang());
                if (picVocMean == null) {
                    picVocMean = new PicVocMean();
                }

                picVocMean.setWordId(vocabulary.getId());
                picVocMean.setLang(dicDialogSave.getLang());
                picVocMean.setMean(word);
                picVocMean.setSync(2);

                meanDao.insertOrReplace(picVocMean);
                dicDialogSave.dismiss();

                if (picVocMean != null) {
                    ((TextView) rootView.findViewById(R.id.meanLbl)).setText("Meaning: " + picVocMean.getMean());
                    app.saveMeanToServer(picVocMean.getMean(), vocabulary.getId().toString(), dicDialogSave.getLang());

                }
            }
        });
    }

    /**
     * Tapping the meaning label or the translate button opens the dictionary dialog on the whole
     * word.
     */
    private void initViewForDictionary(View rootView) {
        if (dicDialogSave == null) initDicSave();

        ImageView btSave = (ImageView) rootView.findViewById(R.id.btGoogleTranslate);

        TextView meanLbl = (TextView) rootView.findViewById(R.id.meanLbl);

        meanLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dicDialogSave == null) {
                    initDicSave();
                }

                dicDialogSave.translate(vocabulary.getEn_us());
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dicDialogSave == null) initDicSave();

                dicDialogSave.translate(vocabulary.getEn_us());
            }
        });
    }

    /**
     * Each view gets this fragment as its listener, so a tapped word goes to translateWord, which
     * forwards it to the activity.
     */
    private void initSpanClickDictionary(TextView[] textViews) {

        for (TextView tv : textViews) {
            CustomSpanWordUtils.init(tv, this);
        }
    }

    private void setVoc() {

        TextView tvVoiceHtml = (TextView) rootView.findViewById(R.id.voc_en);
        tvVoiceHtml.setText(Html.fromHtml(vocabulary.getEn_us()));

        // A non-empty "lang" preference rebuilds the dictionary dialog; the visibility check that
        // follows decides the edit button in either case.
        if(helper.getprefString("lang")!=null && !helper.getprefString("lang").equals("")){
            initDicSave();
        }else{
            imvEditMean.setVisibility(View.GONE);
        }

        // The edit button shows only for a non-empty language other than "en", and this overrides
        // the earlier hiding.
        if(dicDialogSave.getLang()!=null && !dicDialogSave.getLang().isEmpty() && !dicDialogSave.getLang().equals("en")){
            Log.v("langIsNotEn",dicDialogSave.getLang());
            imvEditMean.setVisibility(View.VISIBLE);
        }else{
            imvEditMean.setVisibility(View.GONE);
        }

        // Words tapped in the headword open the dictionary dialog here directly, unlike the other
        // text views, which forward words to the activity.
        CustomSpanWordUtils.init(tvVoiceHtml, new TranslateWordListenner() {
            @Override
            public void translateWord(String s) {
                if (dicDialogSave == null) {
                    initDicSave();
                }

                dicDialogSave.translate(s);
            }
        });

        TextView tvMean = (TextView) rootView.findViewById(R.id.mean);

        // Sync 2 shows the confirmed icon, and any other value the waiting icon. Tapping the
        // waiting icon sends the meaning to the server, sets sync to 2, saves the row and shows
        // the done icon.
        if (picVocMean != null) {
            ((TextView) rootView.findViewById(R.id.meanLbl)).setText("Meaning: " + picVocMean.getMean());
            if (picVocMean.getMean() != null && !picVocMean.getMean().isEmpty()) {
                imvCorrectMean.setVisibility(View.VISIBLE);
                if (picVocMean.getSync() == 2) {
                    imvCorrectMean.setImageResource(R.drawable.ic_correct);
                } else {
                    imvCorrectMean.setImageResource(R.drawable.ic_correct_waiting);
                }

                imvCorrectMean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (picVocMean.getSync() != 2) {

                                app.saveMeanToServer(picVocMean.getMean(), vocabulary.getId().toString(), dicDialogSave.getLang());

                                picVocMean.setSync(2);
                                meanDao.save(picVocMean);
                                imvCorrectMean.setImageResource(R.drawable.ic_action_done);
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
            } else {
                imvCorrectMean.setVisibility(View.GONE);
            }
        } else {
            // With no stored meaning and a connection, the app fetches the meaning into the label
            // itself. When offline, nothing is shown or fetched.
            if (helper.isInternetConnected()) {
                imvCorrectMean.setVisibility(View.GONE);
                app.getMeanFromServer(vocabulary.getId().toString(), dicDialogSave.getLang(), (TextView) rootView.findViewById(R.id.meanLbl));
            }
        }

        // The English meaning gets its first letter uppercased, is rendered as HTML and has
        // clickable words.
        tvMean.setText(Html.fromHtml(CommonHelper.firstUpperCase(vocabulary.getEn_us_mean())));
        initSpanClickDictionary(new TextView[]{tvMean});
        RelativeLayout row1 = (RelativeLayout) rootView.findViewById(R.id.row1);

        // Builds the pronunciation in big bold text followed by the type in small brackets; for
        // pronunciation "/kat/" and type "noun" this gives
        // <big><b>/kat/</b></big><small>(noun)</small>. The row is shown only when at least one of
        // the two is present.
        String html = "";

        if (vocabulary.getEn_us_pr() != null) {
            html += "<big><b>" + vocabulary.getEn_us_pr() + "</b></big>";
        }

        if(vocabulary.getEn_us_type() != null && !vocabulary.getEn_us_type().trim().equals("")) {
            html += "<small>(" +  vocabulary.getEn_us_type() + ")"+ "</small> ";

        }

        if (!html.isEmpty()) {
            row1.setVisibility(View.VISIBLE);
            TextView tv = (TextView) rootView.findViewById(R.id.type);
            tv.setText(Html.fromHtml(html));
            play = (ImageView) rootView.findViewById(R.id.playAudio);
            // The play button is wired only when the entry has an audio file name; otherwise it is
            // hidden. The audio is streamed from a fixed base URL plus that name.
            if(vocabulary.getEn_us_audio() != null) {

                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (helper.isInternetConnected()) {

                            ImageView playAudio = (ImageView) view;

                            playAudio.setImageResource(R.drawable.ic_audio_playing);

                            // The first tap creates the player and streams the file. Later taps
                            // restart that same player only when it has stopped; a new player
                            // is created only after the stream failed.
                            if (!isPlay) {
                                mediaPlayer = new MediaPlayer();
                                isPlay = true;
                                playMp3("http://media.example/audio/picvoc/" + vocabulary.getEn_us_audio());
                                isPlaying = true;
                            } else {
                                if (helper.isInternetConnected()) {
                                    if (!isPlaying) {

                                        mediaPlayer.start();
                                        isPlaying = true;
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please connect to internet to listen!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }else{
                play.setVisibility(View.GONE);
            }
        }


        try{
            // The cursor is put after the existing note so typing continues at its end.
            mEdNote.setText(vocabulary.getNote());

            if(vocabulary.getNote() != null && vocabulary.getNote().length()>0)
            {
                mEdNote.setSelection(vocabulary.getNote().length());
            }

            mTvNote.setText(vocabulary.getNote());

            // Save the note on every change
            mEdNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each change writes the whole vocabulary row, including the like and sync
                    // fields.
                    vocabulary.setNote(mEdNote.getText().toString());
                    vocDao.update(vocabulary);
                }
            });

            // Tapping the note area switches between the read-only label and the editor through
            // actionEdit.
            rlNoteLbWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionEdit();
                }
            });

            mTvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text fires the watcher, so the empty note is saved too.
                    mEdNote.getText().clear();
                }
            });

            final ImageView like = (ImageView) rootView.findViewById(R.id.like);

            setImage(like, vocabulary.getLike() == 1);
            //thích từ
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both fields flip between 0 and 1; starting from like 0 and sync 1, a tap
                    // gives like 1 and sync 0. The vote is sent only when sync becomes 0 and a
                    // connection exists. If a request fails, sync stays 0, so the next tap, which
                    // also undoes the like, flips sync to 1 and sends nothing.
                    vocabulary.setLike((vocabulary.getLike()+1)%2);
                    vocabulary.setSync((vocabulary.getSync()+1)%2);
                    daoSession.update(vocabulary);
                    setImage((ImageView)v, vocabulary.getLike() == 1);

                    if(vocabulary.getSync() == 0 && helper.isInternetConnected()){
                        Ion.with(getContext())
                                .load("http://apps.media.example/api/picvoc/vote")
                                .setBodyParameter("id", vocabulary.getId().toString())
                                .setBodyParameter("vote", Integer.toString(vocabulary.getLike()))
                                .asString()
                                .withResponse()
                                .setCallback(new FutureCallback<Response<String>>() {
                                    @Override
                                    public void onCompleted(Exception e, Response<String> result) {

                                        // On HTTP 200 the body is parsed as the total vote count,
                                        // sync is set back to 1 and the count is stored. A toast
                                        // appears above two votes; for example, 5 votes gives "You
                                        // and 4 others".
                                        if(result != null && result.getHeaders().code() == 200){
                                            int votes = Integer.valueOf(result.getResult().toString());
                                            vocabulary.setSync(1);
                                            vocabulary.setNumb_vote(votes);
                                            if(votes > 2){
                                                helper.toast("You and "+(votes-1)+" others liked this vocabulary!");
                                            }
                                            daoSession.update(vocabulary);
                                        }
                                    }
                                });
                    }
                }
            });

        }catch (NullPointerException nulex){
            Log.e("nullpoint exception", nulex.toString());
        }catch (Exception ex) {
        }
    }//end set vocabulary

    /**
     * A liked entry gets a filled heart in the primary colour; otherwise an outline heart in the
     * dark primary colour, both 35dp.
     */
    private void setImage(ImageView view, boolean like){

        IconicsDrawable iconicsDrawable = new IconicsDrawable(getActivity()).sizeDp(35);

        if(like) iconicsDrawable.icon(FontAwesome.Icon.faw_heart2).color(getResources().getColor(R.color.primary));
        else iconicsDrawable.icon(FontAwesome.Icon.faw_heart).color(getResources().getColor(R.color.primary_dark));

        view.setImageDrawable(iconicsDrawable);
    }

    private CharSequence handleP(Spanned sub) {
        int len = sub.length();
        if (len >= 1 && sub.charAt(len - 1) == '\n') {
            return sub.subSequence(0, len - 2);
        }
        return sub;
    }

    /**
     * Expects mediaPlayer to be a fresh player; the play click creates one just before calling
     * this. Preparation runs asynchronously and the prepared listener starts playback. The
     * completion listener restores the play icon and clears isPlaying.
     */
    public void playMp3(String mp3Url) {
        try {

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        play.setImageResource(R.drawable.ic_audio_off);
                        isPlaying = false;
                    } catch (Exception ex) {

                    }
                }
            });

            // Routes playback through the music stream, so the media volume controls it.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(mp3Url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // resets the play icon and isPlaying. The released player is not started
                    // again: the next tap creates a new one.
                    mediaPlayer.release();
                    isPlay = false;
                    return false;
                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the player if one was ever created. Errors are swallowed so that
            // super.onDestroy always runs.
            if (mediaPlayer != null) mediaPlayer.release();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }

        super.onDestroy();
    }

    public void hideSoftKeyboard() {
        try {
            // Hides the keyboard using the focused view's window token, and only when something
            // has focus.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {

        }
    }

    public void showSoftKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            // Focus is requested before showSoftInput, because the keyboard attaches to the
            // focused view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the editor's focus as the mode switch. When it is focused, the keyboard is hidden and
     * the label shows the note the watcher saved; otherwise the editor, the clear button and the
     * hint appear with the keyboard and a done icon.
     */
    private void actionEdit() {
        if (mEdNote.isFocused()) {

            hideSoftKeyboard();


            mTvNote.setText(vocabulary.getNote());

            mTvNote.setVisibility(View.VISIBLE);
            mEdNote.setVisibility(View.GONE);

            mTvNoteNote.setVisibility(View.GONE);
            mTvClear.setVisibility(View.GONE);
            imgSave.setImageResource(R.drawable.ic_note);
        } else {
            mTvNote.setVisibility(View.GONE);
            mEdNote.setVisibility(View.VISIBLE);

            showSoftKeyboard(mEdNote);

            mTvNoteNote.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.VISIBLE);

            mEdNote.requestFocus();
            imgSave.setImageResource(R.drawable.ic_action_done);
        }

    }

    @Override
    public void translateWord(String s) {
        // The hosting activity must implement TranslateWordListenner, or this cast throws
        // ClassCastException.
        TranslateWordListenner activity = (TranslateWordListenner) getActivity();
        activity.translateWord(s);
    }

    /**
     * Shared by the five star images and the record button. With both permissions the test starts
     * at once. Otherwise a dialog asks: "Yes!" requests both permissions, and the answer arrives
     * in onRequestPermissionsResult; "Later" shows a toast and still starts the test, which then
     * returns audio only if one permission is already held.
     */
    @Override
    public void onClick(View view) {
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkSpeak();
        }else {
            new android.app.AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT).setTitle("Permissions request!").setIcon(R.mipmap.ic_launcher)
                    .setMessage("We need permissions to record and save your speaking voice.\nPlease accept!")
                    .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                        }
                    }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    helper.toast("We need permissions to record and save your speaking voice!");
                    checkSpeak();
                }
            }).show();
        }
    }

    private void initEditMean() {

        imvEditMean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a dictionary dialog with a non-empty language exists.
                if (dicDialogSave == null || dicDialogSave.getLang().isEmpty() ) return;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("What does \"" + vocabulary.getEn_us() + "\" mean?");

// Set up the input
                final EditText input = new EditText(getActivity());
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                // The input is prefilled with the current meaning so that it can be corrected
                // rather than retyped.
                if (picVocMean != null) {
                    input.setText(picVocMean.getMean());
                }

                builder.setView(input);

// Set up the buttons
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String mean = input.getText().toString();
                            Log.v("langMean",dicDialogSave.getLang()+" "+mean);
                            Log.v("word", mean+ " lang:" + dicDialogSave.getLang());

                            if (picVocMean == null) {
                                picVocMean = new PicVocMean();
                            }

                            picVocMean.setWordId(vocabulary.getId());
                            picVocMean.setLang(dicDialogSave.getLang());
                            picVocMean.setMean(mean);
                            picVocMean.setSync(2);

                            meanDao.insertOrReplace(picVocMean);

                            dicDialogSave.dismiss();

                            if (picVocMean != null) {
                                ((TextView) rootView.findViewById(R.id.meanLbl)).setText("Meaning: " + picVocMean.getMean());
                                app.saveMeanToServer(picVocMean.getMean(), vocabulary.getId().toString(), dicDialogSave.getLang(), true);
                            }

                        }catch (Exception ex){

                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();

            }
        });
    }
}
