/*
 * Shows one vocabulary entry by placing a PicVocVocDetailFragment for its id in the container. The
 * entry is found from the intent data: a "word" query parameter, an "id" parameter, or, when there
 * is no id, the data URI queried through a CursorLoader whose first row is bound in
 * onLoadFinished. The activity opens its own PicVocDataSource in onCreate and closes it in
 * onDestroy. The menu adds search suggestions, sharing and a favourite toggle on the current voc,
 * and word lookups go to a dictionary dialog created on first use.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocSearchSuggestionAdapter;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * An activity representing a single Word detail screen.
 * It picks the Word to show by the "word" or "id" query parameter of the
 * intent data, or otherwise loads it from the intent data URI.
 */
public class PicVocVocDetailActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, TranslateWordListenner{

    private ActionBar ab;

    PicVocApp app;
    DaoSession daoSession;
    PicVocVocDao vocDao;
    PicVocMeanDao meanDao;
    DictionaryDialogGlobe dicDialog;
    DictionaryDialogGlobe dicDialogSave;
    MediaPlayer mediaPlayer=null;
    PicVocMean picVocMean;
    private void onConfigActionBar() {
        ab = getSupportActionBar();
    }
    Boolean isPlay=false;
    Boolean isPlaying=false;
    Boolean isNewdatasource=false;
    /**
     * Used for lookups by word or id and for favourite updates.
     */
    PicVocDataSource model=null;
    Cursor cVoc=null;
    /**
     * The last entry resolved; the like action reads and writes it.
     */
    Voc voc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.picvoc_activity_word_detail);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        onConfigActionBar();
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        }else{
        app = new PicVocApp(getApplication());
        app.onCreate();
            PicVocAppConfig.myApp=app;
        }
        // The DAO session and its two DAOs come from the shared app object.
        daoSession = app.getDaoSession();
        vocDao = daoSession.getPicVocVocDao();
        meanDao=daoSession.getPicVocMeanDao();
        Intent i=getIntent();
        // These defaults apply when the intent has no data URI. The getData() call then throws,
        // the catch keeps both values, and the word path binds refinery before the id path
        // replaces it with entry 1615.
        String word="refinery",id="1615";

        model = new PicVocDataSource(this);
        model.createDatabase();
        model.open();
        helper = new TrungstormsixHelper(this);
        try{
            word=i.getData().getQueryParameter("word");
            id=i.getData().getQueryParameter("id");
        }catch(NullPointerException nul){}
        // Word and id are checked separately; when both are present, the fragment bound by word is
        // replaced by the one bound by id, because commitNow finishes each swap at once.
        if(word!=null&&word.length()>0) {
            Cursor cWord=model.getCWordByWord(word);
            voc=model.cursorToVoc(cWord);
            cWord.close();
            bindVocToView(voc.getId());
        }
        if(id!=null&&id.length()>0) {
            Cursor cWord=model.getCWord(id);
            voc=model.cursorToVoc(cWord);
            cWord.close();
            bindVocToView(voc.getId());

        }else {
            // Reached only when a data URI is present, since a missing URI keeps the default id;
            // the loader then reports back in onLoadFinished.
            mUri =i.getData();
            Log.v("mui", mUri.toString() );
            getSupportLoaderManager().initLoader(0,null, this);
            ab.setDisplayHomeAsUpEnabled(false);
        }
        if(helper.isShowAd()){
            app._loadBanner(PicVocVocDetailActivity.this,helper,PicVocAppConfig.KEY_ADMOB_BANNER);
            app.loadAdmobInterstitialAd(PicVocVocDetailActivity.this);

            //show interstitial ad
            if(helper.isShowPopup()){
                // Both branches show the same interstitial, so together they fire whenever
                // randomInt is at most adratePercental, for example 31 of the 100 values at a rate
                // of 30.
                int adratePercental=helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental);
                Random randomGenerator = new Random();
                int randomInt = randomGenerator.nextInt(100);
                if(randomInt<=(adratePercental-15)){
                    app.showAdmobInterstitialAd(PicVocVocDetailActivity.this,helper);
                }else if(randomInt<=(adratePercental)){
                    app.showAdmobInterstitialAd(PicVocVocDetailActivity.this,helper);
                }
            }
        }}

    @Override
    protected void onDestroy() {
        model.close();
        super.onDestroy();
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the data URI for all columns, with no filter and no sort order.
        return new CursorLoader(
                this.getBaseContext(), mUri,
                null,
                null, null, null
        );
    }
    Uri mUri;
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty result leaves the container empty; the loader owns the cursor, so it is
        // not closed here.
        if(data!=null &&data.moveToFirst()){
            try{
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }catch(Exception e){}
            // Only the first row is used.
            voc=model.cursorToVoc(data);
            bindVocToView(voc.getId());

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
    private void bindVocToView(Long id){

        // commitNow applies the replacement synchronously, so repeated calls leave only the last
        // fragment in the container.
        PicVocVocDetailFragment fragment = PicVocVocDetailFragment.newInstance(id);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.picvoc_global, menu);

        // The contact and site items are removed from the shared menu, and the like item is hidden
        // below.
        menu.removeItem(R.id.action_contact);
        menu.removeItem(R.id.action_site);

        menu.findItem(R.id.share).setIcon(
                new IconicsDrawable(this)
                        .icon(FontAwesome.Icon.faw_share_alt)
                        .sizeDp(25)
                        .color(Color.WHITE)
        );

        SearchManager searchManager =(SearchManager)getSystemService(this.SEARCH_SERVICE);
        SearchView searchView =(SearchView)menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Suggestions use the activity's searchable configuration, and a new WeakHashMap is handed
        // to the adapter.
        searchView.setSuggestionsAdapter(new PicVocSearchSuggestionAdapter(this,
                searchView,
                searchManager.getSearchableInfo(getComponentName()),
                new WeakHashMap<String, Drawable.ConstantState>()));
        MenuItem menuItem= menu.findItem(R.id.action_like);
        menuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }
    TrungstormsixHelper helper;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Selecting search only returns true; queries go through the search view set up in
        // onCreateOptionsMenu.
        if (id == R.id.search) {
            return true;
        }
        if (id == R.id.action_like) {
            // Flips the favourite flag on the current entry, stores it with updateLike and
            // confirms with a toast.
            voc.setLike(!voc.getLike());
            model.updateLike(voc.getId(),voc.getLike());
            if( voc.getLike()) helper.toast("Word is added to your favorites.");
            else helper.toast("Word is removed from your favorites.");
            return true;
        }
        if (id == R.id.share) {
            // start share
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "This is a  wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id=" + this.getPackageName();
            String shareSub = "English Vocabulary - PicVoc";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share this app"));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private Toolbar toolbar;


    @Override
    protected void onResume() {
        super.onResume();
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
    public void translateWord(String word) {
        // The dictionary dialog is created on the first lookup and reused afterwards.
        if(dicDialog==null) dicDialog=new DictionaryDialogGlobe(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        dicDialog.translate(word);
        // Each lookup sets the remind_lookup preference to true.
        helper.setBoolPref("remind_lookup", true);
    }
}
