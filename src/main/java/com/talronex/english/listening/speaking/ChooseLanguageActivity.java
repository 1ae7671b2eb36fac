/*
 * Shows every Language constant in a list and, on a tap, saves the tapped constant's name as a
 * string preference and ends the screen. The adapter and the click listener read the one array
 * fetched in onCreate, so a row position, its item and its id all point at the same index of that
 * array.
 */
package com.talronex.english.listening.speaking;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talronex.english.listening.speaking.entities.Language;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;
import com.talronex.english.listening.speaking.views.LanguageItemView;

/**
 * Lists the translation languages; a tap stores the language's name under "language" and closes.
 */
public class ChooseLanguageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        // values() returns a new array on each call. Taking it once keeps the adapter and the
        // listener on one array, so a position means the same language in both.
        final Language[] languages = Language.values();
        ListView lvLanguages = (ListView) findViewById(R.id.lvLanguages);
        lvLanguages.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return languages.length;
            }

            @Override
            public Object getItem(int i) {
                return languages[i];
            }

            @Override
            public long getItemId(int i) {
                // The item id is the index itself, and the enum's declaration order fixes the row
                // order.
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // A recycled row is reused only when it is a LanguageItemView; a null or other
                // convertView gets a fresh one.
                LanguageItemView itemView = convertView instanceof LanguageItemView
                        ? (LanguageItemView) convertView : new LanguageItemView(ChooseLanguageActivity.this);
                itemView.setLanguage(languages[i]);
                return itemView;
            }
        });
        lvLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // name() stores the constant's identifier, not a display label, so a reader can
                // map it back with Language.valueOf.
                TrungstormsixHelper.setStringPref("language", languages[position].name());
                // The screen ends without setting a result, so the caller sees the choice only
                // through the stored preference.
                finish();
            }
        });
    }
}
