/*
 * Maps PicVocCat objects to rows of table "categories" and back for greenDAO. The Properties give
 * each of the eight columns its index and name. bindValues fills an insert or update statement in
 * that order, the readEntity methods read a row from a given column offset, and readKey reads only
 * the id. Entities this DAO loads or inserts are given the session, so getVocs on them can reach
 * the word DAO.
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
 * DAO for table "categories".
*/
public class PicVocCatDao extends AbstractDao<PicVocCat, Long> {

    public static final String TABLENAME = "categories";

    /**
     * Properties of entity PicVocCat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's place in the table and in every row this DAO reads, and
         * true marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Intro_img = new Property(2, String.class, "intro_img", false, "intro_img");
        public final static Property Status = new Property(3, Integer.class, "status", false, "status");
        public final static Property Lft = new Property(4, Integer.class, "lft", false, "lft");
        public final static Property Ordering = new Property(5, Integer.class, "ordering", false, "ordering");
        public final static Property Parent_id = new Property(6, Long.class, "parent_id", false, "parent_id");
        public final static Property Description = new Property(7, String.class, "description", false, "description");
    }

    private DaoSession daoSession;


    /**
     * Built this way, the DAO has no session, so the entities it loads get a null session and
     * their getVocs throws.
     */
    public PicVocCatDao(DaoConfig config) {
        super(config);
    }
    
    public PicVocCatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table exists; without it, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id is the server's topic id, so it is given on insert rather than generated.
        db.execSQL("CREATE TABLE " + constraint + "\"categories\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"intro_img\" TEXT," + // 2: intro_img
                "\"status\" INTEGER," + // 3: status
                "\"lft\" INTEGER," + // 4: lft
                "\"ordering\" INTEGER," + // 5: ordering
                "\"parent_id\" INTEGER," + // 6: parent_id
                "\"description\" TEXT);"); // 7: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes its rows too; with ifExists, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocCat entity) {
        // The statement is reused between calls, so this clearing matters: a null field is skipped
        // below and must bind as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter n is column n-1 of Properties, so id is 1 and description is 8. A null id
            // stays unbound and becomes NULL, so on insert SQLite gives the row a new rowid.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String intro_img = entity.getIntro_img();
        if (intro_img != null) {
            stmt.bindString(3, intro_img);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer columns are bound through bindLong, which widens the Integer to a long.
            stmt.bindLong(4, status);
        }
 
        Integer lft = entity.getLft();
        if (lft != null) {
            stmt.bindLong(5, lft);
        }
 
        Integer ordering = entity.getOrdering();
        if (ordering != null) {
            stmt.bindLong(6, ordering);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(7, parent_id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocCat entity) {
        // The same binding as for a DatabaseStatement: one place holds the column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(PicVocCat entity) {
        super.attachEntity(entity);
        // Each entity gets the session when it is loaded or inserted, so its getVocs can reach
        // PicVocVocDao.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: it is 0 for a plain load and
        // later in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicVocCat readEntity(Cursor cursor, int offset) {
        // A NULL column stays null in the entity, so no Integer or Long field gets a zero that was
        // never stored.
        PicVocCat entity = new PicVocCat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intro_img
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lft
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ordering
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // parent_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicVocCat entity, int offset) {
        // Fills an existing object in place, as a refresh of an already loaded topic needs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntro_img(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLft(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOrdering(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setParent_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicVocCat entity, long rowId) {
        // After an insert the entity takes SQLite's rowid, which for an INTEGER PRIMARY KEY is the
        // id column itself. A topic inserted with id 12 keeps 12, while one with a null id gets
        // the next free rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicVocCat entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicVocCat entity) {
        // save() relies on this check: a topic with an id is updated, and one without an id is
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and save to write existing rows.
        return true;
    }
    
}
