/*
 * Holds one LESSON row in memory: seven scalar columns, forty nullable translation strings and a
 * lazily loaded list of the lesson's sentences. LessonDao fills a Lesson either through the long
 * constructor or through the setters, always by column position. When LessonDao.attachEntity runs,
 * it hands the lesson its DaoSession. getSentences needs that session on its first call, to query
 * SentenceDao by this lesson's id.
 */
package com.talronex.english.listening.speaking.entities;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A lesson: its title, duration in seconds, level (1 to 7, see Cats), place in its list, favourite
 * flag, the name of its audio file on the media host, one title translation per Language, and its
 * sentences (to-many, in playing order).
 */
public class Lesson {

    /**
     * Boxed so an unsaved lesson can have no id. LessonDao.hasKey treats null as "not inserted",
     * and updateKeyAfterInsert later fills in the new row id.
     */
    private Long id;
    private String title;
    /**
     * The primitive fields match the NOT NULL columns in LessonDao.createTable, so they have no
     * null state and default to 0 or false on a new Lesson.
     */
    private int duration;
    private int level;
    private int order;
    /**
     * Stored as INTEGER 1 or 0. Reading it back turns any nonzero value into true.
     */
    private boolean fav;
    private String audio;
    /**
     * Each of the forty translation fields from here to en_ is its own nullable TEXT column. Their
     * order here matches LessonDao's column ordinals 7 (ja_) to 46 (en_) and the parameter order
     * of the long constructor.
     */
    private String ja_;
    private String zh_;
    private String ko_;
    private String es_;
    private String ru_;
    private String pt_;
    private String fr_;
    private String de_;
    private String it_;
    private String pl_;
    private String hr_;
    private String nl_;
    private String el_;
    private String sv_;
    private String cs_;
    private String da_;
    private String sl_;
    private String fi_;
    private String no_;
    private String hu_;
    private String ro_;
    private String bg_;
    private String uk_;
    private String tr_;
    private String hi_;
    private String ar_;
    private String fa_;
    private String bn_;
    private String am_;
    private String si_;
    private String zu_;
    private String sw_;
    private String in_;
    private String ms_;
    private String th_;
    private String vi_;
    private String tl_;
    private String lo_;
    private String km_;
    private String en_;

    /**
     * Stays null until the first getSentences call loads it. A Lesson that is never attached keeps
     * it null.
     */
    private List<Sentence> sentences;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves id and every String null, and the primitives at 0 or false.
     */
    public Lesson() {
    }

