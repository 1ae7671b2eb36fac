package com.welvotor.english.vocabulary.bypicture.model;

/**
 * Told the outcome of CategoriesModel.syncCats: the refreshed topic list, or the failure.
 */
public interface OnLoadingCatsComplete<T> {
    void onSyncCatComplete(T result);

    void onError(Exception e);
}
