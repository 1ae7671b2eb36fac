// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpeakingTestDao extends AbstractDao<SpeakingTest, Long> {
    public static class Properties {
    }
    public SpeakingTestDao(DaoConfig config) { super(config); }
    public SpeakingTestDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }
    public static void createTable(Database db, boolean ifNotExists) { }
    public static void dropTable(Database db, boolean ifExists) { }
    @Override protected final void bindValues(SQLiteStatement stmt, SpeakingTest entity) { }
    @Override protected final void bindValues(DatabaseStatement stmt, SpeakingTest entity) { }
    @Override public Long readKey(Cursor cursor, int offset) { return null; }
    @Override public SpeakingTest readEntity(Cursor cursor, int offset) { return null; }
    @Override public void readEntity(Cursor cursor, SpeakingTest entity, int offset) { }
    @Override protected final Long updateKeyAfterInsert(SpeakingTest entity, long rowId) { return rowId; }
    @Override public Long getKey(SpeakingTest entity) { return null; }
    @Override public boolean hasKey(SpeakingTest entity) { return false; }
    @Override protected final boolean isEntityUpdateable() { return true; }
}
