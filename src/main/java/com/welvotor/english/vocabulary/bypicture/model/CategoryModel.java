package com.welvotor.english.vocabulary.bypicture.model;

import android.net.Uri;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One topic's words: downloads them from the server and stores them with their meanings and
 * topic links.
 */
public class CategoryModel {
    private final PicVocApp app;
    private final Long catId;

    public CategoryModel(PicVocApp app, Long catId) {
        this.app = app;
        this.catId = catId;
    }

    /**
     * Downloads the topic's words with their meaning in lang (none asked when lang is null or
     * empty) and stores them; the callback gets (null, true) once they are stored, or the error
     * and false.
     */
    public void SyncVocs(String lang, final FutureCallback<Boolean> callback) {
        String url = "http://vocab-api.example/api/picvoc/vocs/" + catId;
        if (lang != null && !lang.isEmpty()) {
            url += "?lang=" + Uri.encode(lang);
        }
        Ion.with(app.getContext()).load(url).setHeader("Accept", "application/json").setTimeout(6000).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String json) {
                        if (e != null) {
                            callback.onCompleted(e, false);
                            return;
                        }
                        PicVocDataSource datasource = new PicVocDataSource(app.getContext());
                        datasource.createDatabase();
                        datasource.open();
                        try {
                            saveVocs(new JSONArray(json), datasource);
                        } catch (JSONException ex) {
                            callback.onCompleted(ex, false);
                            return;
                        } finally {
                            datasource.close();
                        }
                        callback.onCompleted(null, true);
                    }
                });
    }

    /**
     * Stores the words as the topic screen's own download does: the topic's stored words are set
     * to status 0 first (those the server still lists get its status back), a full list (more
     * than five words) replaces the topic's links, each word's links are rebuilt from its
     * "cat_ids", and a meaning in another language than English is kept. A word already stored
     * keeps the user's like, vote state and note.
     */
    private void saveVocs(JSONArray arr, PicVocDataSource datasource) throws JSONException {
        DaoSession daoSession = app.getDaoSession();
        daoSession.clear();
        PicVocVocDao vocDao = daoSession.getPicVocVocDao();
        PicVocCat cat = daoSession.getPicVocCatDao().load(catId);
        if (cat != null) {
            for (PicVocVoc v : cat.getVocs()) {
                v.setStatus(0);
                vocDao.update(v);
            }
        }
        if (arr.length() > 5) {
            datasource.deleteAllVocFromCat(catId);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            int vocId = obj.getInt("id");
            PicVocVoc voc = new PicVocVoc();
            voc.setId((long) vocId);
            voc.setImage(obj.getString("image"));
            voc.setEn_us(obj.getString("en_us"));
            voc.setEn_us_audio(obj.getString("en_us_audio"));
            voc.setEn_us_pr(obj.getString("en_us_pr"));
            voc.setEn_uk_audio(obj.getString("en_uk_audio"));
            voc.setEn_uk_pr(obj.getString("en_uk_pr"));
            voc.setEn_us_type(obj.getString("en_us_type"));
            voc.setEn_us_mean(obj.getString("en_us_mean"));
            voc.setEn_us_ex(obj.getString("en_us_ex"));
            voc.setNumb_vote(obj.getInt("liked"));
            if (!obj.isNull("ordering")) {
                voc.setOrdering(obj.getInt("ordering"));
            }
            voc.setStatus(obj.getInt("status"));
            try {
                voc.setUpdated(sdf.parse(obj.getString("updated")));
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
            PicVocVoc old = vocDao.load(voc.getId());
            if (old != null) {
                voc.setLike(old.getLike());
                voc.setSync(old.getSync());
                voc.setNote(old.getNote());
                vocDao.update(voc);
            } else {
                vocDao.insert(voc);
            }

            JSONObject means = obj.getJSONObject("means");
            if (!"en".equals(means.getString("lang"))) {
                PicVocMean m = new PicVocMean();
                m.setWordId(means.getLong("voc_id"));
                m.setLang(means.getString("lang"));
                m.setMean(means.getString("mean"));
                m.setSync(1);
                daoSession.getPicVocMeanDao().insertOrReplace(m);
            }

            datasource.deleteCatVoc(vocId);
            datasource.updateCatVoc(catId.intValue(), vocId);
            JSONArray catIds = obj.getJSONArray("cat_ids");
            for (int k = 0; k < catIds.length(); k++) {
                datasource.updateCatVoc(catIds.getInt(k), vocId);
            }
        }
        daoSession.clear();
    }
}
