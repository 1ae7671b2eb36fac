/*
 * Feeds a list view one row per lesson from the list given at construction. The caller can swap
 * the display language and redraw the rows without building a new adapter.
 */
package com.talronex.english.listening.speaking.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talronex.english.listening.speaking.entities.Language;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.views.LessonItemView;

import java.util.List;

/**
 * Rows of a lesson list: one LessonItemView per lesson, numbered from 1, with the title translated
 * into the chosen language.
 */
public class LessonAdapter extends BaseAdapter {
    /**
     * The list is kept by reference, not copied. A caller that edits it must call
     * notifyDataSetChanged for the rows to follow.
     */
    private final List<Lesson> lessons;
    private final Context context;
    private Language language;

    public LessonAdapter(List<Lesson> lessons, Context context, Language language) {
        this.lessons = lessons;
        this.context = context;
        this.language = language;
    }

    /**
     * notifyDataSetChanged makes the list rebind the visible rows through getView with the new
     * language.
     */
    public void changeLanguage(Language language) {
        this.language = language;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int i) {
        return lessons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the lesson's database id, which is unboxed to long here, so a lesson with a null id
        // throws.
        return lessons.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LessonItemView itemView = convertView instanceof LessonItemView
                ? (LessonItemView) convertView : new LessonItemView(context);
        // The number shown is the position plus one, so position 0 is shown as 1.
        itemView.setLesson(lessons.get(i), language, i + 1);
        return itemView;
    }
}
