// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.talronex.english.listening.speaking.entities.Language;
import com.talronex.english.listening.speaking.entities.Lesson;
import java.util.List;

public class LessonAdapter extends BaseAdapter {
    public LessonAdapter(List<Lesson> lessons, Context context, Language language) { }
    public void changeLanguage(Language language) { }
    @Override public int getCount() { return 0; }
    @Override public Object getItem(int i) { return null; }
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int i, View v, ViewGroup p) { return v; }
}
