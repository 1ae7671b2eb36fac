/*
 * Lists the lessons of one category from the local database and opens LessonDetailActivity for the
 * tapped one. onCreate reads catId from the intent, sets the title, loads lessons through
 * getLessons and binds them to LessonAdapter. onResume either relabels the list when the language
 * preference changed in ChooseLanguageActivity or reloads it, so changes made in the detail screen
 * appear. The lessons list object is shared with the adapter, which is why getLessons refills it
 * in place after the first load.
 */
package com.talronex.english.listening.speaking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talronex.english.listening.speaking.adapters.LessonAdapter;
import com.talronex.english.listening.speaking.entities.DaoSession;
import com.talronex.english.listening.speaking.entities.Language;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.entities.LessonDao;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;

import java.util.List;

public class ListLessonsActivity extends AppCompatActivity {
    TrungstormsixHelper helper;
    ListView lvLessons;
    LessonAdapter adapter;
    LessonDao lessonDao;
    List<Lesson> lessons;

    Language language;
    /**
     * -1 selects favourites, 0 all levels below 6, and any other value that single level.
     */
    int catId = 0;

    TextView tvTitle;

    App app;
    DaoSession daoSession;
    String lang;
    ImageView imgConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_lessons);

        tvTitle = (TextView) findViewById(R.id.title);
        lvLessons = (ListView) findViewById(R.id.lvLessons);
        imgConfig = (ImageView) findViewById(R.id.config);
        findViewById(R.id.config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListLessonsActivity.this, ChooseLanguageActivity.class);
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        // Without the extra, category 2 is shown.
        catId = intent.getIntExtra("catId", 2);

        app = (App) getApplication();
        daoSession = app.getDaoSession();
        lessonDao = daoSession.getLessonDao();
        // setTitle reads catId, so it must run after catId is set.
        setTitle();

        helper = new TrungstormsixHelper(this);

        lang = TrungstormsixHelper.getStringPref("language", Language.Vietnamese.toString());
        language = Language.valueOf(lang);
        imgConfig.setImageResource(language.getIcon());

        getLessons();

        adapter = new LessonAdapter(lessons, this, language);
        lvLessons.setAdapter(adapter);

        lvLessons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListLessonsActivity.this, LessonDetailActivity.class);
                // position indexes the list shared with the adapter, so the two must stay in step.
                intent.putExtra("lessonId", lessons.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String _lang =  TrungstormsixHelper.getStringPref("language", Language.Vietnamese.toString());
        // A language change only relabels and swaps the icon; otherwise the lessons are reloaded
        // so a fav flag changed in the detail screen is reflected.
        if(!lang.equals(_lang)) {
            lang = _lang;
            language = Language.valueOf(_lang);
            adapter.changeLanguage(language);
            imgConfig.setImageResource(language.getIcon());
        } else {
            getLessons();
            adapter.changeLanguage(language);
        }

        if(helper.isShowAd()){
            app._loadBanner(this, helper);
        }
    }

    private void getLessons(){

        // Clears the session's cached entities so the query returns fresh objects rather than
        // stale cached ones.
        daoSession.clear();

        if(lessons != null)
            lessons.clear();


        List<Lesson> found = null;

        switch (catId){
            case -1:
                // order is quoted because it is an SQL keyword.
                found = lessonDao.queryRaw("where fav = 1 order by \"order\" asc");
                break;
            case 0:
                found = lessonDao.queryRaw("where level < 6 order by \"order\" asc");
                break;
            default:
                found = lessonDao.queryRaw("where level = " + catId + " order by \"order\" asc");
                break;
        }


        // The first call assigns the list; later calls empty and refill the same object the
        // adapter holds, notifying it in between.
        if(lessons == null || adapter == null) {
            lessons = found;
        } else {
            lessons.clear();
            adapter.notifyDataSetChanged();
            lessons.addAll(found);
        }
    }

    private void setTitle(){
        // Levels 4 and 5 share a title; any other id leaves the title unchanged.
        switch (catId){
            case 0:
                tvTitle.setText("All Lessons");
                break;
            case -1:
                tvTitle.setText("Favorite Lessons");
                break;
            case 1:
                tvTitle.setText("Basic Conversation");
                break;
            case 2:
                tvTitle.setText("Elementary Conversation");
                break;
            case 3:
                tvTitle.setText("Intermediate Conversation");
                break;
            case 4:
            case 5:
                tvTitle.setText("Advanced Conversation");
                break;
            case 6:
                tvTitle.setText("Useful Phrases");
                break;
            case 7:
                tvTitle.setText("Learn via Stories");
                break;
        }
    }

    @Override
    public void finish() {
        app._reloadFaceBanner();
        super.finish();
    }
}
