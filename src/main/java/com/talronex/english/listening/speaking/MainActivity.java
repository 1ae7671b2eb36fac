/*
 * Home screen of the app. It loads an interstitial ad and sends the user to language selection
 * when no language preference is stored. When online and not in pro mode it fetches promotion
 * data. On each resume it shows a banner if ads are enabled, and it turns button taps into
 * launches of the lesson list, picture vocabulary and news screens.
 */
package com.talronex.english.listening.speaking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talronex.english.listening.speaking.entities.Cats;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.welvotor.dictionarylibrary.PromoteApp;
import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.lib.news.NewsListActivity;

public class MainActivity extends AppCompatActivity {
    App app;
    TrungstormsixHelper helper;
    PromoteApp prm;
    String TAG = "Encypt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (App) getApplication();
        app.loadAdmobInterstitialAd();

        helper = new TrungstormsixHelper(this);

        // An empty or missing "language" preference means no language has been chosen yet. The
        // choice screen is started on top, while this activity still finishes being created
        // underneath it.
        String language = TrungstormsixHelper.getStringPref("language", "");
        if (language.equals("")) {
            startActivity(new Intent(this, ChooseLanguageActivity.class));
        }
        if (helper.isInternetConnected()) {
            // Promotion data is fetched only when online and the build is not flagged as pro, so
            // prm stays null otherwise.
            if (helper.isInternetConnected() && !AppConfig.IS_PRO) {
                prm = new PromoteApp(MainActivity.this);
                _getPromoteApp();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the banner load repeats each time the activity returns to
        // the foreground while the helper allows ads.
        if (helper.isShowAd())
            app._loadBanner(this, helper);
    }

    /**
     * Shared click handler for the category buttons: the clicked view's id picks the Cats id sent
     * as "catId", e.g. the intermediate button sends 3. Any other view id starts the list with no
     * catId extra at all.
     */
    public void openLessons(View view) {
        Intent intent = new Intent(this, ListLessonsActivity.class);

        switch (view.getId()) {
            case R.id.all:
                intent.putExtra("catId", Cats.All.getId());
                break;
            case R.id.favorite:
                intent.putExtra("catId", Cats.Favorite.getId());
                break;
            case R.id.basic:
                intent.putExtra("catId", Cats.Basic.getId());
                break;
            case R.id.elementary:
                intent.putExtra("catId", Cats.Elementary.getId());
                break;
            case R.id.intermediate:
                intent.putExtra("catId", Cats.Intermediate.getId());
                break;
            case R.id.advanced:
                intent.putExtra("catId", Cats.Advanced.getId());
                break;
            case R.id.phrases:
                intent.putExtra("catId", Cats.Phrase.getId());
                break;
            case R.id.stories:
                intent.putExtra("catId", Cats.Story.getId());
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back does not finish the activity by default;
        // what happens is left to rateUsFinish.
        helper.rateUsFinish();
    }

    public void openPicvoc(View view) {
        Intent intent = new Intent(this, PicVocMainActivityPicVoc.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openNews(View view) {
        startActivity(new Intent(this, NewsListActivity.class));
    }

    private void _getPromoteApp() {
        // Initialised with an empty string first, so prm is set before the request, which sends
        // this app's package name to the promotion endpoint.
        prm.init("");
        Ion.with(MainActivity.this)
                .load("http://promo-server.example/promote/v1?package=" + getPackageName())
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        // A failed request or any status other than 200 keeps the empty
                        // initialisation from above; only a 200 response body replaces it.
                        if (result != null && result.getHeaders().code() == 200) {
                            prm.init(result.getResult());
                        }
                    }
                });
    }
}
