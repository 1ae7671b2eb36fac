// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Date;
import java.util.List;

public class SpeakingTest {
    public Long getId() { return null; }
    public void setId(Long v) { }
    public Long getVocabulary_id() { return null; }
    public void setVocabulary_id(Long v) { }
    public String getFile_name() { return null; }
    public void setFile_name(String v) { }
    public int getStars() { return 0; }
    public void setStars(int v) { }
    public String getRead() { return null; }
    public void setRead(String v) { }
    public String getText() { return null; }
    public void setText(String v) { }
    public Date getCreated() { return null; }
    public void setCreated(Date v) { }
}
