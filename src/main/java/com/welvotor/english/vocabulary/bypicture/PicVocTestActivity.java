/*
 * Runs a picture quiz for one vocabulary category, chosen by the "catId" intent extra.
 * changeQuestion asks the shared data source for the category's test words, takes the first one as
 * the answer, shows its image and starts loading its audio, then shuffles the list into
 * radio-button choices. A correct pick records the word as tested, reveals its meaning and unlocks
 * nextQuestion. An empty list ends the quiz with a dialog that can finish the activity or call
 * resetAll. The score fields, the isAnswered and isPrepared flags and the single MediaPlayer are
 * shared between the answer handlers, the player callbacks and playCorrect, and interstitial ads
 * are shown at random along the way.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PicVocTestActivity extends PicVocBaseActivity implements TranslateWordListenner {
    /**
     * Static, so every new instance of this activity replaces it in onCreate; changeQuestion and
     * the answer handlers read it without a null check.
     */
    public static PicVocDataSource datasource;
    ImageView mainImage;
    /**
     * Counts each question shown plus each wrong pick. A question answered after one miss adds 2
     * here and 1 to correct.
     */
    int total;
    int catId;
    PicVocApp app;
    /**
     * Raised only by correct picks, and reset to zero together with total in resetAll.
     */
    int correct = 0;
    TextView cresult, mean;
    RadioGroup rdg;
    ImageView play, next;
    RelativeLayout wpmean;
    /**
     * One player is reused for all questions: playMp3 resets it for each question and onDestroy
     * releases it.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * True from a correct pick until changeQuestion clears it; nextQuestion and onPrepared both
     * read it.
     */
    Boolean isAnswered = false;
    /**
     * True only from onPrepared until the next reset in playMp3; every call to start checks it
     * first.
     */
    boolean isPrepared = false;
    private ActionBar ab;
    private Toolbar toolbar;
    TrungstormsixHelper helper;
    DictionaryDialogGlobe dicDialog;
    private void onConfigActionBar() {
        ab = getSupportActionBar();
        ab.setTitle("Test Your Vocabularies");
        ab.setLogo(R.mipmap.ic_launcher);
    }
    Boolean isPlaying = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The helper is needed before super.onCreate for the ad checks and preference reads below.
        helper = new TrungstormsixHelper(this);
        // Reuses the app object kept in PicVocAppConfig, and creates and registers one only when
        // none exists yet.
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        }else{
            app = new PicVocApp(getApplication());
            app.onCreate();
            PicVocAppConfig.myApp=app;
        }
        if (helper.isShowAd()) {
            app.loadAdmobInterstitialAd(PicVocTestActivity.this);
        }
        // The ad rate is a percentage preference that defaults to PicVocAppConfig.adratePercental;
        // randomInt is drawn now but used only after the first question is shown.
        int adratePercental=helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental);
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt(100);
        try {
            // Window features must be requested before content is set, so this comes before
            // setContentView; any failure is ignored.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {

        }
        // Any failure creating or opening the database is swallowed here, yet changeQuestion below
        // still queries datasource.
        try{datasource = new PicVocDataSource(this);
            datasource.createDatabase();
            datasource.open();
        } catch (Exception e) {

        }
        helper = new TrungstormsixHelper(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.picvoc_activity_test);
        mainImage=(ImageView)findViewById(R.id.mainTestImage);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        onConfigActionBar();
        Intent i = getIntent();
        catId = i.getIntExtra("catId", 0);
        mean = (TextView) findViewById(R.id.qmean);
        wpmean = (RelativeLayout) findViewById(R.id.wpmean);
        play = (ImageView) findViewById(R.id.play);
        next = (ImageView) findViewById(R.id.next);
        cresult = (TextView) findViewById(R.id.cresult);
        cresult.setVisibility(View.GONE);
        // The player must exist before changeQuestion, which calls playMp3 on it for the first
        // question.
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try{
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {

        }
        changeQuestion();
        // randomInt runs from 0 to 99 and must land in the eight values above adratePercental-8 up
        // to adratePercental, for example 23 through 30 at a rate of 30, so the chance is about 8
        // percent; the lastclickad preference is then set 40 seconds ahead.
        if(helper.isShowPopup())
        if(randomInt>(adratePercental-8)&&randomInt<=adratePercental){
            try {
                app.showAdmobInterstitialAd(PicVocTestActivity.this, helper);
                helper.setLongPref("lastclickad", System.currentTimeMillis() + 40000);
            }catch(Exception e){}
        }
        // Creates the dictionary dialog that translateWord forwards to; word spans become
        // clickable only after a correct answer.
        initTextToSpeech();
    }
    private void initSpanClickDictionary(TextView[] textViews) {
        for (TextView tv:textViews){
            CustomSpanWordUtils.init(tv,this);
        }
    }
    private void initTextToSpeech() {
       dicDialog=new DictionaryDialogGlobe(this);
    }
    @Override
    protected void onDestroy() {
        // Frees the shared player; nothing uses it after this point.
        mediaPlayer.release();
        super.onDestroy();}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.picvoc_main, menu);

        // Search is dropped from the shared menu here, and the pro purchase item is dropped only
        // when the app is already pro.
        menu.removeItem(R.id.search);
        menu.findItem(R.id.share).setIcon(
                new IconicsDrawable(this)
                        .icon(FontAwesome.Icon.faw_share_alt)
                        .sizeDp(25)
                        .color(Color.WHITE)
        );
        if(PicVocAppConfig.isPro){
            menu.removeItem(R.id.buyPro);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.share) {
            // start share
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The store link is built from this app's own package name.
            String shareBody = "This is a  wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id=" + getPackageName();
            String shareSub = "English Vocabulary - PicVoc";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share this app"));

            return true;
        }else if (id == R.id.buyPro) {
            // Passes a fixed package name to helper.gotoApp.
            helper.gotoApp("com.example.photodicpropro");

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public void nextQuestion(View view){
        // isAnswered becomes true only on a correct pick. A wrong pick never unlocks the next
        // question.
        if( isAnswered){
        changeQuestion();
    } else{
        helper.toast("Please choose your answer first!");
    }
    }
    public void changeQuestion(){
        // Clearing the flag first keeps nextQuestion locked and stops onPrepared from auto-playing
        // the new audio.
        isAnswered=false;
        wpmean.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        cresult.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        rdg=(RadioGroup)findViewById(R.id.answers);
        // Old choices and their listeners are removed before the new list is added.
        rdg.removeAllViews();
        ArrayList<Voc> allTest=datasource.getTestVocsByCat(catId);
        RelativeLayout resetLayout=(RelativeLayout)findViewById(R.id.resetAll);
        // When no words are left for the category, the reset layout replaces the quiz image and a
        // completion dialog appears.
        if(allTest.size()==0){
            resetLayout.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.GONE);
            AlertDialog.Builder alert= new AlertDialog.Builder(this);
            alert.setTitle("Test Completed!");
            String stotal="";
            // The score line is left out when total is zero, for example right after resetAll
            // finds the list still empty.
            if(total>0){
                stotal="Your score is:" + correct + "/" + total +"\n";
            }
            alert.setMessage(stotal+"You completed all vocabularies test of this topic.\n Please learn and test other topic.");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            });
            alert.setNegativeButton("Reset All!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    resetAll();
                }
            });
            AlertDialog dialog=alert.create();
            dialog.show();
        }
        else{
            resetLayout.setVisibility(View.GONE);
            mainImage.setVisibility(View.VISIBLE);
            // An extra interstitial chance, checked only when online and only when total is a
            // multiple of 3: randomInt must be below adratePercental-15, for example 0 to 14 at a
            // rate of 30, about 15 percent.
            if(helper.isInternetConnected()&&helper.isShowPopup())
                if(total%3==0){
            int adratePercental=helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental);
            Random randomGenerator = new Random();
            int randomInt = randomGenerator.nextInt(100);
            if(randomInt<(adratePercental-15)){
                try {
                    app.showAdmobInterstitialAd(PicVocTestActivity.this, helper);
                    helper.setLongPref("lastclickad", System.currentTimeMillis() + 30000);
                }catch(Exception e){}
            }
            }
        }
        if(allTest.size()>0){
        // The answer is taken before shuffling, so it is the first word the data source returns;
        // each word in the list, the answer included, becomes one choice.
        final Voc right=allTest.get(0);
        setTestImage(right.getImage());
        //play audio
        playMp3("http://media.example/audio/picvoc/"+right.getAudio());

            // Each shown question counts toward total at once, so a correct answer adds only to
            // correct.
            total++;
            TextView tr=(TextView)findViewById(R.id.result) ;
            tr.setText("Your result is: " + correct+"/"+total);

        long seed = System.nanoTime();
        // Shuffling moves the already chosen answer to a random place among the choices; the seed
        // comes from the clock.
        Collections.shuffle(allTest, new Random(seed));
        for (Voc v : allTest) {
            final RadioButton rd = new RadioButton(this);
            rd.setText(Html.fromHtml(v.getEn()));
            rd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v2) {
                    RadioButton rd2 = (RadioButton) v2;
                    // Correctness is decided by id, comparing this button's word with the one
                    // captured as right.
                    if (v.getId() == right.getId()) {
                        //correct question
                        datasource.updateTested(right.getId(),1);
                        next.setVisibility(View.VISIBLE);
                        correct += 1;

                        rd2.setTextColor(Color.GREEN);


                        mean.setText(Html.fromHtml(right.getMean()));
                        initSpanClickDictionary( new TextView[]{mean});

                        // Every choice is disabled, so after a correct pick no other button can
                        // change the score.
                        for (int j = 0; j < rdg.getChildCount(); j++) {
                            RadioButton radio = (RadioButton) rdg.getChildAt(j);
                            radio.setEnabled(false);
                        }
                        // Setting isAnswered before the start attempt lets onPrepared begin
                        // playback if the audio is still loading.
                        isAnswered = true;
                        // When offline, the play button stays hidden; this matches playMp3, which
                        // skips loading without a connection.
                        if (helper.isInternetConnected()) {
                            play.setVisibility(View.VISIBLE);
                            play.setImageResource(R.drawable.ic_audio_playing);
                            try {
                                // Before preparation has finished, onPrepared starts it instead.
                                if (isPrepared)
                                    mediaPlayer.start();

                            } catch (Exception e) {

                            }
                        }
                        wpmean.setVisibility(View.VISIBLE);
                        cresult.setVisibility(View.VISIBLE) ;
                        cresult.setText("Perfect ^^");
                        cresult.setTextColor(Color.rgb(121, 153, 54));
                    } else//if answer is wrong
                    {

                        // A wrong pick adds to total without moving to a new question, so each
                        // miss lowers the ratio.
                        total++;
                        rd2.setTextColor(Color.RED);
                        cresult.setVisibility(View.VISIBLE) ;
                        cresult.setText("Wrong!!!");
                        cresult.setTextColor(Color.RED);
                    }
                    TextView tr = (TextView) findViewById(R.id.result);
                    tr.setText("Your result is: " + correct + "/" + total);
                    // Only the clicked wrong button stops taking clicks, so the same miss cannot
                    // be counted twice while the other choices stay open.
                    v2.setClickable(false);
                }

            });
            rdg.addView(rd);
        }

        }
    }
    /**
     * Both counters are zeroed before changeQuestion fetches the category again, so if words come
     * back the first question shows 0/1.
     */
    public void resetAll(){
        total=0;
        correct=0;
        datasource.updateTested(0L,0);
        changeQuestion();
    }
    public void resetAll(View v){
        resetAll();
        // The view that triggered the reset is hidden afterwards.
        v.setVisibility(View.GONE);
    }
    /**
     * Replays the loaded audio unless it is already playing or still loading (then onPrepared
     * starts it). If the player is unusable, the button is hidden.
     */
    public  void playCorrect(View v){
        play.setImageResource(R.drawable.ic_audio_playing);
        try {

            if(isPrepared && !mediaPlayer.isPlaying()){

                mediaPlayer.start();
            }
        }
        catch(IllegalStateException ise){
            v.setVisibility(View.GONE);
        }
        catch (Exception e) {
            v.setVisibility(View.GONE);
        }

    }
    private void setTestImage(String path){
        app.loadImageToView(mainImage,path,true);

    }
    public void playMp3(String mp3){
            // When offline, the player keeps its previous state and isPrepared is not cleared; the
            // play button also stays hidden, because the answer handler checks connectivity too.
            if(!helper.isInternetConnected())return;
        try{


                // Reset returns the player to idle, which setDataSource requires, and isPrepared
                // drops so no start runs until the new file is ready.
                mediaPlayer.reset();
                isPrepared = false;
            // On completion the icon goes back to audio-off; a tap on playCorrect later sets it to
            // playing again.
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try{
                        play.setImageResource(R.drawable.ic_audio_off);
                        isPlaying=false;
                    }catch(Exception e){}
                }
            });
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mp3);
                // Prepares asynchronously. Playback starts from the answer handler or playCorrect,
                // or here when the question was answered while the file was still loading.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp2 ) {
                        isPrepared = true;
                        if (isAnswered)
                            mp2.start();
                    }
                });
                mediaPlayer.setOnErrorListener(new OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // The player goes back to idle, so the next question can load its file.
                        // Returning false from onError also triggers the completion listener,
                        // which resets the icon.
                        mp.reset();
                        Log.e( "play media", " play media error");
                        return false;
                        }
                    });

        }
        catch (IllegalArgumentException e) {
            // Failures are only logged; isPrepared stays false, so neither the answer handler nor
            // playCorrect starts this audio.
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
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        app._loadBanner(this, helper, PicVocAppConfig.KEY_ADMOB_BANNER);
    }

    @Override
    public void onPause() {
        super.onPause();


    }
    @Override
    public void translateWord(String word) {
        // Called through the word spans, which are set up with this activity as their listener in
        // initSpanClickDictionary.
        dicDialog.translate(word);
    }

    }
