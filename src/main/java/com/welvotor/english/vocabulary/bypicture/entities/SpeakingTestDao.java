/*
 * Maps SpeakingTest to the "speaking_tests" table for greenDAO. bindValues and the two readEntity
 * methods share one column order, 0 to 6, which Properties also gives. _queryPicVocVoc_Voices
 * serves PicVocVoc.getVoices: it lists one word's tries, newest first, and builds that query once
 * under a lock, then gives each thread its own copy.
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
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "speaking_tests".
*/
public class SpeakingTestDao extends AbstractDao<SpeakingTest, Long> {

    /**
     * createTable and dropTable repeat the name as a literal.
     */
    public static final String TABLENAME = "speaking_tests";

    /**
     * Properties of entity SpeakingTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the read offset, one less than the bind index: Id is read at 0 and
         * bound at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Vocabulary_id = new Property(1, Long.class, "vocabulary_id", false, "vocabulary_id");
        public final static Property File_name = new Property(2, String.class, "file_name", false, "file_name");
        public final static Property Stars = new Property(3, int.class, "stars", false, "stars");
        public final static Property Read = new Property(4, String.class, "read", false, "read");
        public final static Property Text = new Property(5, String.class, "text", false, "text");
        /**
         * Date in Java, INTEGER milliseconds in the table; _queryPicVocVoc_Voices sorts on it.
         */
        public final static Property Created = new Property(6, Date.class, "created", false, "created");
    }

    /**
     * Built on the first call to _queryPicVocVoc_Voices and reused after that.
     */
    private Query<SpeakingTest> picVocVoc_VoicesQuery;

    public SpeakingTestDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is not kept here, and attachEntity is not overridden, since SpeakingTest has no
     * relation to resolve.
     */
    public SpeakingTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, running this on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // vocabulary_id has no foreign-key clause, so the database neither checks it nor removes
        // tries when a word row goes away.
        db.execSQL("CREATE TABLE " + constraint + "\"speaking_tests\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"vocabulary_id\" INTEGER," + // 1: vocabulary_id
                "\"file_name\" TEXT," + // 2: file_name
                "\"stars\" INTEGER NOT NULL ," + // 3: stars
                "\"read\" TEXT," + // 4: read
                "\"text\" TEXT," + // 5: text
                "\"created\" INTEGER);"); // 6: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"speaking_tests\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpeakingTest entity) {
        // Null fields are skipped rather than bound, so clearing stops a reused statement from
        // keeping the previous try's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, and SQLite gives the INTEGER PRIMARY KEY column the next
        // rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long vocabulary_id = entity.getVocabulary_id();
        if (vocabulary_id != null) {
            stmt.bindLong(2, vocabulary_id);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(3, file_name);
        }
        // Bound every time because the stars column is NOT NULL.
        stmt.bindLong(4, entity.getStars());
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(5, read);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        Date created = entity.getCreated();
        if (created != null) {
            // Millisecond value; readEntity turns it back with new Date(long).
            stmt.bindLong(7, created.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpeakingTest entity) {
        // The same binding as for a DatabaseStatement: one place holds the column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpeakingTest readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that NULL stays null; stars is read straight into
        // the int.
        SpeakingTest entity = new SpeakingTest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // vocabulary_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file_name
            cursor.getInt(offset + 3), // stars
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // read
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)) // created
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpeakingTest entity, int offset) {
        // Fills an existing object in place instead of making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVocabulary_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFile_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStars(cursor.getInt(offset + 3));
        entity.setRead(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreated(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SpeakingTest entity, long rowId) {
        // id is the rowid, so inserting a try that gets rowid 12 sets its id to 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpeakingTest entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpeakingTest entity) {
        // True once the id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements for this entity.
        return true;
    }
    
    /** Internal query to resolve the "voices" to-many relationship of PicVocVoc, newest first. */
    public List<SpeakingTest> _queryPicVocVoc_Voices(Long vocabulary_id) {
        // Locking on the DAO makes sure only one thread builds the cached query.
        synchronized (this) {
            if (picVocVoc_VoicesQuery == null) {
                QueryBuilder<SpeakingTest> queryBuilder = queryBuilder();
                // The null only creates the "vocabulary_id = ?" slot; setParameter fills it on
                // each call.
                queryBuilder.where(Properties.Vocabulary_id.eq(null));
                // Larger millisecond values come first, so the newest try is at index 0.
                queryBuilder.orderDesc(Properties.Created);
                picVocVoc_VoicesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so the parameter set below does not change a query that
        // another thread is running.
        Query<SpeakingTest> query = picVocVoc_VoicesQuery.forCurrentThread();
        // A vocabulary_id of 57 lists every try stored with 57, newest first; a null id makes "=
        // ?" match no row and gives an empty list.
        query.setParameter(0, vocabulary_id);
        return query.list();
    }

}
