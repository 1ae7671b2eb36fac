package com.welvotor.english.vocabulary.bypicture.entities;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "categories": one vocabulary topic (or a top group when parent_id is 1).
 * Its words are reached through the topic-word links of table "cat_voc".
 */
public class PicVocCat {

    private Long id;
    private String title;
    private String intro_img;
    private Integer status;
    private Integer lft;
    private Integer ordering;
    private Long parent_id;
    private String description;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<PicVocVoc> vocs;

    public PicVocCat() {
    }

    public PicVocCat(Long id, String title, String intro_img, Integer status, Integer lft, Integer ordering, Long parent_id, String description) {
        this.id = id;
        this.title = title;
        this.intro_img = intro_img;
        this.status = status;
        this.lft = lft;
        this.ordering = ordering;
        this.parent_id = parent_id;
        this.description = description;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro_img() {
        return intro_img;
    }

    public void setIntro_img(String intro_img) {
        this.intro_img = intro_img;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLft() {
        return lft;
    }

    public void setLft(Integer lft) {
        this.lft = lft;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * To-many relationship through the "cat_voc" links, resolved on first access and then
     * kept. Holds every linked word, whatever its status.
     */
    public List<PicVocVoc> getVocs() {
        if (vocs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PicVocVocDao targetDao = daoSession.getPicVocVocDao();
            List<PicVocVoc> vocsNew = targetDao._queryPicVocCat_Vocs(id);
            synchronized (this) {
                if (vocs == null) {
                    vocs = vocsNew;
                }
            }
        }
        return vocs;
    }

}
