// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Date;
import java.util.List;

public class PicVocCat {
    public Long getId() { return null; }
    public void setId(Long v) { }
    public String getTitle() { return null; }
    public void setTitle(String v) { }
    public String getIntro_img() { return null; }
    public void setIntro_img(String v) { }
    public Integer getStatus() { return null; }
    public void setStatus(Integer v) { }
    public Integer getLft() { return null; }
    public void setLft(Integer v) { }
    public Integer getOrdering() { return null; }
    public void setOrdering(Integer v) { }
    public Long getParent_id() { return null; }
    public void setParent_id(Long v) { }
    public String getDescription() { return null; }
    public void setDescription(String v) { }
    public List<PicVocVoc> getVocs() { return null; }
}
