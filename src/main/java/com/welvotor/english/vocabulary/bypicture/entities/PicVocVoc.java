/*
 * Holds one row of the "vocabularies" table as a plain object. PicVocVocDao fills it from a cursor
 * through the all-fields constructor, whose arguments follow the column order 0 to 16, and binds
 * its getters back into SQL in that same order. When the DAO loads or inserts the object,
 * attachEntity hands it a DaoSession. getVoices needs that session to ask SpeakingTestDao for the
 * word's tries the first time they are read, and it then keeps the list on the object.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import org.greenrobot.greendao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "vocabularies": one word with its picture, sounds and meaning from the
 * server, and what the user keeps with it (like, sync, note).
 */
public class PicVocVoc {

    /**
     * Null until the row exists; bindValues then binds nothing for it, and updateKeyAfterInsert
     * writes the new row id back here.
     */
    private Long id;
    private String image;
    private String en_us;
    private String en_us_audio;
    private String en_us_pr;
    private String en_uk_audio;
    private String en_uk_pr;
    private String en_us_type;
    private String en_us_mean;
    private String en_us_ex;
    /**
     * Primitive because the column is NOT NULL; an object built with the no-arg constructor stores
     * 0 here and in status.
     */
    private int numb_vote;
    /**
     * Nullable sort key used by the topic query of PicVocVocDao (ORDER BY ordering ASC); SQLite
     * sorts NULL before any number there.
     */
    private Integer ordering;
    private int status;
    /**
     * Stored as Date.getTime() milliseconds in an INTEGER column; null stays NULL in the row.
     */
    private Date updated;
    /** 1 when the user likes the word. */
    private int like;
    /** 1 when the like has reached the server; a word built from server data starts in step. */
    private int sync = 1;
    private String note;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Not a column: no bind or read in the DAO touches it; null means not loaded yet.
     */
    private List<SpeakingTest> voices;

    /**
     * Leaves like at 0 and sync at 1 through the field initializer, and every reference field
     * null.
     */
    public PicVocVoc() {
    }

    /**
     * Used by PicVocVocDao.readEntity, which passes the cursor columns in this order; here sync
     * comes from the row, so the field's default of 1 is overwritten.
     */
    public PicVocVoc(Long id, String image, String en_us, String en_us_audio, String en_us_pr, String en_uk_audio, String en_uk_pr, String en_us_type, String en_us_mean, String en_us_ex, int numb_vote, Integer ordering, int status, Date updated, int like, int sync, String note) {
        this.id = id;
        this.image = image;
        this.en_us = en_us;
        this.en_us_audio = en_us_audio;
        this.en_us_pr = en_us_pr;
        this.en_uk_audio = en_uk_audio;
        this.en_uk_pr = en_uk_pr;
        this.en_us_type = en_us_type;
        this.en_us_mean = en_us_mean;
        this.en_us_ex = en_us_ex;
        this.numb_vote = numb_vote;
        this.ordering = ordering;
        this.status = status;
        this.updated = updated;
        this.like = like;
        this.sync = sync;
        this.note = note;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Without this session getVoices throws on first use, so an object made with new must pass
        // through the DAO before its voices are read.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEn_us() {
        return en_us;
    }

    public void setEn_us(String en_us) {
        this.en_us = en_us;
    }

    public String getEn_us_audio() {
        return en_us_audio;
    }

    public void setEn_us_audio(String en_us_audio) {
        this.en_us_audio = en_us_audio;
    }

    public String getEn_us_pr() {
        return en_us_pr;
    }

    public void setEn_us_pr(String en_us_pr) {
        this.en_us_pr = en_us_pr;
    }

    public String getEn_uk_audio() {
        return en_uk_audio;
    }

    public void setEn_uk_audio(String en_uk_audio) {
        this.en_uk_audio = en_uk_audio;
    }

    public String getEn_uk_pr() {
        return en_uk_pr;
    }

    public void setEn_uk_pr(String en_uk_pr) {
        this.en_uk_pr = en_uk_pr;
    }

    public String getEn_us_type() {
        return en_us_type;
    }

    public void setEn_us_type(String en_us_type) {
        this.en_us_type = en_us_type;
    }

    public String getEn_us_mean() {
        return en_us_mean;
    }

    public void setEn_us_mean(String en_us_mean) {
        this.en_us_mean = en_us_mean;
    }

    public String getEn_us_ex() {
        return en_us_ex;
    }

    public void setEn_us_ex(String en_us_ex) {
        this.en_us_ex = en_us_ex;
    }

    public int getNumb_vote() {
        return numb_vote;
    }

    public void setNumb_vote(int numb_vote) {
        this.numb_vote = numb_vote;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * To-many relationship: the word's speaking tests, newest first, resolved on first access and
     * then kept (the word screen adds and removes items of this same list).
     */
    public List<SpeakingTest> getVoices() {
        // Only the first call queries; later calls return the same list object, so changes made to
        // that list are seen by every caller.
        if (voices == null) {
            // Reads the field once into a local so the null check and the use see the same
            // session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SpeakingTestDao targetDao = daoSession.getSpeakingTestDao();
            // The query runs outside the lock, so two threads may both run it at once.
            List<SpeakingTest> voicesNew = targetDao._queryPicVocVoc_Voices(id);
            synchronized (this) {
                // Only the first finished result is stored; a second thread's list is dropped, and
                // both threads return the stored one.
                if (voices == null) {
                    voices = voicesNew;
                }
            }
        }
        return voices;
    }

}
