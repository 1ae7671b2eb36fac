package com.talronex.english.listening.speaking.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.talronex.english.listening.speaking.AppConfig;

/**
 * The listening screens' helper: the picture-vocabulary helper (preferences, connectivity, toast,
 * file folder, store links) plus what the listening code calls on it.
 */
public class TrungstormsixHelper extends com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper {

    public TrungstormsixHelper(Context context) {
        super(context);
    }

    public boolean getBooleanPref(String key, boolean def) {
        return getBoolPref(key, def);
    }

    public void setBooleanPref(String key, boolean value) {
        setBoolPref(key, value);
    }

    /** No ads in a pro build. */
    @Override
    public boolean isShowAd() {
        return !AppConfig.IS_PRO;
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Back on the home screen: until the app has been rated, asks for a rating (which opens the
     * store page) or to exit; once rated, just finishes.
     */
    public void rateUsFinish() {
        final Activity activity = (Activity) context;
        if (getBoolPref("rated", false)) {
            activity.finish();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("If you enjoy this app, please rate it. Thank you!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateUs(activity.getPackageName());
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