    /**
     * LessonDao.readEntity passes columns 0 to 46 to this constructor by position. Swapping two
     * String parameters here would still compile but would silently load one language's title into
     * another's field.
     */
    public Lesson(Long id, String title, int duration, int level, int order, boolean fav, String audio, String ja_, String zh_, String ko_, String es_, String ru_, String pt_, String fr_, String de_, String it_, String pl_, String hr_, String nl_, String el_, String sv_, String cs_, String da_, String sl_, String fi_, String no_, String hu_, String ro_, String bg_, String uk_, String tr_, String hi_, String ar_, String fa_, String bn_, String am_, String si_, String zu_, String sw_, String in_, String ms_, String th_, String vi_, String tl_, String lo_, String km_, String en_) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.level = level;
        this.order = order;
        this.fav = fav;
        this.audio = audio;
        this.ja_ = ja_;
        this.zh_ = zh_;
        this.ko_ = ko_;
        this.es_ = es_;
        this.ru_ = ru_;
        this.pt_ = pt_;
        this.fr_ = fr_;
        this.de_ = de_;
        this.it_ = it_;
        this.pl_ = pl_;
        this.hr_ = hr_;
        this.nl_ = nl_;
        this.el_ = el_;
        this.sv_ = sv_;
        this.cs_ = cs_;
        this.da_ = da_;
        this.sl_ = sl_;
        this.fi_ = fi_;
        this.no_ = no_;
        this.hu_ = hu_;
        this.ro_ = ro_;
        this.bg_ = bg_;
        this.uk_ = uk_;
        this.tr_ = tr_;
        this.hi_ = hi_;
        this.ar_ = ar_;
        this.fa_ = fa_;
        this.bn_ = bn_;
        this.am_ = am_;
        this.si_ = si_;
        this.zu_ = zu_;
        this.sw_ = sw_;
        this.in_ = in_;
        this.ms_ = ms_;
        this.th_ = th_;
        this.vi_ = vi_;
        this.tl_ = tl_;
        this.lo_ = lo_;
        this.km_ = km_;
        this.en_ = en_;
    }

    /**
     * May return null for a lesson built in memory and not yet inserted.
     */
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Named get rather than is, matching the greenDAO accessor convention this class follows.
     */
    public boolean getFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * These getters return the stored text unchanged; null means the column held no translation
     * for this lesson.
     */
    public String getJa_() {
        return ja_;
    }

    public void setJa_(String ja_) {
        this.ja_ = ja_;
    }

    public String getZh_() {
        return zh_;
    }

    public void setZh_(String zh_) {
        this.zh_ = zh_;
    }

    public String getKo_() {
        return ko_;
    }

    public void setKo_(String ko_) {
        this.ko_ = ko_;
    }

    public String getEs_() {
        return es_;
    }

    public void setEs_(String es_) {
        this.es_ = es_;
    }

    public String getRu_() {
        return ru_;
    }

    public void setRu_(String ru_) {
        this.ru_ = ru_;
    }

    public String getPt_() {
        return pt_;
    }

    public void setPt_(String pt_) {
        this.pt_ = pt_;
    }

    public String getFr_() {
        return fr_;
    }

    public void setFr_(String fr_) {
        this.fr_ = fr_;
    }

    public String getDe_() {
        return de_;
    }

    public void setDe_(String de_) {
        this.de_ = de_;
    }

    public String getIt_() {
        return it_;
    }

    public void setIt_(String it_) {
        this.it_ = it_;
    }

    public String getPl_() {
        return pl_;
    }

    public void setPl_(String pl_) {
        this.pl_ = pl_;
    }

    public String getHr_() {
        return hr_;
    }

    public void setHr_(String hr_) {
        this.hr_ = hr_;
    }

    public String getNl_() {
        return nl_;
    }

    public void setNl_(String nl_) {
        this.nl_ = nl_;
    }

    public String getEl_() {
        return el_;
    }

    public void setEl_(String el_) {
        this.el_ = el_;
    }

    public String getSv_() {
        return sv_;
    }

    public void setSv_(String sv_) {
        this.sv_ = sv_;
    }

    public String getCs_() {
        return cs_;
    }

    public void setCs_(String cs_) {
        this.cs_ = cs_;
    }

    public String getDa_() {
        return da_;
    }

    public void setDa_(String da_) {
        this.da_ = da_;
    }

    public String getSl_() {
        return sl_;
    }

    public void setSl_(String sl_) {
        this.sl_ = sl_;
    }

    public String getFi_() {
        return fi_;
    }

    public void setFi_(String fi_) {
        this.fi_ = fi_;
    }

    public String getNo_() {
        return no_;
    }

    public void setNo_(String no_) {
        this.no_ = no_;
    }

    public String getHu_() {
        return hu_;
    }

    public void setHu_(String hu_) {
        this.hu_ = hu_;
    }

    public String getRo_() {
        return ro_;
    }

    public void setRo_(String ro_) {
        this.ro_ = ro_;
    }

    public String getBg_() {
        return bg_;
    }

    public void setBg_(String bg_) {
        this.bg_ = bg_;
    }

    public String getUk_() {
        return uk_;
    }

    public void setUk_(String uk_) {
        this.uk_ = uk_;
    }

    public String getTr_() {
        return tr_;
    }

    public void setTr_(String tr_) {
        this.tr_ = tr_;
    }

    public String getHi_() {
        return hi_;
    }

    public void setHi_(String hi_) {
        this.hi_ = hi_;
    }

    public String getAr_() {
        return ar_;
    }

    public void setAr_(String ar_) {
        this.ar_ = ar_;
    }

    public String getFa_() {
        return fa_;
    }

    public void setFa_(String fa_) {
        this.fa_ = fa_;
    }

    public String getBn_() {
        return bn_;
    }

    public void setBn_(String bn_) {
        this.bn_ = bn_;
    }

    public String getAm_() {
        return am_;
    }

    public void setAm_(String am_) {
        this.am_ = am_;
    }

    public String getSi_() {
        return si_;
    }

    public void setSi_(String si_) {
        this.si_ = si_;
    }

    public String getZu_() {
        return zu_;
    }

    public void setZu_(String zu_) {
        this.zu_ = zu_;
    }

    public String getSw_() {
        return sw_;
    }

    public void setSw_(String sw_) {
        this.sw_ = sw_;
    }

    public String getIn_() {
        return in_;
    }

    public void setIn_(String in_) {
        this.in_ = in_;
    }

    public String getMs_() {
        return ms_;
    }

    public void setMs_(String ms_) {
        this.ms_ = ms_;
    }

    public String getTh_() {
        return th_;
    }

    public void setTh_(String th_) {
        this.th_ = th_;
    }

    public String getVi_() {
        return vi_;
    }

    public void setVi_(String vi_) {
        this.vi_ = vi_;
    }

    public String getTl_() {
        return tl_;
    }

    public void setTl_(String tl_) {
        this.tl_ = tl_;
    }

    public String getLo_() {
        return lo_;
    }

    public void setLo_(String lo_) {
        this.lo_ = lo_;
    }

    public String getKm_() {
        return km_;
    }

    public void setKm_(String km_) {
        this.km_ = km_;
    }

    public String getEn_() {
        return en_;
    }

    public void setEn_(String en_) {
        this.en_ = en_;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<Sentence> getSentences() {
        // The first call queries SentenceDao with this lesson's id and caches the list. Later
        // calls return the cached list, so sentence rows inserted after that first call do not
        // show up in it.
        if (sentences == null) {
            final DaoSession daoSession = this.daoSession;
            // A Lesson created with new, or never attached by a DAO, has no session. Its first
            // call therefore throws DaoException rather than returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SentenceDao targetDao = daoSession.getSentenceDao();
            // The query runs outside the lock, so two threads that both see null may each run it.
            List<Sentence> sentencesNew = targetDao._queryLesson_Sentences(id);
            // This check is repeated under the lock. If another thread stored its list first, that
            // list is kept and this thread's result is dropped, so every caller ends up sharing
            // one list instance.
            synchronized (this) {
                if (sentences == null) {
                    sentences = sentencesNew;
                }
            }
        }
        return sentences;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // LessonDao.attachEntity calls this. The field is transient, so the session is not carried
        // along if the lesson is serialized.
        this.daoSession = daoSession;
    }

}
