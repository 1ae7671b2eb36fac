// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PicVocMeanDao extends AbstractDao<PicVocMean, Long> {
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property WordId = new Property(1, Long.class, "wordid", false, "wordid");
        public final static Property Lang = new Property(2, String.class, "lang", false, "lang");
        public final static Property Sync = new Property(4, Integer.class, "sync", false, "sync");
    }
    public PicVocMeanDao(DaoConfig config) { super(config); }
    public PicVocMeanDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }
    public static void createTable(Database db, boolean ifNotExists) { }
    public static void dropTable(Database db, boolean ifExists) { }
    @Override protected final void bindValues(SQLiteStatement stmt, PicVocMean entity) { }
    @Override protected final void bindValues(DatabaseStatement stmt, PicVocMean entity) { }
    @Override public Long readKey(Cursor cursor, int offset) { return null; }
    @Override public PicVocMean readEntity(Cursor cursor, int offset) { return null; }
    @Override public void readEntity(Cursor cursor, PicVocMean entity, int offset) { }
    @Override protected final Long updateKeyAfterInsert(PicVocMean entity, long rowId) { return rowId; }
    @Override public Long getKey(PicVocMean entity) { return null; }
    @Override public boolean hasKey(PicVocMean entity) { return false; }
    @Override protected final boolean isEntityUpdateable() { return true; }
}
