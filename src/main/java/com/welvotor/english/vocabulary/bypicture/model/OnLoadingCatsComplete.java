// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.model;

public interface OnLoadingCatsComplete<T> {
    void onSyncCatComplete(T result);
    void onError(Exception e);
}
