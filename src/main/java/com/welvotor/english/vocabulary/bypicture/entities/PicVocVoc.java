// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Date;
import java.util.List;

public class PicVocVoc {
    public Long getId() { return null; }
    public void setId(Long v) { }
    public String getImage() { return null; }
    public void setImage(String v) { }
    public String getEn_us() { return null; }
    public void setEn_us(String v) { }
    public String getEn_us_audio() { return null; }
    public void setEn_us_audio(String v) { }
    public String getEn_us_pr() { return null; }
    public void setEn_us_pr(String v) { }
    public String getEn_uk_audio() { return null; }
    public void setEn_uk_audio(String v) { }
    public String getEn_uk_pr() { return null; }
    public void setEn_uk_pr(String v) { }
    public String getEn_us_type() { return null; }
    public void setEn_us_type(String v) { }
    public String getEn_us_mean() { return null; }
    public void setEn_us_mean(String v) { }
    public String getEn_us_ex() { return null; }
    public void setEn_us_ex(String v) { }
    public int getNumb_vote() { return 0; }
    public void setNumb_vote(int v) { }
    public Integer getOrdering() { return null; }
    public void setOrdering(Integer v) { }
    public int getStatus() { return 0; }
    public void setStatus(int v) { }
    public Date getUpdated() { return null; }
    public void setUpdated(Date v) { }
    public int getLike() { return 0; }
    public void setLike(int v) { }
    public int getSync() { return 0; }
    public void setSync(int v) { }
    public String getNote() { return null; }
    public void setNote(String v) { }
    public List<SpeakingTest> getVoices() { return null; }
}
