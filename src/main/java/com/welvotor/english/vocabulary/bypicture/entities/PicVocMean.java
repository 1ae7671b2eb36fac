package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * Entity mapped to table "means": a word's meaning in one language. sync is 1 for a meaning
 * from the server and 2 for one the user has written or confirmed.
 */
public class PicVocMean {

    private Long id;
    private Long wordId;
    private String lang;
    private String mean;
    private int sync;

    public PicVocMean() {
    }

    public PicVocMean(Long id, Long wordId, String lang, String mean, int sync) {
        this.id = id;
        this.wordId = wordId;
        this.lang = lang;
        this.mean = mean;
        this.sync = sync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

}
