/*
 * Maps Lesson objects to rows of the LESSON table for greenDAO. It declares the columns, creates
 * and drops the table, binds an entity's fields into statement parameters and reads cursor columns
 * back into fields. The column position links all of these: Properties ordinals 0 to 46, the
 * CREATE TABLE order, bind indexes 1 to 47, cursor offsets 0 to 46 and the parameter order of
 * Lesson's constructor must all stay in step. attachEntity gives each attached lesson the
 * DaoSession that Lesson.getSentences relies on.
 */
package com.talronex.english.listening.speaking.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LESSON". Its to-many "sentences" are read through SentenceDao.
*/
public class LessonDao extends AbstractDao<Lesson, Long> {

    /**
     * App.loadLessons also uses this name to build its raw INSERT statements, so renaming the
     * table changes the first-run import as well.
     */
    public static final String TABLENAME = "LESSON";

    /**
     * Properties of entity Lesson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a cursor row; readKey and both readEntity
         * methods expect the id at ordinal 0. The id column is spelled "_id" in lowercase. SQLite
         * matches column names regardless of case, so the upper-cased "_ID" from App.insertRow
         * still reaches it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        /**
         * ORDER is an SQL keyword, so any statement that names this column must quote it, as
         * createTable does.
         */
        public final static Property Order = new Property(4, int.class, "order", false, "ORDER");
        /**
         * The Java type is boolean but the column holds an integer. bindValues writes 1 or 0, and
         * readEntity maps any nonzero value to true.
         */
        public final static Property Fav = new Property(5, boolean.class, "fav", false, "FAV");
        public final static Property Audio = new Property(6, String.class, "audio", false, "AUDIO");
        /**
         * Each translation property from here to En_ is a nullable String. Its column name is the
         * field name in capitals, and its ordinal is one less than its bind index.
         */
        public final static Property Ja_ = new Property(7, String.class, "ja_", false, "JA_");
        public final static Property Zh_ = new Property(8, String.class, "zh_", false, "ZH_");
        public final static Property Ko_ = new Property(9, String.class, "ko_", false, "KO_");
        public final static Property Es_ = new Property(10, String.class, "es_", false, "ES_");
        public final static Property Ru_ = new Property(11, String.class, "ru_", false, "RU_");
        public final static Property Pt_ = new Property(12, String.class, "pt_", false, "PT_");
        public final static Property Fr_ = new Property(13, String.class, "fr_", false, "FR_");
        public final static Property De_ = new Property(14, String.class, "de_", false, "DE_");
        public final static Property It_ = new Property(15, String.class, "it_", false, "IT_");
        public final static Property Pl_ = new Property(16, String.class, "pl_", false, "PL_");
        public final static Property Hr_ = new Property(17, String.class, "hr_", false, "HR_");
        public final static Property Nl_ = new Property(18, String.class, "nl_", false, "NL_");
        public final static Property El_ = new Property(19, String.class, "el_", false, "EL_");
        public final static Property Sv_ = new Property(20, String.class, "sv_", false, "SV_");
        public final static Property Cs_ = new Property(21, String.class, "cs_", false, "CS_");
        public final static Property Da_ = new Property(22, String.class, "da_", false, "DA_");
        public final static Property Sl_ = new Property(23, String.class, "sl_", false, "SL_");
        public final static Property Fi_ = new Property(24, String.class, "fi_", false, "FI_");
        public final static Property No_ = new Property(25, String.class, "no_", false, "NO_");
        public final static Property Hu_ = new Property(26, String.class, "hu_", false, "HU_");
        public final static Property Ro_ = new Property(27, String.class, "ro_", false, "RO_");
        public final static Property Bg_ = new Property(28, String.class, "bg_", false, "BG_");
        public final static Property Uk_ = new Property(29, String.class, "uk_", false, "UK_");
        public final static Property Tr_ = new Property(30, String.class, "tr_", false, "TR_");
        public final static Property Hi_ = new Property(31, String.class, "hi_", false, "HI_");
        public final static Property Ar_ = new Property(32, String.class, "ar_", false, "AR_");
        public final static Property Fa_ = new Property(33, String.class, "fa_", false, "FA_");
        public final static Property Bn_ = new Property(34, String.class, "bn_", false, "BN_");
        public final static Property Am_ = new Property(35, String.class, "am_", false, "AM_");
        public final static Property Si_ = new Property(36, String.class, "si_", false, "SI_");
        public final static Property Zu_ = new Property(37, String.class, "zu_", false, "ZU_");
        public final static Property Sw_ = new Property(38, String.class, "sw_", false, "SW_");
        public final static Property In_ = new Property(39, String.class, "in_", false, "IN_");
        public final static Property Ms_ = new Property(40, String.class, "ms_", false, "MS_");
        public final static Property Th_ = new Property(41, String.class, "th_", false, "TH_");
        public final static Property Vi_ = new Property(42, String.class, "vi_", false, "VI_");
        public final static Property Tl_ = new Property(43, String.class, "tl_", false, "TL_");
        public final static Property Lo_ = new Property(44, String.class, "lo_", false, "LO_");
        public final static Property Km_ = new Property(45, String.class, "km_", false, "KM_");
        /**
         * This is the last ordinal, 46. A new column would take ordinal 47 and bind index 48, and
         * would need matching edits in createTable, bindValues, both readEntity methods and
         * Lesson's constructor.
         */
        public final static Property En_ = new Property(46, String.class, "en_", false, "EN_");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then passes null, and
     * getSentences on lessons from such a DAO throws.
     */
    private DaoSession daoSession;

