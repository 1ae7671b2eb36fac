// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SentenceDao extends AbstractDao<Sentence, Long> {
    public static class Properties {
    }
    public SentenceDao(DaoConfig config) { super(config); }
    public SentenceDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }
    public static void createTable(Database db, boolean ifNotExists) { }
    public static void dropTable(Database db, boolean ifExists) { }
    @Override protected final void bindValues(SQLiteStatement stmt, Sentence entity) { }
    @Override protected final void bindValues(DatabaseStatement stmt, Sentence entity) { }
    @Override public Long readKey(Cursor cursor, int offset) { return null; }
    @Override public Sentence readEntity(Cursor cursor, int offset) { return null; }
    @Override public void readEntity(Cursor cursor, Sentence entity, int offset) { }
    @Override protected final Long updateKeyAfterInsert(Sentence entity, long rowId) { return rowId; }
    @Override public Long getKey(Sentence entity) { return null; }
    @Override public boolean hasKey(Sentence entity) { return false; }
    @Override protected final boolean isEntityUpdateable() { return true; }
}
