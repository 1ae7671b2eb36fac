// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PicVocVocDao extends AbstractDao<PicVocVoc, Long> {
    public static class Properties {
        public final static Property Ordering = new Property(11, Integer.class, "ordering", false, "ordering");
    }
    public PicVocVocDao(DaoConfig config) { super(config); }
    public PicVocVocDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }
    public static void createTable(Database db, boolean ifNotExists) { }
    public static void dropTable(Database db, boolean ifExists) { }
    @Override protected final void bindValues(SQLiteStatement stmt, PicVocVoc entity) { }
    @Override protected final void bindValues(DatabaseStatement stmt, PicVocVoc entity) { }
    @Override public Long readKey(Cursor cursor, int offset) { return null; }
    @Override public PicVocVoc readEntity(Cursor cursor, int offset) { return null; }
    @Override public void readEntity(Cursor cursor, PicVocVoc entity, int offset) { }
    @Override protected final Long updateKeyAfterInsert(PicVocVoc entity, long rowId) { return rowId; }
    @Override public Long getKey(PicVocVoc entity) { return null; }
    @Override public boolean hasKey(PicVocVoc entity) { return false; }
    @Override protected final boolean isEntityUpdateable() { return true; }
}
