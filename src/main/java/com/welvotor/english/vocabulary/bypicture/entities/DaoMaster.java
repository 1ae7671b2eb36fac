/*
 * Ties the schema's four DAOs together. It registers their configs under schema version 1, creates
 * their tables, and opens sessions that each get their own copies of those configs. OpenHelper
 * creates the tables on a new database file with plain CREATE TABLE statements.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the picture vocabulary's greenDAO schema (version 1): creates its tables and opens
 * sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, as the data source's createDatabase passes, tables that already
        // exist are skipped; with false, an existing table makes the call fail.
        PicVocCatDao.createTable(db, ifNotExists);
        PicVocVocDao.createTable(db, ifNotExists);
        PicVocMeanDao.createTable(db, ifNotExists);
        SpeakingTestDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PicVocCatDao.class);
        registerDaoClass(PicVocVocDao.class);
        registerDaoClass(PicVocMeanDao.class);
        registerDaoClass(SpeakingTestDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches each loaded entity by its key, so this session returns the same
        // object for the same row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates the tables the first time. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // On a new file no table exists yet, so the plain form is used.
            createAllTables(db, false);
        }
    }
}
