// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary.entities;

public class Vocabulary {
    public Vocabulary(Long id, String word, String en_us_pron, String en_us_mp3, String en_uk_pron, String en_uk_mp3, String mean, String examples, String img, int stars, String note, boolean favorite) { }
    public Long getId() { return null; }
    public void setId(Long v) { }
    public String getWord() { return null; }
    public void setWord(String v) { }
    public String getEn_us_pron() { return null; }
    public void setEn_us_pron(String v) { }
    public String getEn_us_mp3() { return null; }
    public void setEn_us_mp3(String v) { }
    public String getEn_uk_pron() { return null; }
    public void setEn_uk_pron(String v) { }
    public String getEn_uk_mp3() { return null; }
    public void setEn_uk_mp3(String v) { }
    public String getMean() { return null; }
    public void setMean(String v) { }
    public String getExamples() { return null; }
    public void setExamples(String v) { }
    public String getImg() { return null; }
    public void setImg(String v) { }
    public int getStars() { return 0; }
    public void setStars(int v) { }
    public String getNote() { return null; }
    public void setNote(String v) { }
    public boolean getFavorite() { return false; }
    public void setFavorite(boolean v) { }
}
