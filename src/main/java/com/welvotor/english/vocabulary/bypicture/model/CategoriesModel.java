package com.welvotor.english.vocabulary.bypicture.model;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic grid's data: one list, kept as the same instance for the adapter, holding the
 * Favourite (id 0) and New (id -1) entries and then the topics from the database.
 */
public class CategoriesModel {
    private static CategoriesModel instance;

    private final PicVocApp app;
    /** What the grid shows: allCats, or the part of it a search matches. */
    private final List<PicVocCat> cats = new ArrayList<PicVocCat>();
    private final List<PicVocCat> allCats = new ArrayList<PicVocCat>();

    private CategoriesModel(PicVocApp app) {
        this.app = app;
    }

    /** The one model of the shared PicVocApp (made again only for another PicVocApp). */
    public static CategoriesModel getInstance(PicVocApp app) {
        if (instance == null || instance.app != app) {
            instance = new CategoriesModel(app);
        }
        return instance;
    }

    /**
     * Reads the topics again: active ones (status 1) under a group (parent_id above 1), by
     * ordering, then lft descending, then title. Returns the grid's list.
     */
    public List<PicVocCat> loadCats() {
        allCats.clear();
        allCats.add(new PicVocCat(0L, "Favorite vocabularies", null, null, null, null, null, null));
        allCats.add(new PicVocCat(-1L, "New vocabularies", null, null, null, null, null, null));
        allCats.addAll(app.getDaoSession().getPicVocCatDao().queryBuilder()
                .where(PicVocCatDao.Properties.Status.eq(1))
                .where(PicVocCatDao.Properties.Parent_id.gt(1))
                .orderAsc(PicVocCatDao.Properties.Ordering).orderDesc(PicVocCatDao.Properties.Lft)
                .orderAsc(PicVocCatDao.Properties.Title).list());
        cats.clear();
        cats.addAll(allCats);
        return cats;
    }

    /** Keeps in the grid's list only the entries whose title contains the text (all for none). */
    public void searchCats(String text) {
        cats.clear();
        for (PicVocCat cat : allCats) {
            if (text == null || cat.getTitle().toLowerCase().contains(text.toLowerCase())) {
                cats.add(cat);
            }
        }
    }

    /** The grid position of the topic last opened (saved under "cat_pos_id"), 0 when not shown. */
    public int getPreviousCatPos(TrungstormsixHelper helper) {
        long catId = helper.getLongPref("cat_pos_id");
        for (int i = 0; i < cats.size(); i++) {
            if (cats.get(i).getId() == catId) return i;
        }
        return 0;
    }

    /**
     * Downloads the topics, stores them (the server's id is the key), reads the grid's list again
     * and tells the listener; a failed download or an unreadable reply goes to onError.
     */
    public void syncCats(final OnLoadingCatsComplete<List<PicVocCat>> listener) {
        Ion.with(app.getContext()).load("http://vocab-api.example/api/picvoc/cats").asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String json) {
                        if (e != null) {
                            listener.onError(e);
                            return;
                        }
                        DaoSession daoSession = app.getDaoSession();
                        try {
                            JSONArray data = new JSONArray(json);
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject o = data.getJSONObject(i);
                                PicVocCat cat = new PicVocCat();
                                cat.setId(o.getLong("id"));
                                cat.setTitle(o.getString("title"));
                                cat.setIntro_img(o.getString("img"));
                                cat.setStatus(o.getInt("status"));
                                if (!o.isNull("lft")) {
                                    cat.setLft(o.getInt("lft"));
                                }
                                if (!o.isNull("ordering")) {
                                    cat.setOrdering(o.getInt("ordering"));
                                }
                                cat.setParent_id(o.getLong("parent_id"));
                                cat.setDescription(o.getString("description"));
                                daoSession.getPicVocCatDao().insertOrReplace(cat);
                            }
                        } catch (Exception ex) {
                            listener.onError(ex);
                            return;
                        }
                        daoSession.clear();
                        listener.onSyncCatComplete(loadCats());
                    }
                });
    }
}
