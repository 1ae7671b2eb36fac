/*
 * Maps PicVocVoc to the "vocabularies" table for greenDAO. Properties gives each column an index
 * and a name. bindValues writes an entity into an insert or update statement, and the two
 * readEntity methods read a cursor row back. All three use the same 0 to 16 column order.
 * attachEntity gives each loaded or inserted word this DAO's DaoSession, which its voices need.
 * _queryPicVocCat_Vocs lists one topic's words through the "cat_voc" link table; it builds that
 * query once and gives each thread its own copy.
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
import org.greenrobot.greendao.query.Query;

import java.util.List;

/**
 * DAO for table "vocabularies".
*/
public class PicVocVocDao extends AbstractDao<PicVocVoc, Long> {

    /**
     * createTable and dropTable spell the name as a literal, so a rename must change them too.
     */
    public static final String TABLENAME = "vocabularies";

    /**
     * Properties of entity PicVocVoc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's offset in readEntity and one less than its bind index
         * in bindValues; Id is read at offset 0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Image = new Property(1, String.class, "image", false, "image");
        public final static Property En_us = new Property(2, String.class, "en_us", false, "en_us");
        public final static Property En_us_audio = new Property(3, String.class, "en_us_audio", false, "en_us_audio");
        public final static Property En_us_pr = new Property(4, String.class, "en_us_pr", false, "en_us_pr");
        public final static Property En_uk_audio = new Property(5, String.class, "en_uk_audio", false, "en_uk_audio");
        public final static Property En_uk_pr = new Property(6, String.class, "en_uk_pr", false, "en_uk_pr");
        public final static Property En_us_type = new Property(7, String.class, "en_us_type", false, "en_us_type");
        public final static Property En_us_mean = new Property(8, String.class, "en_us_mean", false, "en_us_mean");
        public final static Property En_us_ex = new Property(9, String.class, "en_us_ex", false, "en_us_ex");
        /**
         * int properties match the NOT NULL columns; the bind code sets them without a null check.
         */
        public final static Property Numb_vote = new Property(10, int.class, "numb_vote", false, "numb_vote");
        public final static Property Ordering = new Property(11, Integer.class, "ordering", false, "ordering");
        public final static Property Status = new Property(12, int.class, "status", false, "status");
        /**
         * A Date in Java but an INTEGER of milliseconds in the table.
         */
        public final static Property Updated = new Property(13, java.util.Date.class, "updated", false, "updated");
        public final static Property Like = new Property(14, int.class, "like", false, "like");
        public final static Property Sync = new Property(15, int.class, "sync", false, "sync");
        public final static Property Note = new Property(16, String.class, "note", false, "note");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null on, and
     * the entity's getVoices throws.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryPicVocCat_Vocs and reused after that.
     */
    private Query<PicVocVoc> picVocCat_VocsQuery;

    public PicVocVocDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session given here is the one attachEntity hands to each PicVocVoc.
     */
    public PicVocVocDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table. The id is the server's word id. "learned" and
     * "tested" are not entity properties: PicVocDataSource alone reads and writes them, and the
     * entity's insert and update leave them as they are.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement starts CREATE TABLE IF NOT EXISTS "vocabularies", so running it
        // on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 0 to 16 must keep the order of Properties and of the bind indexes 1 to 17;
        // "learned" and "tested" come after them, so those offsets stay correct.
        db.execSQL("CREATE TABLE " + constraint + "\"vocabularies\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"image\" TEXT," + // 1: image
                "\"en_us\" TEXT," + // 2: en_us
                "\"en_us_audio\" TEXT," + // 3: en_us_audio
                "\"en_us_pr\" TEXT," + // 4: en_us_pr
                "\"en_uk_audio\" TEXT," + // 5: en_uk_audio
                "\"en_uk_pr\" TEXT," + // 6: en_uk_pr
                "\"en_us_type\" TEXT," + // 7: en_us_type
                "\"en_us_mean\" TEXT," + // 8: en_us_mean
                "\"en_us_ex\" TEXT," + // 9: en_us_ex
                "\"numb_vote\" INTEGER NOT NULL ," + // 10: numb_vote
                "\"ordering\" INTEGER," + // 11: ordering
                "\"status\" INTEGER NOT NULL ," + // 12: status
                "\"updated\" INTEGER," + // 13: updated
                "\"like\" INTEGER NOT NULL ," + // 14: like
                "\"sync\" INTEGER NOT NULL ," + // 15: sync
                "\"note\" TEXT," + // 16: note
                "\"learned\" INTEGER NOT NULL DEFAULT 0," + // PicVocDataSource only
                "\"tested\" INTEGER NOT NULL DEFAULT 0);"); // PicVocDataSource only
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes SQLite fail the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"vocabularies\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocVoc entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound;
        // without clearing, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so it is NULL; on insert SQLite then gives the INTEGER
        // PRIMARY KEY column the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String en_us = entity.getEn_us();
        if (en_us != null) {
            stmt.bindString(3, en_us);
        }
 