    public LessonDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session given here is the one later handed to every attached lesson.
     */
    public LessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing. DaoMaster.OpenHelper.onCreate passes false because it runs only on a new
        // database file.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties order. Because _id is INTEGER PRIMARY KEY, it is
        // SQLite's rowid, and SQLite assigns a value when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: level
                "\"ORDER\" INTEGER NOT NULL ," + // 4: order
                "\"FAV\" INTEGER NOT NULL ," + // 5: fav
                "\"AUDIO\" TEXT," + // 6: audio
                "\"JA_\" TEXT," + // 7: ja_
                "\"ZH_\" TEXT," + // 8: zh_
                "\"KO_\" TEXT," + // 9: ko_
                "\"ES_\" TEXT," + // 10: es_
                "\"RU_\" TEXT," + // 11: ru_
                "\"PT_\" TEXT," + // 12: pt_
                "\"FR_\" TEXT," + // 13: fr_
                "\"DE_\" TEXT," + // 14: de_
                "\"IT_\" TEXT," + // 15: it_
                "\"PL_\" TEXT," + // 16: pl_
                "\"HR_\" TEXT," + // 17: hr_
                "\"NL_\" TEXT," + // 18: nl_
                "\"EL_\" TEXT," + // 19: el_
                "\"SV_\" TEXT," + // 20: sv_
                "\"CS_\" TEXT," + // 21: cs_
                "\"DA_\" TEXT," + // 22: da_
                "\"SL_\" TEXT," + // 23: sl_
                "\"FI_\" TEXT," + // 24: fi_
                "\"NO_\" TEXT," + // 25: no_
                "\"HU_\" TEXT," + // 26: hu_
                "\"RO_\" TEXT," + // 27: ro_
                "\"BG_\" TEXT," + // 28: bg_
                "\"UK_\" TEXT," + // 29: uk_
                "\"TR_\" TEXT," + // 30: tr_
                "\"HI_\" TEXT," + // 31: hi_
                "\"AR_\" TEXT," + // 32: ar_
                "\"FA_\" TEXT," + // 33: fa_
                "\"BN_\" TEXT," + // 34: bn_
                "\"AM_\" TEXT," + // 35: am_
                "\"SI_\" TEXT," + // 36: si_
                "\"ZU_\" TEXT," + // 37: zu_
                "\"SW_\" TEXT," + // 38: sw_
                "\"IN_\" TEXT," + // 39: in_
                "\"MS_\" TEXT," + // 40: ms_
                "\"TH_\" TEXT," + // 41: th_
                "\"VI_\" TEXT," + // 42: vi_
                "\"TL_\" TEXT," + // 43: tl_
                "\"LO_\" TEXT," + // 44: lo_
                "\"KM_\" TEXT," + // 45: km_
                "\"EN_\" TEXT );"); // 46: en_
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table deletes every lesson row. With ifExists false, dropping a table that
        // does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Lesson entity) {
        // The same binding as for a DatabaseStatement: one place holds the column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Lesson entity) {
        // A statement reused for many entities keeps its earlier bindings. Clearing them first
        // makes every parameter skipped below, meaning a null field, go in as NULL instead of the
        // previous lesson's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so ordinal n is bound at n + 1; title, ordinal 1, goes to
        // index 2. A null id is left unbound, and the insert then lets SQLite pick the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // The primitive columns are bound without a null check because their columns are NOT NULL
        // and the fields cannot be null.
        stmt.bindLong(3, entity.getDuration());
 
        stmt.bindLong(4, entity.getLevel());
 
        stmt.bindLong(5, entity.getOrder());
 
        // true is written as 1 and false as 0.
        stmt.bindLong(6, entity.getFav() ? 1L: 0L);
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(7, audio);
        }
 
        // From here on each translation is bound only when it is non-null. A skipped one stays
        // NULL thanks to clearBindings.
        String ja_ = entity.getJa_();
        if (ja_ != null) {
            stmt.bindString(8, ja_);
        }
 
        String zh_ = entity.getZh_();
        if (zh_ != null) {
            stmt.bindString(9, zh_);
        }
 
        String ko_ = entity.getKo_();
        if (ko_ != null) {
            stmt.bindString(10, ko_);
        }
 
        String es_ = entity.getEs_();
        if (es_ != null) {
            stmt.bindString(11, es_);
        }
 
        String ru_ = entity.getRu_();
        if (ru_ != null) {
            stmt.bindString(12, ru_);
        }
 
        String pt_ = entity.getPt_();
        if (pt_ != null) {
            stmt.bindString(13, pt_);
        }
 
        String fr_ = entity.getFr_();
        if (fr_ != null) {
            stmt.bindString(14, fr_);
        }
 
        String de_ = entity.getDe_();
        if (de_ != null) {
            stmt.bindString(15, de_);
        }
 
        String it_ = entity.getIt_();
        if (it_ != null) {
            stmt.bindString(16, it_);
        }
 
        String pl_ = entity.getPl_();
        if (pl_ != null) {
            stmt.bindString(17, pl_);
        }
 
        String hr_ = entity.getHr_();
        if (hr_ != null) {
            stmt.bindString(18, hr_);
        }
 
        String nl_ = entity.getNl_();
        if (nl_ != null) {
            stmt.bindString(19, nl_);
        }
 
        String el_ = entity.getEl_();
        if (el_ != null) {
            stmt.bindString(20, el_);
        }
 
        String sv_ = entity.getSv_();
        if (sv_ != null) {
            stmt.bindString(21, sv_);
        }
 
        String cs_ = entity.getCs_();
        if (cs_ != null) {
            stmt.bindString(22, cs_);
        }
 
        String da_ = entity.getDa_();
        if (da_ != null) {
            stmt.bindString(23, da_);
        }
 
        String sl_ = entity.getSl_();
        if (sl_ != null) {
            stmt.bindString(24, sl_);
        }
 
        String fi_ = entity.getFi_();
        if (fi_ != null) {
            stmt.bindString(25, fi_);
        }
 
        String no_ = entity.getNo_();
        if (no_ != null) {
            stmt.bindString(26, no_);
        }
 
        String hu_ = entity.getHu_();
        if (hu_ != null) {
            stmt.bindString(27, hu_);
        }
 
        String ro_ = entity.getRo_();
        if (ro_ != null) {
            stmt.bindString(28, ro_);
        }
 
        String bg_ = entity.getBg_();
        if (bg_ != null) {
            stmt.bindString(29, bg_);
        }
 
        String uk_ = entity.getUk_();
        if (uk_ != null) {
            stmt.bindString(30, uk_);
        }
 
        String tr_ = entity.getTr_();
        if (tr_ != null) {
            stmt.bindString(31, tr_);
        }
 
        String hi_ = entity.getHi_();
        if (hi_ != null) {
            stmt.bindString(32, hi_);
        }
 
        String ar_ = entity.getAr_();
        if (ar_ != null) {
            stmt.bindString(33, ar_);
        }
 
        String fa_ = entity.getFa_();
        if (fa_ != null) {
            stmt.bindString(34, fa_);
        }
 
        String bn_ = entity.getBn_();
        if (bn_ != null) {
            stmt.bindString(35, bn_);
        }
 
        String am_ = entity.getAm_();
        if (am_ != null) {
            stmt.bindString(36, am_);
        }
 
        String si_ = entity.getSi_();
        if (si_ != null) {
            stmt.bindString(37, si_);
        }
 
        String zu_ = entity.getZu_();
        if (zu_ != null) {
            stmt.bindString(38, zu_);
        }
 
        String sw_ = entity.getSw_();
        if (sw_ != null) {
            stmt.bindString(39, sw_);
        }
 
        String in_ = entity.getIn_();
        if (in_ != null) {
            stmt.bindString(40, in_);
        }
 
        String ms_ = entity.getMs_();
        if (ms_ != null) {
            stmt.bindString(41, ms_);
        }
 
        String th_ = entity.getTh_();
        if (th_ != null) {
            stmt.bindString(42, th_);
        }
 
        String vi_ = entity.getVi_();
        if (vi_ != null) {
            stmt.bindString(43, vi_);
        }
 
        String tl_ = entity.getTl_();
        if (tl_ != null) {
            stmt.bindString(44, tl_);
        }
 
        String lo_ = entity.getLo_();
        if (lo_ != null) {
            stmt.bindString(45, lo_);
        }
 
        String km_ = entity.getKm_();
        if (km_ != null) {
            stmt.bindString(46, km_);
        }
 
        String en_ = entity.getEn_();
        if (en_ != null) {
            // en_ at index 47 is the last parameter, one for each of the 47 columns.
            stmt.bindString(47, en_);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 from the start is _id. The offset lets this read a lesson whose columns begin
        // partway through a wider row, such as a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Lesson readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, so the SELECT must return them in Properties
        // order. With offset 0, for example, FAV is column 5 and en_ is column 46.
        Lesson entity = new Lesson( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // duration
            cursor.getInt(offset + 3), // level
            cursor.getInt(offset + 4), // order
            cursor.getShort(offset + 5) != 0, // fav
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // audio
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ja_
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zh_
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ko_
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // es_
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ru_
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pt_
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fr_
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // de_
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // it_
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pl_
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hr_
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nl_
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // el_
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sv_
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cs_
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // da_
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sl_
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // fi_
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // no_
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hu_
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ro_
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // bg_
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // uk_
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // tr_
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // hi_
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ar_
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // fa_
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // bn_
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // am_
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // si_
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // zu_
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // sw_
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // in_
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // ms_
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // th_
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // vi_
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // tl_
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // lo_
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // km_
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // en_
        );
        // The new entity has no session yet; attachEntity supplies it.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Lesson entity, int offset) {
        // Overwrites every field of an existing lesson in place, using the same offsets as the
        // readEntity that builds a new one; keep the two in step when editing either. The cached
        // sentences list is not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.getInt(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setOrder(cursor.getInt(offset + 4));
        entity.setFav(cursor.getShort(offset + 5) != 0);
        entity.setAudio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJa_(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setZh_(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setKo_(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEs_(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRu_(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPt_(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFr_(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDe_(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIt_(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPl_(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHr_(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNl_(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEl_(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSv_(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCs_(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDa_(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSl_(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFi_(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setNo_(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHu_(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRo_(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBg_(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUk_(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTr_(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHi_(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAr_(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setFa_(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBn_(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAm_(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSi_(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setZu_(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSw_(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIn_(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setMs_(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTh_(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setVi_(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTl_(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLo_(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setKm_(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setEn_(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    /**
     * Runs after an insert and copies the new rowid into the lesson. A lesson inserted with a null
     * id therefore comes back with its id set, and since _id is INTEGER PRIMARY KEY, that rowid is
     * the _id value.
     */
    @Override
    protected final Long updateKeyAfterInsert(Lesson entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Lesson entity) {
        // Returns null for a null entity and also for a lesson that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Lesson entity) {
        // Unlike getKey, this does not check for null and throws on a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing LESSON rows through this DAO.
        return true;
    }

    @Override
    protected final void attachEntity(Lesson entity) {
        // After the superclass step, the lesson gets this DAO's session, which Lesson.getSentences
        // needs before it can query SentenceDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
