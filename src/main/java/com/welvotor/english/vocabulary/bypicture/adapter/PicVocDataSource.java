package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import org.greenrobot.greendao.database.Database;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

/**
 * Plain SQL over the greenDAO database file "picdic": the word lists of a topic, of the
 * favourites (catId 0) and of the new words (catId -1), the picture quiz, likes, the topic-word
 * links and the cursors of the search provider. Only words with status 1 are listed or found.
 */
public class PicVocDataSource {
    /** A word is new when it was updated less than 30 days before the newest update. */
    private static final long NEW_SPAN = 30L * 24 * 60 * 60 * 1000;
    /** The quiz shows the word to find and up to three other words of the topic. */
    private static final int TEST_OPTIONS = 4;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** The start of the word queries: the columns cursorToVoc reads, from "vocabularies" as v. */
    private static final String SELECT_VOCS = "SELECT v.\"id\" AS _id, v.\"en_us\", v.\"image\", v.\"en_us_audio\","
            + " v.\"en_us_mean\", v.\"like\", v.\"numb_vote\", v.\"updated\", v.\"sync\", v.\"tested\" FROM \"vocabularies\" v ";

    private final DatabaseOpenHelper dbHelper;
    private final Random random = new Random();
    private SQLiteDatabase database;

    public PicVocDataSource(Context context) {
        dbHelper = new DatabaseOpenHelper(context, PicVocApp.DATABASE_NAME);
    }

