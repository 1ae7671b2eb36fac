// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.model;

import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import java.util.List;

public class CategoriesModel {
    public static CategoriesModel getInstance(PicVocApp app) { return null; }
    public List<PicVocCat> loadCats() { return null; }
    public void searchCats(String text) { }
    public int getPreviousCatPos(TrungstormsixHelper helper) { return 0; }
    public void syncCats(OnLoadingCatsComplete<List<PicVocCat>> listener) { }
}
