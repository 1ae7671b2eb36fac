/*
 * Holds one row of the "speaking_tests" table as a plain object. SpeakingTestDao binds and reads
 * it in the order of the all-fields constructor. vocabulary_id holds the id of a PicVocVoc, and
 * that word's getVoices lists its tries by matching on this field.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Date;

/**
 * Entity mapped to table "speaking_tests": one recorded try at saying a word, with the recording's
 * file name, the stars it scored, what the recognizer heard (read) and when it was made.
 */
public class SpeakingTest {

    private Long id;
    /**
     * Nullable and checked by nothing in the table; a try whose value matches no word is listed
     * under no word.
     */
    private Long vocabulary_id;
    private String file_name;
    /**
     * NOT NULL column, so a try built with the no-arg constructor stores 0 stars.
     */
    private int stars;
    private String read;
    private String text;
    /**
     * Stored as milliseconds; the word's list of tries is sorted on it, largest first.
     */
    private Date created;

    public SpeakingTest() {
    }

    /**
     * SpeakingTestDao.readEntity passes the columns 0 to 6 in this order.
     */
    public SpeakingTest(Long id, Long vocabulary_id, String file_name, int stars, String read, String text, Date created) {
        this.id = id;
        this.vocabulary_id = vocabulary_id;
        this.file_name = file_name;
        this.stars = stars;
        this.read = read;
        this.text = text;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVocabulary_id() {
        return vocabulary_id;
    }

    public void setVocabulary_id(Long vocabulary_id) {
        this.vocabulary_id = vocabulary_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

}
