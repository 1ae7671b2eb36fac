// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db) { super(db); }
    public PicVocCatDao getPicVocCatDao() { return null; }
    public PicVocVocDao getPicVocVocDao() { return null; }
    public PicVocMeanDao getPicVocMeanDao() { return null; }
    public SpeakingTestDao getSpeakingTestDao() { return null; }
    public void clear() { }
}
