/*
 * Home screen that shows the vocabulary categories in a grid and opens a category's word list when
 * one is tapped. onCreate reuses or builds the shared app object, binds the adapter to the model's
 * category list, may show an interstitial, and then starts a category sync and a promotion
 * download. onResume picks a random action for the extra button and loads a banner. The search box
 * filters through the model, and _syncVocs downloads one category's words from a web API into the
 * local database. Preferences held by helper (cat_pos, lastclickad, adrate_percental, nextSyncCat)
 * carry state between these steps and across launches.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.CatGridViewAdapter;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.CategoriesModel;
import com.welvotor.english.vocabulary.bypicture.model.OnLoadingCatsComplete;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicVocMainActivityPicVoc extends PicVocBaseActivity implements TranslateWordListenner {
    /**
     * Being static, this helper is shared by every instance of the activity and is replaced each
     * time onCreate runs.
     */
    public static TrungstormsixHelper helper;
    private ActionBar ab;
    SearchView searchView;
    CategoriesModel categoryModel;
    List<PicVocCat> cats;
    PicVocApp app;
    DaoSession daoSession;
    GridView gv;
    private CatGridViewAdapter catAdapter = null;
    PicVocCatDao catDao;
    private Toolbar toolbar;
    /**
     * Chosen again on every onResume from 0, 1 or 2, and read by ourApp so the click matches the
     * icon shown: 1 opens the video app, 2 opens rating, and anything else opens the developer
     * page. It starts at 1 until the first onResume.
     */
    int rand_other_app = 1;
    PicVocDataSource datasource;
    PicVocVocDao vocDao;
    /**
     * True while the search box holds non-empty text; while it is set, scrollToPreviousLesson does
     * nothing.
     */
    boolean isSearch = false;
    DictionaryDialogGlobe dicDialog;

    private void onConfigActionBar() {
        ab = getSupportActionBar();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_main);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        onConfigActionBar();
        helper = new TrungstormsixHelper(this);
        // Reuses the app object kept in PicVocAppConfig.myApp. Otherwise it wraps the Application,
        // runs its onCreate by hand and stores it there, so later activities get the same instance
        // and its DAO session.
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        } else {
            app = new PicVocApp(getApplication());
            app.onCreate();
            PicVocAppConfig.myApp = app;
        }

        categoryModel = CategoriesModel.getInstance(app);
        daoSession = app.getDaoSession();
        catDao = daoSession.getPicVocCatDao();
        // The adapter is built over this list. Later refreshes after a search or sync only call
        // notifyDataSetChanged and never give the adapter a new list.
        cats = categoryModel.loadCats();
        gv = (GridView) findViewById(R.id.gridView1);
        catAdapter = new CatGridViewAdapter(this, cats);
        gv.setAdapter(catAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Saves the tapped position as cat_pos, which the setSelection below and the
                // fallback in scrollToPreviousLesson use to return to this category.
                helper.setIntPref("cat_pos", position);
                Intent intent = new Intent(PicVocMainActivityPicVoc.this,
                        PicVocListVocabulariesActivity.class);
                intent.putExtra("catId", cats.get(position).getId());
                intent.putExtra("catTitle", cats.get(position).getTitle());

                PicVocMainActivityPicVoc.this.startActivity(intent);

            }
        });
        gv.setSelection(helper.getIntPref("cat_pos"));
        gv.setSelected(true);

        // The interstitial is considered only when popups are enabled and lastclickad is non-zero.
        // randomAd falls in 0..99 and the ad shows when it is at most adrate, so adrate 30 matches
        // 31 of the 100 values. An adrate of 99 or more matches every value, and a negative one
        // matches none.
        if (helper.isShowPopup()
                && helper.getLongPref("lastclickad") != 0) {

            int randomAd = new Random().nextInt(100);
            int adrate = helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental);

            if (randomAd <= adrate) {
                app.showAdmobInterstitialAd(this, helper);
                // After an ad is shown, lastclickad is set to 15,000 ms after now.
                helper.setLongPref("lastclickad",
                        System.currentTimeMillis() + 1000 * 15);
            }

        }
        // dicDialog has to exist before translateWord or _syncVocs run, because both read it.
        initTextToSpeech();
        // false means the sync runs only if it is due and shows no spinner.
        _syncCats(false);
        _getPromoteApps();

    }

    private void initTextToSpeech() {
        dicDialog = new DictionaryDialogGlobe(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollToPreviousLesson();
        Random rand_other = new Random();
        // nextInt(3) returns 0, 1 or 2, so the three branches below split the cases evenly.
        rand_other_app = rand_other.nextInt(3);
        IconicsDrawable a = new IconicsDrawable(this).sizeDp(80);
        ImageView rate = (ImageView) findViewById(R.id.rateUs);
        // Any exception while setting the icon is swallowed, and the drawable is still put on the
        // view with its size but possibly no icon.
        try {
            if (rand_other_app == 1) {
                a.icon(FontAwesome.Icon.faw_video).color(Color.WHITE);
            } else if (rand_other_app == 2) {
                a.icon(FontAwesome.Icon.faw_star).color(Color.WHITE);
            } else {
                a.icon(FontAwesome.Icon.faw_android).color(Color.CYAN);
            }
        } catch (Exception e) {
        }
        rate.setImageDrawable(a);
        rate.setPadding(20, 20, 20, 20);

        // The home banner loads only when the helper allows ads, and it is requested again on
        // every resume.
        if (helper.isShowAd()) {
            app._loadBanner(this, helper,
                    PicVocAppConfig.KEY_ADMOB_BANNER_HOME);
        }
    }

    // onCreateOptionsMenu to inflate our menu
    // xml into the action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.picvoc_main_activity, menu);
        // Buyers of the pro version do not see the purchase item.
        if (PicVocAppConfig.isPro)
            menu.removeItem(R.id.buyPro);
        MenuItem share = menu.findItem(R.id.share);
        IconicsDrawable a = new IconicsDrawable(this).icon(FontAwesome.Icon.faw_share_alt).sizeDp(25).color(Color.WHITE);
        share.setIcon(a);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search)
                .getActionView();

        // Links the search view to the searchable configuration registered for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this
                .getComponentName()));

        searchView.setQueryHint("Search Topics...");

        Log.v("Uri", this.getComponentName() + " ");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Runs on every keystroke. The model filters the categories, and the adapter is
                // then told its list changed.
                categoryModel.searchCats(newText);
                catAdapter.notifyDataSetChanged();
                // Null or empty text clears isSearch, so the scrollToPreviousLesson call on the
                // next line can move back to the last category once the search is cleared.
                isSearch = newText != null && !newText.isEmpty();
                scrollToPreviousLesson();
                return false;
            }

        });

        Log.v("Uri", this.getComponentName() + " ");
        return true;
    }

    /**
     * Does nothing while searching. If the model reports a positive previous position, it scrolls
     * there only when the position is inside the list: 5 with 20 categories scrolls to 5, while 25
     * is ignored. A result of 0 or less falls back to the stored cat_pos.
     */
    private void scrollToPreviousLesson() {
        if (!isSearch) {
            int  pos = categoryModel.getPreviousCatPos(helper);
            if (pos > 0) {
                if (pos < cats.size())
                    gv.smoothScrollToPosition(pos);
            } else {
                gv.smoothScrollToPosition(helper.getIntPref("cat_pos"));
            }
        }
    }

    // Handle presses on the action bar items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");

            // The shared text ends with a store link built from this app's package name, so it
            // points to whichever build is running.
            String shareBody = "This is a  wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id="
                    + this.getPackageName();
            share.putExtra(Intent.EXTRA_SUBJECT, "English Vocabulary - PicVoc");
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            this.startActivity(Intent.createChooser(share, "Share this app"));
            return true;
        } else if (id == R.id.buyPro) {
            // Opens the pro edition through the helper.
            helper.gotoApp("com.trungstormsix.photodicpropro");
            return true;
        } else if (id == R.id.sync) {
            // A manual sync passes true, which skips the 24-hour schedule check and shows a
            // spinner.
            _syncCats(true);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    private void _getPromoteApps() {

        // Downloads promotion data for this package. Only an HTTP 200 response is used; a failed
        // request (null response) or any other code changes nothing. The raw body is stored as
        // "promote" before parsing, so it stays stored even if parsing fails.
        Ion.with(PicVocMainActivityPicVoc.this)
                .load("http://promote.example/promote/v1?package="
                        + getPackageName()).asString().withResponse()
                .setCallback(new FutureCallback<Response<String>>() {

                    @Override
                    public void onCompleted(Exception e,
                                            Response<String> response) {
                        if (response != null) {
                            if (response.getHeaders().code() == 200) {
                                helper.setPrefString("promote",
                                        response.getResult());
                                String result = response.getResult();
                                try {
                                    // The last element of the array holds the ad settings. An
                                    // empty array makes the index -1, and the JSONException that
                                    // follows is caught and only printed.
                                    JSONArray arr = new JSONArray(result);
                                    JSONObject ads = arr
                                            .getJSONObject(arr.length() - 1);

                                    helper.setIntPref("adrate",
                                            ads.getInt("adrate"));

                                    // The server value can raise the ad rate but cannot push it
                                    // below the configured default. With a default of 20, a server
                                    // value of 10 stores 20 and a value of 35 stores 35.
                                    helper.setIntPref("adrate_percental", Math.max(ads.getInt("adrate"),
                                            PicVocAppConfig.adratePercental));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }


                        }
                    }
                });

    }
    /**
     * Click handler for the extra button. Its branch matches the icon picked in onResume, because
     * both read rand_other_app.
     */
    public void ourApp(View v) {

        if (rand_other_app == 1) {
            openGrammarVideo();
        } else if (rand_other_app == 2) {
            helper.rateUs(getPackageName());
        } else {
            myApp();

        }
    }

    @Override
    public void myApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://developer?id=Sample+Studio")));

        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
        }
    }

    private void openGrammarVideo() {
        // If the video app is missing, its store page opens, again with a web fallback. Otherwise
        // its playlist activity starts directly with a category id and title passed as extras.
        if (!helper.isAppInstalled("com.welvotor.englishvideo")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + "com.welvotor.englishvideo")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + "com.welvotor.englishvideo")));
            }

        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.welvotor.englishvideo",
                    "com.welvotor.englishvideo.ActivityListPlaylist"));
            intent.putExtra("cat_id", 8l);
            intent.putExtra("cat_title", "English Vocabularies - Videos");
            startActivity(intent);
        }

    }

    @Override
    public void translateWord(String word) {
        // The hardware volume keys now control the music stream, and the lookup is recorded in the
        // remind_lookup preference.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        dicDialog.translate(word);
        helper.setBoolPref("remind_lookup", true);
    }

    /**
     * Runs only with a connection, and only when nextSyncCat has passed or the user asked for it.
     * Without a connection, a manual sync does nothing and shows no message.
     */
    private void _syncCats(final boolean isClick) {
        if (helper.isInternetConnected()
                && (helper.getLongPref("nextSyncCat") < System.currentTimeMillis() || isClick)) {
            final ProgressDialog progress = new ProgressDialog(this);
            if (isClick) {
                progress.setMessage("Getting vocabulary topics, please wait...");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progress.setIndeterminate(true);
                progress.show();
            }
            // On success the grid refreshes and the next automatic sync is set one day later. On
            // error only the spinner is closed and nextSyncCat stays as it was, so the next
            // onCreate tries again.
            categoryModel.syncCats(new OnLoadingCatsComplete<List<PicVocCat>>() {
                @Override
                public void onSyncCatComplete(List<PicVocCat> result) {
                    catAdapter.notifyDataSetChanged();
                    // 24 × 60 × 60 × 1000 = 86,400,000 ms. The long literal keeps the arithmetic
                    // in long.
                    helper.setLongPref("nextSyncCat", System.currentTimeMillis() + 24l * 60 * 60 * 1000);
                    if (isClick)
                        progress.dismiss();
                }

                @Override
                public void onError(Exception e) {
                    if (isClick)
                        progress.dismiss();
                }
            });
        }


    }

    /**
     * Downloads and stores the words of one category. The data source and vocDao are created only
     * here, on the first call, and the response callback depends on both. The language sent is the
     * dictionary's language when it is set and not "en"; otherwise it is the lang argument. For
     * example, "vi" in the dictionary wins over any argument, while "en" sends the argument.
     */
    public void _syncVocs(Long catId, String catTitle, String lang) {
        if (datasource == null) {
            datasource = new PicVocDataSource(PicVocMainActivityPicVoc.this);
            datasource.createDatabase();
            datasource.open();
            vocDao = daoSession.getPicVocVocDao();
        }
        final ProgressDialog progress = new ProgressDialog(PicVocMainActivityPicVoc.this);
        progress.setMessage("Getting vocabularies of " + catTitle + "with id:"
                + catId + "...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.show();
        String url = "http://vocab-api.example/api/picvoc/vocs/"
                + catId;


        if (dicDialog.getLang() != null && !dicDialog.getLang().equals("")
                && !dicDialog.getLang().equals("en")) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("lang", dicDialog.getLang()).build().toString();
        }else
            url = Uri.parse(url).buildUpon().appendQueryParameter("lang", lang).build().toString();

        // Runtime exceptions thrown while building or starting the request are caught and dropped.
        try {

            Ion.with(PicVocMainActivityPicVoc.this)
                    .load(url).setLogging("LoadingVocs", Log.DEBUG).setHeader("Accept", "application/json").setHeader("Connection", "close").setTimeout(6 * 1000).asString()
                    .setCallback(new FutureCallback<String>() {

                        @Override
                        public void onCompleted(final Exception e,
                                                String result) {
                            // A failed request (e set, no result) keeps the stored words as they are.
                            if (catId != null && e == null) {
                                // Before the new data is applied, every stored word of the
                                // category is reset to status 0. Words that come back in the
                                // response get their server status again, so words the server
                                // leaves out stay at 0.
                                PicVocCat cat = daoSession.getPicVocCatDao()
                                        .load(catId);

                                List<PicVocVoc> vocsLocal = cat.getVocs();
                                for (PicVocVoc v : vocsLocal) {
                                    v.setStatus(0);
                                    vocDao.save(v);
                                }

                            }
                            try {

                                PicVocMeanDao meanDao = daoSession.getPicVocMeanDao();
                                // Any exception during parsing or saving stops the remaining
                                // entries. JSONExceptions are printed and any other exception is
                                // dropped, and the spinner is closed after that in both cases.
                                JSONArray arr = new JSONArray(result);
                                int len = arr.length();
                                // if >5 then full download
                                if (len > 5) {
                                    // Delete all before
                                    datasource.deleteAllVocFromCat(catId);
                                }

                                // Each entry becomes a PicVocVoc whose primary key is the server
                                // id. Every field read with getString or getInt is required, and a
                                // missing one throws.
                                for (int i = 0; i < len; i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    int vocId = obj.getInt("id");
                                    String image = obj.getString("image");
                                    String wordEn = obj.getString("en_us");
                                    String en_us_mean = obj.getString("en_us_mean");
                                    String en_us_ex = obj.getString("en_us_ex");
                                    String audioUs = obj.getString("en_us_audio");
                                    String en_us_type = obj.getString("en_us_type");
                                    String en_pr = obj.getString("en_us_pr");
                                    int liked = obj.getInt("liked");
                                    String audioUk = obj.getString("en_uk_audio");
                                    String pr_uk = obj.getString("en_uk_pr");
                                    String updated = obj.getString("updated");
                                    int status = obj.getInt("status");

                                    PicVocVoc voc = new PicVocVoc();
                                    voc.setId(Long.valueOf(vocId));
                                    voc.setImage(image);
                                    voc.setEn_us(wordEn);
                                    voc.setEn_us_audio(audioUs);
                                    voc.setEn_us_pr(en_pr);
                                    voc.setEn_uk_audio(audioUk);
                                    voc.setEn_uk_pr(pr_uk);
                                    voc.setEn_us_type(en_us_type);
                                    voc.setEn_us_mean(en_us_mean);
                                    voc.setEn_us_ex(en_us_ex);
                                    voc.setNumb_vote(liked);
                                    // ordering is optional. A null or absent value leaves the
                                    // word's ordering unset.
                                    if (!obj.isNull("ordering"))
                                        voc.setOrdering(obj.getInt("ordering"));
                                    voc.setStatus(status);
                                    try {
                                        // If the date cannot be parsed, only the stack trace is
                                        // printed; updated stays unset and the word is still
                                        // saved.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        voc.setUpdated(sdf.parse(updated));
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                    // This is an upsert by id: a row that already exists is
                                    // updated, and any other id is inserted.
                                    if (vocDao
                                            .loadByRowId(voc.getId()) != null) {
                                        vocDao.update(voc);
                                    } else {
                                        vocDao.insert(voc);

                                    }
                                    // The means object is required. A translation is stored only
                                    // when its language is not "en", keyed by voc_id and marked as
                                    // synced with 1. insertOrReplace overwrites any earlier copy.
                                    JSONObject means = obj.getJSONObject("means");
                                    if (!"en".equals(means.getString("lang"))) {
                                        PicVocMean m = new PicVocMean();
                                        m.setWordId(means.getLong("voc_id"));

                                        m.setLang(means.getString("lang"));
                                        m.setMean(means.getString("mean"));
                                        m.setSync(1);
                                        meanDao.insertOrReplace(m);
                                        Log.v("mean count", meanDao.count() + "");
                                    }

                                    // The word's category links are rebuilt: the old ones are
                                    // deleted, the link to the requested category is added, and
                                    // then one link is added for each id in cat_ids.
                                    datasource.deleteCatVoc(vocId);
                                    datasource.updateCatVoc(
                                            Integer.parseInt(catId.toString()), vocId);

                                    JSONArray arrCat = obj.getJSONArray("cat_ids");

                                    for (int catI = 0; catI < arrCat.length(); catI++) {
                                        datasource.updateCatVoc(arrCat.getInt(catI), vocId);
                                    }
                                }


                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (Exception ee) {

                            }


                            // Dismiss
                            if (progress != null && progress.isShowing())
                                progress.dismiss();
                        }
                    });

        } catch (java.lang.RuntimeException re) {

        }

    }

}
