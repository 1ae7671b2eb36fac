package com.talronex.english.listening.speaking;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.talronex.english.listening.speaking.entities.DaoMaster;
import com.talronex.english.listening.speaking.entities.DaoSession;
import com.talronex.english.listening.speaking.entities.LessonDao;
import com.talronex.english.listening.speaking.entities.SentenceDao;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Scanner;

/**
 * The application: the shared PicVocApp (preferences, ads), the lesson database and its session.
 */
public class App extends Application {
    public static final String DATABASE_NAME = "lessons";
    /** The lesson data loaded on first run: an array of lessons, each with its "sentences". */
    private static final String LESSONS_ASSET = "lessons.json";

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers' static preferences read the PicVocApp's context, so it comes first.
        PicVocAppConfig.myApp = new PicVocApp(this);

        Database db = new DaoMaster.OpenHelper(this, DATABASE_NAME).getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        if (daoSession.getLessonDao().count() == 0) {
            loadLessons(db);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Copies the asset's lessons and sentences into their tables. The keys of each JSON object are
     * the column names; a sentence gets its lesson's id.
     */
    private void loadLessons(Database db) {
        db.beginTransaction();
        try (InputStream in = getAssets().open(LESSONS_ASSET)) {
            JSONArray lessons = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < lessons.length(); i++) {
                JSONObject lesson = lessons.getJSONObject(i);
                JSONArray sentences = (JSONArray) lesson.remove("sentences");
                insertRow(db, LessonDao.TABLENAME, lesson);
                for (int j = 0; j < sentences.length(); j++) {
                    JSONObject sentence = sentences.getJSONObject(j);
                    sentence.put("lesson_id", lesson.getLong("_id"));
                    insertRow(db, SentenceDao.TABLENAME, sentence);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("App", "loading " + LESSONS_ASSET + " failed", e);
        } finally {
            db.endTransaction();
        }
    }

    private void insertRow(Database db, String table, JSONObject row) throws Exception {
        StringBuilder columns = new StringBuilder(), marks = new StringBuilder();
        Object[] values = new Object[row.length()];
        int i = 0;
        for (Iterator<String> keys = row.keys(); keys.hasNext(); i++) {
            String key = keys.next();
            columns.append(i == 0 ? "\"" : ",\"").append(key.toUpperCase(Locale.US)).append('"');
            marks.append(i == 0 ? "?" : ",?");
            values[i] = row.get(key);
        }
        db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") VALUES (" + marks + ")", values);
    }

    public void loadAdmobInterstitialAd() {
        PicVocAppConfig.myApp.loadAdmobInterstitialAd(this);
    }

    public void showAdmobInterstitialAd(Activity act, TrungstormsixHelper helper) {
        PicVocAppConfig.myApp.showAdmobInterstitialAd(act, helper);
    }

    public void _loadBanner(Activity act, TrungstormsixHelper helper) {
        PicVocAppConfig.myApp._loadBanner(act, helper, PicVocAppConfig.KEY_ADMOB_BANNER);
    }

    /** Only the AdMob banner is shown, and it loads with each screen, so there is nothing to reload. */
    public void _reloadFaceBanner() {
    }
}
