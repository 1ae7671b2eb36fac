// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PicVocCatDao extends AbstractDao<PicVocCat, Long> {
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Status = new Property(3, Integer.class, "status", false, "status");
        public final static Property Lft = new Property(4, Integer.class, "lft", false, "lft");
        public final static Property Ordering = new Property(5, Integer.class, "ordering", false, "ordering");
        public final static Property Parent_id = new Property(6, Long.class, "parent_id", false, "parent_id");
    }
    public PicVocCatDao(DaoConfig config) { super(config); }
    public PicVocCatDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }
    public static void createTable(Database db, boolean ifNotExists) { }
    public static void dropTable(Database db, boolean ifExists) { }
    @Override protected final void bindValues(SQLiteStatement stmt, PicVocCat entity) { }
    @Override protected final void bindValues(DatabaseStatement stmt, PicVocCat entity) { }
    @Override public Long readKey(Cursor cursor, int offset) { return null; }
    @Override public PicVocCat readEntity(Cursor cursor, int offset) { return null; }
    @Override public void readEntity(Cursor cursor, PicVocCat entity, int offset) { }
    @Override protected final Long updateKeyAfterInsert(PicVocCat entity, long rowId) { return rowId; }
    @Override public Long getKey(PicVocCat entity) { return null; }
    @Override public boolean hasKey(PicVocCat entity) { return false; }
    @Override protected final boolean isEntityUpdateable() { return true; }
}
