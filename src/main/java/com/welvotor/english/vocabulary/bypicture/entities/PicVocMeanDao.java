/*
 * Maps PicVocMean objects to rows of table "means" and back for greenDAO, using the same
 * five-column order in Properties, bindValues and readEntity. Unlike the category DAO, it keeps no
 * session and attaches none to its entities, because a meaning has no relation to resolve. The
 * table has a unique index on word and language.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "means".
*/
public class PicVocMeanDao extends AbstractDao<PicVocMean, Long> {

    public static final String TABLENAME = "means";

    /**
     * Properties of entity PicVocMean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The field wordId is stored in column word_id, so raw SQL must use the column name.
         */
        public final static Property WordId = new Property(1, Long.class, "wordId", false, "word_id");
        public final static Property Lang = new Property(2, String.class, "lang", false, "lang");
        public final static Property Mean = new Property(3, String.class, "mean", false, "mean");
        /**
         * sync is a primitive int, so its column is NOT NULL and it is bound every time; a meaning
         * made with the empty constructor stores 0.
         */
        public final static Property Sync = new Property(4, int.class, "sync", false, "sync");
    }


    public PicVocMeanDao(DaoConfig config) {
        super(config);
    }
    
    public PicVocMeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table. A word holds one meaning per language: the unique
     * index makes insertOrReplace of a meaning without id replace the row of its word and language.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A plain insert of a second meaning for the same word and language fails on the unique
        // index. Rows whose word_id or lang is NULL are not held to that index, since SQLite
        // treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"means\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"word_id\" INTEGER," + // 1: wordId
                "\"lang\" TEXT," + // 2: lang
                "\"mean\" TEXT," + // 3: mean
                "\"sync\" INTEGER NOT NULL );"); // 4: sync
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_means_word_id_lang ON \"means\"" +
                " (\"word_id\" ASC,\"lang\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"means\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocMean entity) {
        // The statement is reused, so old bindings are cleared first; a null field then binds as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(2, wordId);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(3, lang);
        }
 
        String mean = entity.getMean();
        if (mean != null) {
            stmt.bindString(4, mean);
        }
        // This value is bound without a check because the NOT NULL column needs one.
        stmt.bindLong(5, entity.getSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocMean entity) {
        // The same binding as for a DatabaseStatement: one place holds the column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicVocMean readEntity(Cursor cursor, int offset) {
        // sync is read without a null check because its NOT NULL column never holds NULL.
        PicVocMean entity = new PicVocMean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lang
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mean
            cursor.getInt(offset + 4) // sync
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicVocMean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLang(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMean(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSync(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicVocMean entity, long rowId) {
        // The row's rowid becomes the id. When insertOrReplace replaces a matching word and
        // language, the old row is deleted, and a meaning without an id gets a new rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicVocMean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicVocMean entity) {
        // save() uses this check to choose between update, when the id is set, and insert, when it
        // is not.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows meanings to be changed in place by update and save.
        return true;
    }
    
}
