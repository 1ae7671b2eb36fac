// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Date;
import java.util.List;

public class PicVocMean {
    public Long getId() { return null; }
    public void setId(Long v) { }
    public Long getWordId() { return null; }
    public void setWordId(Long v) { }
    public String getLang() { return null; }
    public void setLang(String v) { }
    public String getMean() { return null; }
    public void setMean(String v) { }
    public int getSync() { return 0; }
    public void setSync(int v) { }
}
