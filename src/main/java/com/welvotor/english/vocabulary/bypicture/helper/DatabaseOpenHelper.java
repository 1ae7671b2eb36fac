package com.welvotor.english.vocabulary.bypicture.helper;

import android.content.Context;

import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the picture vocabulary's database file (PicVocApp.DATABASE_NAME) for greenDAO and for
 * PicVocDataSource; on a new file it makes the entity tables and the topic-word link table.
 */
public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

    /** Links a topic (cat_id) to a word (voc_id); a word may be in several topics. */
    public static final String CREATE_CAT_VOC = "CREATE TABLE IF NOT EXISTS \"cat_voc\" ("
            + "\"cat_id\" INTEGER NOT NULL, \"voc_id\" INTEGER NOT NULL, PRIMARY KEY (\"cat_id\", \"voc_id\"));";

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        db.execSQL(CREATE_CAT_VOC);
    }
}
