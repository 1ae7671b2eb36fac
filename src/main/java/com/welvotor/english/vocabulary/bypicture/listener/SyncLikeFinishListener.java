package com.welvotor.english.vocabulary.bypicture.listener;

/**
 * Told the word's new like count once the server has taken a vote.
 */
public interface SyncLikeFinishListener {
    void onCompleteListener(int numbLike);
}
