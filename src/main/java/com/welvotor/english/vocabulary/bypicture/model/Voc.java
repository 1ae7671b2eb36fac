// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.model;

public class Voc {
    public long getId() { return 0; }
    public String getEn() { return null; }
    public String getImage() { return null; }
    public String getAudio() { return null; }
    public String getMean() { return null; }
    public boolean getLike() { return false; }
    public void setLike(boolean like) { }
    public int getNumbLike() { return 0; }
    public String getUpdated() { return null; }
    public void setIsSync(int sync) { }
}
