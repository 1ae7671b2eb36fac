// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import java.util.List;

public class CatGridViewAdapter extends BaseAdapter {
    public CatGridViewAdapter(Activity activity, List<PicVocCat> cats) { }
    @Override public int getCount() { return 0; }
    @Override public Object getItem(int i) { return null; }
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int i, View v, ViewGroup p) { return v; }
}
