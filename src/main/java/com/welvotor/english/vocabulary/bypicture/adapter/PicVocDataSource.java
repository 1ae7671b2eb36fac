// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.content.Context;
import android.database.Cursor;
import com.welvotor.english.vocabulary.bypicture.model.Voc;
import java.util.ArrayList;

public class PicVocDataSource {
    public PicVocDataSource(Context context) { }
    public void createDatabase() { }
    public void open() { }
    public void close() { }
    public ArrayList<Voc> getAllVocsByCat(long catId) { return null; }
    public Voc getVocById(int id) { return null; }
    public ArrayList<Voc> getTestVocsByCat(int catId) { return null; }
    public void updateTested(long id, int tested) { }
    public void updateVocLearn(long id) { }
    public void updateLike(long id, boolean like) { }
    public void updateVote(long id, int votes) { }
    public void deleteAllVocFromCat(long catId) { }
    public void deleteCatVoc(int vocId) { }
    public void updateCatVoc(int catId, int vocId) { }
    public String getNewDate() { return null; }
    public Cursor getWords(String[] args) { return null; }
    public Cursor getCWord(String id) { return null; }
    public Cursor getCWordByWord(String word) { return null; }
    public Cursor getCWordsSuggest(String[] args) { return null; }
    public Voc cursorToVoc(Cursor cursor) { return null; }
}
