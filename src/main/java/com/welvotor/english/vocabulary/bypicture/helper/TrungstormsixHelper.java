package com.welvotor.english.vocabulary.bypicture.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.listener.SyncLikeFinishListener;

import java.io.File;

/**
 * Preferences, connectivity, store links and small helpers shared by the screens. The static
 * preference calls use the context of the shared PicVocApp, so they work before any screen.
 */
public class TrungstormsixHelper {
    private static final String PREFS = "settings";

    protected final Context context;

    public TrungstormsixHelper(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getStringPref(String key, String def) {
        return prefs(PicVocApp.getInstance()).getString(key, def);
    }

    public static void setStringPref(String key, String value) {
        prefs(PicVocApp.getInstance()).edit().putString(key, value).apply();
    }

    public String getprefString(String key) {
        return prefs(context).getString(key, "");
    }

    public void setPrefString(String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public int getIntPref(String key) {
        return getIntPref(key, 0);
    }

    public int getIntPref(String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public void setIntPref(String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public long getLongPref(String key) {
        return prefs(context).getLong(key, 0L);
    }

    public void setLongPref(String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public boolean getBoolPref(String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public void setBoolPref(String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The folder for downloaded pictures and recordings: app storage on the card, else internal. */
    public static String getFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isInternetConnected() {
        return isInternetConnected(context);
    }

    /** Ads are shown in free builds only. */
    public boolean isShowAd() {
        return !PicVocAppConfig.isPro;
    }

    /** A full-screen ad may show only once the time stored under "lastclickad" has passed. */
    public boolean isShowPopup() {
        return isShowAd() && getLongPref("lastclickad") < System.currentTimeMillis();
    }

    public void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the store page of a package, in the store app or else on the web. */
    public void gotoApp(String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public void rateUs(String pkg) {
        setBoolPref("rated", true);
        gotoApp(pkg);
    }

    public boolean isAppInstalled(String pkg) {
        return context.getPackageManager().getLaunchIntentForPackage(pkg) != null;
    }

    /**
     * How alike two strings are, from 0 to 100 (100: equal), by their edit distance against the
     * longer one.
     */
    public static float compareString(String a, String b) {
        int longer = Math.max(a.length(), b.length());
        if (longer == 0) return 100;
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int sub = prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                cur[j] = Math.min(sub, Math.min(prev[j], cur[j - 1]) + 1);
            }
            int[] t = prev; prev = cur; cur = t;
        }
        return 100f * (longer - prev[b.length()]) / longer;
    }

    /**
     * Sends a like (1) or unlike (0) of a word to the server, as the word screen does; a 200 reply
     * carries the new count, which is stored with the word before the listener is told.
     */
    public static void syncLike(Activity activity, final long vocId, int like, final PicVocDataSource datasource,
                                final SyncLikeFinishListener listener) {
        Ion.with(activity)
                .load("http://apps.media.example/api/picvoc/vote")
                .setBodyParameter("id", Long.toString(vocId))
                .setBodyParameter("vote", Integer.toString(like))
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        if (result != null && result.getHeaders().code() == 200) {
                            int votes = Integer.parseInt(result.getResult().trim());
                            datasource.updateVote(vocId, votes);
                            listener.onCompleteListener(votes);
                        }
                    }
                });
    }
}
