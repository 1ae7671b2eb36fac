/*
 * Sets up the local database and DAO session, keeps a static context and an activity-visibility
 * flag, loads word images into ImageViews from a file cache or the network, shows banner and
 * interstitial ads, and sends word meanings to and fetches them from a remote API. The constructor
 * stores the context and runs onCreate at once, so the tables and the ads SDK are ready before any
 * other method is used. The interstitial methods share the fields interstitial,
 * isPopupAdmobLoading and isPopupShowing. Loading fills interstitial, showing uses it up, and
 * closing the ad starts the next load. getMeanFromServer writes into the same DaoSession that
 * onCreate builds.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.entities.SpeakingTestDao;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;


public class PicVocApp {


    public static final boolean ENCRYPTED = false;

    private DaoSession daoSession;
    /**
     * Static copy of the context most recently passed to a constructor; a later instance replaces
     * it for every caller of getInstance.
     */
    private static Context sContext;
    private Context mContext;

    public static final String DATABASE_NAME = "picdic";
    private static final String adTag = "PICVOCAppAds";
	
    public static Context getInstance() {
        return sContext;
    }

    public PicVocApp(Context context) {
        mContext = context;
        sContext = mContext;
        // Runs setup from the constructor, so creating an instance opens the database and starts
        // the ads SDK.
        onCreate();
    }

    public Context getContext() {
        return mContext;
    }
    
    public void onCreate() {

        DatabaseOpenHelper helper = new DatabaseOpenHelper(mContext, DATABASE_NAME);

        // A writable database is needed because the steps below create tables and alter them.
        Database db = helper.getWritableDb();
        DaoMaster master = new DaoMaster(db);
        // Passing true means these table creations do nothing on later launches when the tables
        // already exist.
        SpeakingTestDao.createTable(db, true);
        
        daoSession = master.newSession();
        PicVocMeanDao.createTable(db, true);
		
		// Add the "ordering" columns once; a failing ALTER marks them as already present
		try{
            // The ALTERs are tried whenever the preference is not "ok". A successful run does not
            // write the flag; on the next launch the ALTER fails on the existing column, and that
            // exception is what stores "ok" and stops further attempts.
            String is_altered = TrungstormsixHelper.getStringPref("ordering_added", "no");
            if(!is_altered.equals("ok")){
                db.execSQL("ALTER TABLE categories ADD COLUMN '" + PicVocCatDao.Properties.Ordering.columnName + "' INTEGER;");
                db.execSQL("ALTER TABLE vocabularies ADD COLUMN '" + PicVocVocDao.Properties.Ordering.columnName + "' INTEGER;");
            }
        }catch(Exception e){
		    TrungstormsixHelper.setStringPref("ordering_added","ok");
        }
        MobileAds.initialize(mContext);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Static flag shared by all instances, set by activityResumed and cleared by activityPaused;
     * it starts false until the first resume.
     */
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


    public void loadImageToView(final ImageView imgView, final String imageName, final boolean isAdded) {
        loadImageToView(imgView, imageName, isAdded, true, false);
    }

    /**
     * Shows a loading drawable, then tries the cached file, then downloads it if there is no
     * usable cache. The "new/" segment is removed from the local file name but kept in the
     * download path, so "new/cat.jpg" is saved as images/cat.jpg. With isCheckOld the cached file
     * is deleted first, which forces a fresh download. With isOpenFull a tap opens the full-screen
     * viewer on the local path.
     */
    public void loadImageToView(final ImageView imgView, final String imageName, final boolean isAdded, final boolean isOpenFull, boolean isCheckOld) {

        String fileDirPath = TrungstormsixHelper.getFileDir(mContext);

        final String filePath = fileDirPath + "/images/";

        File file = new File(filePath);
        // Creates the images folder so the download below has a directory to write into.
        if (!file.exists()) {
            file.mkdirs();
        }

        final String imagePath = filePath + imageName.replace("new/", "");
        File imgFile = new File(imagePath);

        if(isCheckOld) {
            if (imgFile.exists()) {
                imgFile.delete();
            }
        }
        imgView.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_loading));
        Bitmap bitmap = null;
        if (imgFile.exists()) {

            try {
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inPurgeable = true;
                try (FileInputStream in = new FileInputStream(imgFile)) {
                    bitmap= BitmapFactory.decodeStream(in,null, options);
                }
                // A file that does not decode is deleted, so the check below finds no file and
                // downloads it again.
                if(bitmap == null){
                    imgFile.delete();
                }else{
                    imgView.setImageBitmap(bitmap);
                    if(isOpenFull) {
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, PicVocImageFullActivity.class);
                                // NEW_TASK is needed because mContext may not be an Activity
                                // context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("path", imagePath);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // When decoding runs out of memory, the file is deleted, which also leads to a new
                // download below. After a FileNotFound or IO error the file is kept, so no
                // download happens and the loading drawable stays.
                imgFile.delete();

            }

        }

        // Downloads only when nothing decoded and no file is left on disk.
        if (bitmap == null && !imgFile.exists()) {

            Ion.with(mContext).load("http://static.example/image/picvoc/" + imageName).write(new File(imagePath)).setCallback(new FutureCallback<File>() {
                @Override
                public void onCompleted(Exception e, File file) {

                    // The error argument is not checked; whether the image is shown depends only
                    // on whether the file exists after the download.
                    File imgFile = new File(imagePath);

                    // When isAdded is false, the file is still saved but the view is left
                    // unchanged.
                    if (isAdded) {
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
                            imgView.setImageBitmap(myBitmap);

                            if (isOpenFull) {
                                imgView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent = new Intent(mContext, PicVocImageFullActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("path", imagePath);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            // The download left no file, so a no-connection drawable replaces the
                            // loading image.
                            imgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_wifi));
                        }
                    }
                }
            });
        }


    }
	
	/**
	 * Converts dp to pixels and rounds to the nearest pixel; for example, 55 dp at density 2.0
	 * gives (int)(110.0 + 0.5) = 110. If the display metrics cannot be read, the dp value is
	 * returned unchanged.
	 */
	public int dpiToPx(float dp, Context context) {


        try {
            float scale = context.getResources().getDisplayMetrics().density;

            return (int) (dp * scale + 0.5f);
        }catch(Exception e){
            return (int) dp;
        }

    }
	
	 /**
	  * Clears the container first, so calling this again swaps in a new banner instead of adding a
	  * second one. When ads are off, the container is hidden and no request is made.
	  */
	 public void _loadBanner(final Activity act, TrungstormsixHelper thh, String key) {
        LinearLayout adContainer = (LinearLayout) act.findViewById(R.id.adView);
        adContainer.removeAllViews();

        if (!thh.isShowAd()) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        adContainer.setBackgroundResource(R.color.primary_light);
        adContainer.setMinimumHeight(dpiToPx(55f, act));

        try {
            adContainer.setBackgroundResource(R.color.primary_dark);
        } catch (Exception e) {

        }

        AdListener adListener = new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);

                Log.v(adTag, errorCode.getMessage() + " " + errorCode.getCode());

            }


        };

        AdView adview = new AdView(act);
        AdRequest adRequest = new AdRequest.Builder().build();

        // About half of the calls use the adaptive size from getSmartBannerSize and the rest the
        // fixed BANNER size; any exception while sizing falls back to BANNER.
        try {
            Random rand = new Random();
            int randomNum = rand.nextInt(100);

            if (randomNum < 50) {
                adview.setAdSize(getSmartBannerSize(act));
            } else {
                adview.setAdSize(AdSize.BANNER);
            }
        }catch (Exception e){
            adview.setAdSize(AdSize.BANNER);
        }

        // The ad unit id comes from the caller, so different screens can pass different units.
        adview.setAdUnitId(key);

        adContainer.addView(adview);
        adview.loadAd(adRequest);
        adview.setAdListener(adListener);

    }

    /**
     * Converts the screen width from pixels to dp, because the adaptive size takes a dp width; for
     * example, 1080 px at density 2.625 gives 411.
     */
    public AdSize getSmartBannerSize(Activity act) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = act.getResources().getDisplayMetrics().density;

        int adWidth = (int) (widthPixels / density);
        return  AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth);
    }

	/**
	 * Holds one loaded interstitial that has not been shown yet; it is null before the first load,
	 * after a failed load and once an ad has been shown.
	 */
	InterstitialAd interstitial;
    boolean isPopupAdmobLoaded = false;
	public boolean isPopupShowing = false;
    boolean isPopupAdmobLoading = false;

    /**
     * Does nothing for pro users, for a null context, while a load is in progress, or when an ad
     * is already waiting. This keeps at most one request in flight and one ad cached.
     */
    public void loadAdmobInterstitialAd(final Context act){
        if(PicVocAppConfig.isPro){
            return;
        }
        if(act == null){
            return;
        }
        if(isPopupAdmobLoading){
            return;
        }
        if(interstitial != null){
            return;
        }
        isPopupAdmobLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(act, PicVocAppConfig.KEY_ADMOB_POPUP , adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Clearing the loading flag in both callbacks lets later calls start a new load
                // after success or failure.
                isPopupAdmobLoading = false;
                interstitial = interstitialAd;
                Log.d(adTag, "The ad loaded!");
                super.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isPopupAdmobLoading = false;
                interstitial = null;

                Log.d(adTag, "The ad failed to load. " + loadAdError.getCode() + loadAdError.getMessage());
                super.onAdFailedToLoad(loadAdError);
            }
        });

    }
    /**
     * When no ad is ready or one is still loading, this call only starts a load and returns, so
     * the first call on a screen usually shows nothing. The isShowPopup check comes after that, so
     * an ad is still preloaded when popups are turned off.
     */
    public void showAdmobInterstitialAd(final Activity act, TrungstormsixHelper thh){
        if(PicVocAppConfig.isPro){
            return;
        }
        if(act == null){
            return;
        }
        if(thh == null){
            return;
        }
        if(interstitial  == null || isPopupAdmobLoading){
            loadAdmobInterstitialAd(act);
            return;
        }
        if(!thh.isShowPopup()){
            return;
        }
        // The callback is attached before show() so that the showed, dismissed and failed events
        // reach it.
        interstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                // Preload the next interstitial once this one is closed
                isPopupAdmobLoading = false;
                isPopupShowing = false;
                loadAdmobInterstitialAd(act);

                Log.d(adTag, "The ad was dismissed.");
                super.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(adTag, "The ad failed to load. " + adError.getCode() + adError.getMessage());
                // The spent ad is dropped, so the next show loads a new one.
                interstitial = null;
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {

                isPopupShowing = true;
                // Clearing the field when the ad appears means a shown ad is never shown again,
                // and the next load is not blocked by the interstitial != null check.
                interstitial = null;
                Log.d(adTag, "The ad was shown.");
                super.onAdShowedFullScreenContent();

            }
        });
        interstitial.show(act);

        // Stores a time 20,000 ms (20 seconds) after now under "lastclickad" once show() has been
        // called.
        thh.setLongPref("lastclickad",System.currentTimeMillis() + 20000);

    }

    public void saveMeanToServer(final String mean, final String id, final String lang){
        saveMeanToServer(mean, id, lang, false);
    }
    /**
     * Sends the meaning as form fields with a 6-second timeout; isUserType is sent as the string
     * "true" or "false". The response code is read but nothing else is done with the result.
     */
    public void saveMeanToServer(final String mean, final String id, final String lang, boolean isUserType){

        Ion.with(mContext)
                .load("http://apps.static.example/api/picvoc/save-word-mean")

                .setHeader("Accept", "application/json")
                .setHeader("Connection", "close")
                .setTimeout(6000)
                .setBodyParameter("id", id)
                .setBodyParameter("lang", lang)
                .setBodyParameter("mean", mean)
                .setBodyParameter("is_user_type", isUserType == true ? "true": "false")
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        if(result != null) {
                            int responseCode = result.getHeaders().code();
                        }
                    }
                });
    }

    public void getMeanFromServer(String id, final String lang, final TextView tvMeaning) {

        // Returns without a request when the language is null, empty or "en".
        if(lang == null || lang.equals("") || lang.equals("en")){
            return;
        }
        Ion.with(mContext)
                .load("http://apps.static.example/api/picvoc/get-word-mean")

                .setHeader("Accept", "application/json")
                .setHeader("Connection", "close")
                .setTimeout(6000)
                .setBodyParameter("id", id)
                .setBodyParameter("lang", lang)
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        if(result != null) {
                            int responseCode = result.getHeaders().code();
                            // Only a 200 response is parsed; any other code, or a null result
                            // after a network error, leaves the TextView unchanged.
                            if(responseCode == 200) {
                                String res = result.getResult();

                                try {
                                    // The body must be a JSON object with "voc_id" and "mean"; a
                                    // missing key throws JSONException, which is printed, and
                                    // nothing is stored.
                                    JSONObject someData = new JSONObject(res);

                                    PicVocMean mean = new PicVocMean();
                                    mean.setWordId(someData.getLong("voc_id"));
                                    mean.setLang(lang);
                                    mean.setMean(someData.getString("mean"));
                                    // The meaning is marked as synced (1), and insertOrReplace
                                    // overwrites any row with the same key instead of failing on a
                                    // duplicate.
                                    mean.setSync(1);

                                    daoSession.getPicVocMeanDao().insertOrReplace(mean);
                                    // The TextView is updated only after the local save succeeds,
                                    // so the text shown matches what was stored.
                                    tvMeaning.setText("Meaning: " + mean.getMean());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                catch(Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }


}
