package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.text.TextUtils;

import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list of promoted apps the promotion server sends, in the preferences PicVoc reads:
 * "promote" holds the list as sent, "adrate_percental" the ad rate of its last entry, never below
 * PicVocAppConfig.adratePercental.
 */
public class PromoteApp {
    private final TrungstormsixHelper helper;

    public PromoteApp(Activity activity) {
        helper = new TrungstormsixHelper(activity);
    }

    /** An empty json keeps what is stored. */
    public void init(String json) {
        if (TextUtils.isEmpty(json)) return;

        helper.setPrefString("promote", json);
        try {
            JSONArray arr = new JSONArray(json);
            JSONObject ads = arr.getJSONObject(arr.length() - 1);
            helper.setIntPref("adrate_percental", Math.max(ads.getInt("adrate"),
                    PicVocAppConfig.adratePercental));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