    /** Makes the tables that are missing. */
    public void createDatabase() {
        Database db = dbHelper.getWritableDb();
        DaoMaster.createAllTables(db, true);
        db.execSQL(DatabaseOpenHelper.CREATE_CAT_VOC);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /** catId 0: the liked words; -1: the new words, newest first; else the topic's words in ordering. */
    public ArrayList<Voc> getAllVocsByCat(long catId) {
        Cursor cursor;
        if (catId == 0) {
            cursor = database.rawQuery(SELECT_VOCS + "WHERE v.\"status\" = 1 AND v.\"like\" = 1"
                    + " ORDER BY v.\"ordering\", v.\"id\"", null);
        } else if (catId == -1) {
            cursor = database.rawQuery(SELECT_VOCS + "WHERE v.\"status\" = 1 AND v.\"updated\" > ?"
                    + " ORDER BY v.\"updated\" DESC", new String[]{Long.toString(newDateMillis())});
        } else {
            cursor = database.rawQuery(SELECT_VOCS + "JOIN \"cat_voc\" c ON c.\"voc_id\" = v.\"id\""
                    + " WHERE c.\"cat_id\" = ? AND v.\"status\" = 1 ORDER BY v.\"ordering\", v.\"id\"",
                    new String[]{Long.toString(catId)});
        }
        ArrayList<Voc> vocs = new ArrayList<Voc>();
        while (cursor.moveToNext()) {
            vocs.add(cursorToVoc(cursor));
        }
        cursor.close();
        return vocs;
    }

    /** The word, or null when it is not stored. */
    public Voc getVocById(int id) {
        Cursor cursor = getCWord(Integer.toString(id));
        Voc voc = cursor.getCount() == 0 ? null : cursorToVoc(cursor);
        cursor.close();
        return voc;
    }

    /**
     * One quiz question of the list getAllVocsByCat(catId) gives: first a word not yet answered
     * right, picked at random, then up to three other words of the list as the wrong options.
     * Empty when every word has been answered right.
     */
    public ArrayList<Voc> getTestVocsByCat(int catId) {
        ArrayList<Voc> others = getAllVocsByCat(catId);
        ArrayList<Voc> untested = new ArrayList<Voc>();
        for (Voc voc : others) {
            if (voc.getTested() == 0) untested.add(voc);
        }
        ArrayList<Voc> test = new ArrayList<Voc>();
        if (untested.isEmpty()) return test;
        Voc right = untested.get(random.nextInt(untested.size()));
        others.remove(right);
        Collections.shuffle(others, random);
        test.add(right);
        test.addAll(others.subList(0, Math.min(TEST_OPTIONS - 1, others.size())));
        return test;
    }

    /** Marks a word answered right (1) or not (0); id 0 sets every word. */
    public void updateTested(long id, int tested) {
        if (id == 0) {
            database.execSQL("UPDATE \"vocabularies\" SET \"tested\" = ?", new Object[]{tested});
        } else {
            database.execSQL("UPDATE \"vocabularies\" SET \"tested\" = ? WHERE \"id\" = ?", new Object[]{tested, id});
        }
    }

    /** Marks a word as learned (spelt and remembered). */
    public void updateVocLearn(long id) {
        database.execSQL("UPDATE \"vocabularies\" SET \"learned\" = 1 WHERE \"id\" = ?", new Object[]{id});
    }

    public void updateLike(long id, boolean like) {
        database.execSQL("UPDATE \"vocabularies\" SET \"like\" = ? WHERE \"id\" = ?", new Object[]{like ? 1 : 0, id});
    }

    /** Stores the like count the server gave for a word and marks its like as synced. */
    public void updateVote(long id, int votes) {
        database.execSQL("UPDATE \"vocabularies\" SET \"numb_vote\" = ?, \"sync\" = 1 WHERE \"id\" = ?",
                new Object[]{votes, id});
    }

    /** Removes every word from a topic (the words stay stored). */
    public void deleteAllVocFromCat(long catId) {
        database.execSQL("DELETE FROM \"cat_voc\" WHERE \"cat_id\" = ?", new Object[]{catId});
    }

    /** Removes a word from all its topics. */
    public void deleteCatVoc(int vocId) {
        database.execSQL("DELETE FROM \"cat_voc\" WHERE \"voc_id\" = ?", new Object[]{vocId});
    }

    /** Puts a word in a topic (once). */
    public void updateCatVoc(int catId, int vocId) {
        database.execSQL("INSERT OR IGNORE INTO \"cat_voc\" (\"cat_id\", \"voc_id\") VALUES (?, ?)",
                new Object[]{catId, vocId});
    }

    /** The time ("yyyy-MM-dd HH:mm:ss") after which a word counts as new. */
    public String getNewDate() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(newDateMillis()));
    }

    /** 30 days before the newest update of a word (before now when no word has a date). */
    private long newDateMillis() {
        Cursor cursor = database.rawQuery("SELECT MAX(\"updated\") FROM \"vocabularies\"", null);
        long newest = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : System.currentTimeMillis();
        cursor.close();
        return newest - NEW_SPAN;
    }

    /** The words whose English contains the query (selectionArgs[0]), for the search results. */
    public Cursor getWords(String[] args) {
        return database.rawQuery(SELECT_VOCS + "WHERE v.\"status\" = 1 AND v.\"en_us\" LIKE ? ORDER BY v.\"en_us\"",
                new String[]{"%" + args[0] + "%"});
    }

    /** The word with this id, the cursor on its row. */
    public Cursor getCWord(String id) {
        Cursor cursor = database.rawQuery(SELECT_VOCS + "WHERE v.\"id\" = ?", new String[]{id});
        cursor.moveToFirst();
        return cursor;
    }

    /** The word with this English text, the cursor on its row. */
    public Cursor getCWordByWord(String word) {
        Cursor cursor = database.rawQuery(SELECT_VOCS + "WHERE v.\"en_us\" = ?", new String[]{word});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Search suggestions: the words starting with the typed text (selectionArgs[0]), each with the
     * word as text and its id as the data id the searchable configuration appends to its URI.
     */
    public Cursor getCWordsSuggest(String[] args) {
        return database.rawQuery("SELECT \"id\" AS _id, \"en_us\" AS " + SearchManager.SUGGEST_COLUMN_TEXT_1
                + ", \"id\" AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID + " FROM \"vocabularies\""
                + " WHERE \"status\" = 1 AND \"en_us\" LIKE ? ORDER BY \"en_us\"", new String[]{args[0] + "%"});
    }

    /** The word at the cursor's row (a cursor of these word queries). */
    public Voc cursorToVoc(Cursor cursor) {
        int updated = cursor.getColumnIndexOrThrow("updated");
        return new Voc(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("en_us")),
                cursor.getString(cursor.getColumnIndexOrThrow("image")),
                cursor.getString(cursor.getColumnIndexOrThrow("en_us_audio")),
                cursor.getString(cursor.getColumnIndexOrThrow("en_us_mean")),
                cursor.getInt(cursor.getColumnIndexOrThrow("like")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("numb_vote")),
                cursor.isNull(updated) ? null : new SimpleDateFormat(DATE_FORMAT).format(new Date(cursor.getLong(updated))),
                cursor.getInt(cursor.getColumnIndexOrThrow("sync")),
                cursor.getInt(cursor.getColumnIndexOrThrow("tested")));
    }
}
