// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.model;

import com.koushikdutta.async.future.FutureCallback;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;

public class CategoryModel {
    public CategoryModel(PicVocApp app, Long catId) { }
    public void SyncVocs(String lang, FutureCallback<Boolean> callback) { }
}
