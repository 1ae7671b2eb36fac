/*
 * Maps Sentence objects to and from the SENTENCE SQLite table for greenDAO's AbstractDao, which
 * calls into this class whenever it inserts, loads, refreshes or updates rows. Writing goes
 * through bindValues, which copies an entity into a prepared statement, and after an insert the
 * generated rowid is written back into the entity as its id. Reading turns a cursor row into a
 * key, a new entity, or new values on an existing one. Every step relies on one column order: the
 * Properties ordinals 0 to 45 are the cursor offsets, and the bind indexes are one higher. A
 * lazily built query, shared across threads, returns one lesson's sentences sorted by START.
 */
package com.talronex.english.listening.speaking.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SENTENCE". Rows belong to a Lesson through LESSON_ID.
*/
public class SentenceDao extends AbstractDao<Sentence, Long> {

    /**
     * Matches the quoted name in createTable and dropTable, which repeat it as a literal instead
     * of using this constant.
     */
    public static final String TABLENAME = "SENTENCE";

    /**
     * Properties of entity Sentence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the cursor and one less than its bind index;
         * true marks the primary key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * LESSON_ID is the column _queryLesson_Sentences filters on.
         */
        public final static Property LessonId = new Property(1, Long.class, "lessonId", false, "LESSON_ID");
        /**
         * Declared with int.class to match the primitive field and the NOT NULL column.
         */
        public final static Property Start = new Property(2, int.class, "start", false, "START");
        public final static Property End = new Property(3, int.class, "end", false, "END");
        public final static Property Character = new Property(4, String.class, "character", false, "CHARACTER");
        public final static Property Phonetic = new Property(5, String.class, "phonetic", false, "PHONETIC");
        /**
         * From here on each property is a nullable String whose column name is the field name
         * upper-cased.
         */
        public final static Property Ja_ = new Property(6, String.class, "ja_", false, "JA_");
        public final static Property Zh_ = new Property(7, String.class, "zh_", false, "ZH_");
        public final static Property Ko_ = new Property(8, String.class, "ko_", false, "KO_");
        public final static Property Es_ = new Property(9, String.class, "es_", false, "ES_");
        public final static Property Ru_ = new Property(10, String.class, "ru_", false, "RU_");
        public final static Property Pt_ = new Property(11, String.class, "pt_", false, "PT_");
        public final static Property Fr_ = new Property(12, String.class, "fr_", false, "FR_");
        public final static Property De_ = new Property(13, String.class, "de_", false, "DE_");
        public final static Property It_ = new Property(14, String.class, "it_", false, "IT_");
        public final static Property Pl_ = new Property(15, String.class, "pl_", false, "PL_");
        public final static Property Hr_ = new Property(16, String.class, "hr_", false, "HR_");
        public final static Property Nl_ = new Property(17, String.class, "nl_", false, "NL_");
        public final static Property El_ = new Property(18, String.class, "el_", false, "EL_");
        public final static Property Sv_ = new Property(19, String.class, "sv_", false, "SV_");
        public final static Property Cs_ = new Property(20, String.class, "cs_", false, "CS_");
        public final static Property Da_ = new Property(21, String.class, "da_", false, "DA_");
        public final static Property Sl_ = new Property(22, String.class, "sl_", false, "SL_");
        public final static Property Fi_ = new Property(23, String.class, "fi_", false, "FI_");
        public final static Property No_ = new Property(24, String.class, "no_", false, "NO_");
        public final static Property Hu_ = new Property(25, String.class, "hu_", false, "HU_");
        public final static Property Ro_ = new Property(26, String.class, "ro_", false, "RO_");
        public final static Property Bg_ = new Property(27, String.class, "bg_", false, "BG_");
        public final static Property Uk_ = new Property(28, String.class, "uk_", false, "UK_");
        public final static Property Tr_ = new Property(29, String.class, "tr_", false, "TR_");
        public final static Property Hi_ = new Property(30, String.class, "hi_", false, "HI_");
        public final static Property Ar_ = new Property(31, String.class, "ar_", false, "AR_");
        public final static Property Fa_ = new Property(32, String.class, "fa_", false, "FA_");
        public final static Property Bn_ = new Property(33, String.class, "bn_", false, "BN_");
        public final static Property Am_ = new Property(34, String.class, "am_", false, "AM_");
        public final static Property Si_ = new Property(35, String.class, "si_", false, "SI_");
        public final static Property Zu_ = new Property(36, String.class, "zu_", false, "ZU_");
        public final static Property Sw_ = new Property(37, String.class, "sw_", false, "SW_");
        public final static Property In_ = new Property(38, String.class, "in_", false, "IN_");
        public final static Property Ms_ = new Property(39, String.class, "ms_", false, "MS_");
        public final static Property Th_ = new Property(40, String.class, "th_", false, "TH_");
        public final static Property Vi_ = new Property(41, String.class, "vi_", false, "VI_");
        public final static Property Tl_ = new Property(42, String.class, "tl_", false, "TL_");
        public final static Property Lo_ = new Property(43, String.class, "lo_", false, "LO_");
        public final static Property Km_ = new Property(44, String.class, "km_", false, "KM_");
        /**
         * Highest ordinal, 45; a new column would take 46 and must be added at the same position
         * in createTable, bindValues and both readEntity methods.
         */
        public final static Property En_ = new Property(45, String.class, "en_", false, "EN_");
    }

    /**
     * Built on first use by _queryLesson_Sentences and reused by all later calls; created while
     * holding this DAO's monitor.
     */
    private Query<Sentence> lesson_SentencesQuery;

    /**
     * Hands the config to AbstractDao, which keeps the table metadata and database this class
     * works against.
     */
    public SentenceDao(DaoConfig config) {
        super(config);
    }

    public SentenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "SENTENCE", so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert without a
        // bound id gets a new one. START and END are the only NOT NULL columns, matching the two
        // int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SENTENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON_ID\" INTEGER," + // 1: lessonId
                "\"START\" INTEGER NOT NULL ," + // 2: start
                "\"END\" INTEGER NOT NULL ," + // 3: end
                "\"CHARACTER\" TEXT," + // 4: character
                "\"PHONETIC\" TEXT," + // 5: phonetic
                "\"JA_\" TEXT," + // 6: ja_
                "\"ZH_\" TEXT," + // 7: zh_
                "\"KO_\" TEXT," + // 8: ko_
                "\"ES_\" TEXT," + // 9: es_
                "\"RU_\" TEXT," + // 10: ru_
                "\"PT_\" TEXT," + // 11: pt_
                "\"FR_\" TEXT," + // 12: fr_
                "\"DE_\" TEXT," + // 13: de_
                "\"IT_\" TEXT," + // 14: it_
                "\"PL_\" TEXT," + // 15: pl_
                "\"HR_\" TEXT," + // 16: hr_
                "\"NL_\" TEXT," + // 17: nl_
                "\"EL_\" TEXT," + // 18: el_
                "\"SV_\" TEXT," + // 19: sv_
                "\"CS_\" TEXT," + // 20: cs_
                "\"DA_\" TEXT," + // 21: da_
                "\"SL_\" TEXT," + // 22: sl_
                "\"FI_\" TEXT," + // 23: fi_
                "\"NO_\" TEXT," + // 24: no_
                "\"HU_\" TEXT," + // 25: hu_
                "\"RO_\" TEXT," + // 26: ro_
                "\"BG_\" TEXT," + // 27: bg_
                "\"UK_\" TEXT," + // 28: uk_
                "\"TR_\" TEXT," + // 29: tr_
                "\"HI_\" TEXT," + // 30: hi_
                "\"AR_\" TEXT," + // 31: ar_
                "\"FA_\" TEXT," + // 32: fa_
                "\"BN_\" TEXT," + // 33: bn_
                "\"AM_\" TEXT," + // 34: am_
                "\"SI_\" TEXT," + // 35: si_
                "\"ZU_\" TEXT," + // 36: zu_
                "\"SW_\" TEXT," + // 37: sw_
                "\"IN_\" TEXT," + // 38: in_
                "\"MS_\" TEXT," + // 39: ms_
                "\"TH_\" TEXT," + // 40: th_
                "\"VI_\" TEXT," + // 41: vi_
                "\"TL_\" TEXT," + // 42: tl_
                "\"LO_\" TEXT," + // 43: lo_
                "\"KM_\" TEXT," + // 44: km_
                "\"EN_\" TEXT );"); // 45: en_
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SENTENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sentence entity) {
        // The same binding as for a DatabaseStatement: one place holds the column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Runs before each insert or update on a reused statement. A field's bind index is its
     * Properties ordinal plus one because SQLite parameters are 1-based; for example, ja_ has
     * ordinal 6 and is bound at 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Sentence entity) {
        // Needed because statements are reused and null fields are skipped rather than bound;
        // without clearing, a skipped parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which puts NULL into the INTEGER PRIMARY KEY column, and
        // SQLite then assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lessonId = entity.getLessonId();
        // Left unbound when null, so the row stores NULL in LESSON_ID.
        if (lessonId != null) {
            stmt.bindLong(2, lessonId);
        }
 
        // start and end are primitives and are always bound, so they meet the NOT NULL
        // constraints; bindLong widens the int.
        stmt.bindLong(3, entity.getStart());
 
        stmt.bindLong(4, entity.getEnd());
 
        String character = entity.getCharacter();
        // Each String column follows this pattern: it is bound only when non-null, and otherwise
        // the cleared binding leaves it NULL.
        if (character != null) {
            stmt.bindString(5, character);
        }
 
        String phonetic = entity.getPhonetic();
        if (phonetic != null) {
            stmt.bindString(6, phonetic);
        }
 
        String ja_ = entity.getJa_();
        if (ja_ != null) {
            stmt.bindString(7, ja_);
        }
 
        String zh_ = entity.getZh_();
        if (zh_ != null) {
            stmt.bindString(8, zh_);
        }
 
        String ko_ = entity.getKo_();
        if (ko_ != null) {
            stmt.bindString(9, ko_);
        }
 
        String es_ = entity.getEs_();
        if (es_ != null) {
            stmt.bindString(10, es_);
        }
 
        String ru_ = entity.getRu_();
        if (ru_ != null) {
            stmt.bindString(11, ru_);
        }
 
        String pt_ = entity.getPt_();
        if (pt_ != null) {
            stmt.bindString(12, pt_);
        }
 
        String fr_ = entity.getFr_();
        if (fr_ != null) {
            stmt.bindString(13, fr_);
        }
 
        String de_ = entity.getDe_();
        if (de_ != null) {
            stmt.bindString(14, de_);
        }
 
        String it_ = entity.getIt_();
        if (it_ != null) {
            stmt.bindString(15, it_);
        }
 
        String pl_ = entity.getPl_();
        if (pl_ != null) {
            stmt.bindString(16, pl_);
        }
 
        String hr_ = entity.getHr_();
        if (hr_ != null) {
            stmt.bindString(17, hr_);
        }
 
        String nl_ = entity.getNl_();
        if (nl_ != null) {
            stmt.bindString(18, nl_);
        }
 
        String el_ = entity.getEl_();
        if (el_ != null) {
            stmt.bindString(19, el_);
        }
 
        String sv_ = entity.getSv_();
        if (sv_ != null) {
            stmt.bindString(20, sv_);
        }
 
        String cs_ = entity.getCs_();
        if (cs_ != null) {
            stmt.bindString(21, cs_);
        }
 
        String da_ = entity.getDa_();
        if (da_ != null) {
            stmt.bindString(22, da_);
        }
 
        String sl_ = entity.getSl_();
        if (sl_ != null) {
            stmt.bindString(23, sl_);
        }
 
        String fi_ = entity.getFi_();
        if (fi_ != null) {
            stmt.bindString(24, fi_);
        }
 
        String no_ = entity.getNo_();
        if (no_ != null) {
            stmt.bindString(25, no_);
        }
 
        String hu_ = entity.getHu_();
        if (hu_ != null) {
            stmt.bindString(26, hu_);
        }
 
        String ro_ = entity.getRo_();
        if (ro_ != null) {
            stmt.bindString(27, ro_);
        }
 
        String bg_ = entity.getBg_();
        if (bg_ != null) {
            stmt.bindString(28, bg_);
        }
 
        String uk_ = entity.getUk_();
        if (uk_ != null) {
            stmt.bindString(29, uk_);
        }
 
        String tr_ = entity.getTr_();
        if (tr_ != null) {
            stmt.bindString(30, tr_);
        }
 
        String hi_ = entity.getHi_();
        if (hi_ != null) {
            stmt.bindString(31, hi_);
        }
 
        String ar_ = entity.getAr_();
        if (ar_ != null) {
            stmt.bindString(32, ar_);
        }
 
        String fa_ = entity.getFa_();
        if (fa_ != null) {
            stmt.bindString(33, fa_);
        }
 
        String bn_ = entity.getBn_();
        if (bn_ != null) {
            stmt.bindString(34, bn_);
        }
 
        String am_ = entity.getAm_();
        if (am_ != null) {
            stmt.bindString(35, am_);
        }
 
        String si_ = entity.getSi_();
        if (si_ != null) {
            stmt.bindString(36, si_);
        }
 
        String zu_ = entity.getZu_();
        if (zu_ != null) {
            stmt.bindString(37, zu_);
        }
 
        String sw_ = entity.getSw_();
        if (sw_ != null) {
            stmt.bindString(38, sw_);
        }
 
        String in_ = entity.getIn_();
        if (in_ != null) {
            stmt.bindString(39, in_);
        }
 
        String ms_ = entity.getMs_();
        if (ms_ != null) {
            stmt.bindString(40, ms_);
        }
 
        String th_ = entity.getTh_();
        if (th_ != null) {
            stmt.bindString(41, th_);
        }
 
        String vi_ = entity.getVi_();
        if (vi_ != null) {
            stmt.bindString(42, vi_);
        }
 
        String tl_ = entity.getTl_();
        if (tl_ != null) {
            stmt.bindString(43, tl_);
        }
 
        String lo_ = entity.getLo_();
        if (lo_ != null) {
            stmt.bindString(44, lo_);
        }
 
        String km_ = entity.getKm_();
        if (km_ != null) {
            stmt.bindString(45, km_);
        }
 
        // Last parameter, index 46, matching the 46 columns declared in createTable.
        String en_ = entity.getEn_();
        if (en_ != null) {
            stmt.bindString(46, en_);
        }
    }

    /**
     * Returns null when _id is NULL. Offset is where this entity's columns begin in the cursor, so
     * every index in these read methods is relative to it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh entity from columns offset + 0 to offset + 45, turning SQL NULL into Java
     * null for each reference column; for example, with offset 3 the ja_ value comes from cursor
     * index 9.
     */
    @Override
    public Sentence readEntity(Cursor cursor, int offset) {
        Sentence entity = new Sentence( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lessonId
            cursor.getInt(offset + 2), // start
            cursor.getInt(offset + 3), // end
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // character
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phonetic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ja_
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // zh_
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ko_
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // es_
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ru_
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pt_
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fr_
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // de_
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // it_
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pl_
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hr_
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nl_
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // el_
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sv_
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cs_
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // da_
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sl_
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // fi_
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // no_
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hu_
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ro_
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bg_
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // uk_
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // tr_
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // hi_
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ar_
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // fa_
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // bn_
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // am_
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // si_
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // zu_
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // sw_
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // in_
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // ms_
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // th_
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // vi_
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // tl_
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // lo_
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // km_
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // en_
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object in place from the same column positions, so a
     * field whose column is NULL becomes null instead of keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, Sentence entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Read without a null check, as in the constructor call, because the column is NOT NULL.
        entity.setStart(cursor.getInt(offset + 2));
        entity.setEnd(cursor.getInt(offset + 3));
        entity.setCharacter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhonetic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJa_(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setZh_(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKo_(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEs_(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRu_(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPt_(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFr_(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDe_(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIt_(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPl_(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHr_(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNl_(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEl_(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSv_(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCs_(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDa_(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSl_(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFi_(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNo_(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHu_(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRo_(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBg_(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUk_(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTr_(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHi_(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAr_(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFa_(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBn_(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAm_(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSi_(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setZu_(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSw_(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIn_(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setMs_(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTh_(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setVi_(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTl_(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setLo_(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setKm_(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setEn_(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /**
     * Called after an insert with the rowid SQLite returned; for example, rowId 17 becomes id 17
     * and is also returned as the key, so getKey and hasKey see the entity as stored from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(Sentence entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Sentence entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sentence entity) {
        // Unlike getKey, this needs a non-null entity, because calling getId on null throws
        // NullPointerException. A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run updates for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "sentences" to-many relationship of Lesson, in playing order. */
    public List<Sentence> _queryLesson_Sentences(Long lessonId) {
        // Locks on this DAO so that two threads calling at once build the query only once; the
        // lock covers only the lazy build, not running the query.
        synchronized (this) {
            if (lesson_SentencesQuery == null) {
                QueryBuilder<Sentence> queryBuilder = queryBuilder();
                // The null is only the starting value of parameter 0; every call replaces it
                // through setParameter before listing.
                queryBuilder.where(Properties.LessonId.eq(null));
                // Raw ordering on START through T, the alias greenDAO gives the entity table in
                // the SQL it builds; rows with equal START have no fixed order relative to each
                // other.
                queryBuilder.orderRaw("T.'START' ASC");
                lesson_SentencesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting its parameter
        // does not disturb another thread running the shared query.
        Query<Sentence> query = lesson_SentencesQuery.forCurrentThread();
        query.setParameter(0, lessonId);
        // Runs the query and returns every matching row; a lessonId with no sentences gives an
        // empty list.
        return query.list();
    }
    
}