        String en_us_audio = entity.getEn_us_audio();
        if (en_us_audio != null) {
            stmt.bindString(4, en_us_audio);
        }
 
        String en_us_pr = entity.getEn_us_pr();
        if (en_us_pr != null) {
            stmt.bindString(5, en_us_pr);
        }
 
        String en_uk_audio = entity.getEn_uk_audio();
        if (en_uk_audio != null) {
            stmt.bindString(6, en_uk_audio);
        }
 
        String en_uk_pr = entity.getEn_uk_pr();
        if (en_uk_pr != null) {
            stmt.bindString(7, en_uk_pr);
        }
 
        String en_us_type = entity.getEn_us_type();
        if (en_us_type != null) {
            stmt.bindString(8, en_us_type);
        }
 
        String en_us_mean = entity.getEn_us_mean();
        if (en_us_mean != null) {
            stmt.bindString(9, en_us_mean);
        }
 
        String en_us_ex = entity.getEn_us_ex();
        if (en_us_ex != null) {
            stmt.bindString(10, en_us_ex);
        }
 
        // Primitive fields are bound every time: numb_vote to 11, status to 13, like to 15, sync
        // to 16.
        stmt.bindLong(11, entity.getNumb_vote());
 
        Integer ordering = entity.getOrdering();
        if (ordering != null) {
            stmt.bindLong(12, ordering);
        }
 
        stmt.bindLong(13, entity.getStatus());
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            // Millisecond value of the date; readEntity turns it back with new Date(long).
            stmt.bindLong(14, updated.getTime());
        }
 
        stmt.bindLong(15, entity.getLike());
 
        stmt.bindLong(16, entity.getSync());
 
        String note = entity.getNote();
        if (note != null) {
            // Last bind index, 17; the statement has no slot for learned or tested.
            stmt.bindString(17, note);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocVoc entity) {
        // The same binding as for a DatabaseStatement: one place holds the column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(PicVocVoc entity) {
        super.attachEntity(entity);
        // Runs after the base class's own handling, so the word can reach SpeakingTestDao through
        // getVoices.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain select, and later
        // in a row that carries other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicVocVoc readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that a NULL comes back as null rather than
        // as a number; NOT NULL columns are read straight into the primitive arguments.
        PicVocVoc entity = new PicVocVoc( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // en_us
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // en_us_audio
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // en_us_pr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // en_uk_audio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // en_uk_pr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // en_us_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // en_us_mean
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // en_us_ex
            cursor.getInt(offset + 10), // numb_vote
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ordering
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // updated
            cursor.getInt(offset + 14), // like
            cursor.getInt(offset + 15), // sync
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // note
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicVocVoc entity, int offset) {
        // Fills an existing object in place instead of making a new one; its session and its
        // loaded voices list are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEn_us(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEn_us_audio(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEn_us_pr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEn_uk_audio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEn_uk_pr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEn_us_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEn_us_mean(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEn_us_ex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNumb_vote(cursor.getInt(offset + 10));
        entity.setOrdering(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setUpdated(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setLike(cursor.getInt(offset + 14));
        entity.setSync(cursor.getInt(offset + 15));
        entity.setNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicVocVoc entity, long rowId) {
        // The table's id column is the rowid, so the value SQLite returns becomes the id:
        // inserting a word with a null id that gets rowid 57 sets id to 57.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicVocVoc entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicVocVoc entity) {
        // True once id is set, either from the word's data or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements for this entity.
        return true;
    }
    
    /** Internal query to resolve the "vocs" to-many relationship of PicVocCat (links in "cat_voc"). */
    public List<PicVocVoc> _queryPicVocCat_Vocs(Long catId) {
        // Locking on the DAO makes sure only one thread builds the cached query.
        synchronized (this) {
            if (picVocCat_VocsQuery == null) {
                // The text follows the select of the entity columns (table alias T); J joins the
                // link table, and the single ? takes the topic id. The null is only the
                // parameter's first value.
                picVocCat_VocsQuery = queryRawCreate(" JOIN \"cat_voc\" J ON J.\"voc_id\" = T.\"id\" WHERE J.\"cat_id\" = ?"
                        + " ORDER BY T.\"ordering\" ASC", (Object) null);
            }
        }
        // Each thread gets its own copy of the query, so setting the parameter here does not
        // change a query that another thread is running.
        Query<PicVocVoc> query = picVocCat_VocsQuery.forCurrentThread();
        // A catId of 3 lists the words that have a cat_voc row with cat_id 3, by ordering; a null
        // catId makes "= ?" match no row.
        query.setParameter(0, catId);
        return query.list();
    }

}
