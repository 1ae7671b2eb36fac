package com.welvotor.english.vocabulary.bypicture.model;

/**
 * A word as the lists, quizzes and search show it, read by PicVocDataSource.cursorToVoc.
 * updated is "yyyy-MM-dd HH:mm:ss" (null when the server gave no date).
 */
public class Voc {
    private long id;
    private String en;
    private String image;
    private String audio;
    private String mean;
    private boolean like;
    private int numbLike;
    private String updated;
    private int isSync;
    private int tested;

    public Voc(long id, String en, String image, String audio, String mean, boolean like, int numbLike,
               String updated, int isSync, int tested) {
        this.id = id;
        this.en = en;
        this.image = image;
        this.audio = audio;
        this.mean = mean;
        this.like = like;
        this.numbLike = numbLike;
        this.updated = updated;
        this.isSync = isSync;
        this.tested = tested;
    }

    public long getId() {
        return id;
    }

    public String getEn() {
        return en;
    }

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }

    public String getMean() {
        return mean;
    }

    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getNumbLike() {
        return numbLike;
    }

    public void setNumbLike(int numbLike) {
        this.numbLike = numbLike;
    }

    public String getUpdated() {
        return updated;
    }

    /** 1 when the word's like has reached the server, 0 while a vote is on its way. */
    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    /** 1 once the word was answered right in the picture quiz. */
    public int getTested() {
        return tested;
    }
}
