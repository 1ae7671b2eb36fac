/*
 * Looks up a word in the dictionary's own greenDAO database and shows the entry in one reusable
 * dialog. translate() first opens the database through getVocabularyDao(), which fills an empty
 * table from the JSON asset. It then builds the dialog once, on the first call, and refills its
 * views on every call. The language label is refreshed on each call through showLang(). The fields
 * shown and saveWordListenner are shared with the save button's click handler, so they decide
 * whether that button appears.
 */
package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.entities.Language;
import com.welvotor.dictionarylibrary.entities.DaoMaster;
import com.welvotor.dictionarylibrary.entities.Vocabulary;
import com.welvotor.dictionarylibrary.entities.VocabularyDao;
import com.welvotor.dictionarylibrary.listener.SaveWordListenner;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The dictionary dialog: translate(word) shows the word's entry (pronunciations, meaning, examples)
 * from the dictionary's own database, or a "not found" line. The dialog also lets the user choose
 * the mother language, kept in preferences under "lang" and returned by getLang(), and hands the
 * shown meaning to the SaveWordListenner when its save button is tapped.
 */
public class DictionaryDialogGlobe {
    /**
     * File name of the database that getVocabularyDao opens, once for each instance of this class.
     */
    private static final String DB_NAME = "dictionary.db";
    /**
     * Asset that loadData reads when the table is empty.
     */
    private static final String DATA_FILE = "dictionary.json";

    private final Activity activity;
    private final TrungstormsixHelper helper;
    /**
     * Null until the first translate() call opens the database.
     */
    private VocabularyDao vocabularyDao;
    private SaveWordListenner saveWordListenner;
    /**
     * Created by the first translate() call and reused by every later one; dismiss() does nothing
     * while it is null.
     */
    private Dialog dialog;
    /**
     * Entry found by the last lookup, or null when nothing matched; the save click reads its
     * meaning.
     */
    private Vocabulary shown;

    public DictionaryDialogGlobe(Activity activity) {
        this.activity = activity;
        this.helper = new TrungstormsixHelper(activity);
    }

    public void setSaveWordListenner(SaveWordListenner l) {
        this.saveWordListenner = l;
    }

    /** The chosen mother language's code, "" before one is chosen. */
    public String getLang() {
        return helper.getprefString("lang");
    }

    /**
     * The word must not be null, because it is trimmed. limit(1).unique() returns the first
     * matching row or null. For example, " Apple " is looked up as "Apple" and matches a stored
     * "apple".
     */
    public void translate(String word) {
        // Words are matched trimmed and case-insensitively.
        shown = getVocabularyDao().queryBuilder()
                .where(new WhereCondition.StringCondition("WORD = ? COLLATE NOCASE", word.trim()))
                .limit(1).unique();

        // Listeners are wired only here, so later calls just refill the existing views.
        if (dialog == null) createDialog();

        TextView pron = (TextView) dialog.findViewById(R.id.dictionary_pron);
        TextView mean = (TextView) dialog.findViewById(R.id.dictionary_mean);
        TextView examples = (TextView) dialog.findViewById(R.id.dictionary_examples);

        if (shown != null) {
            ((TextView) dialog.findViewById(R.id.dictionary_word)).setText(shown.getWord());
            // The format string gets the US pronunciation first and the UK one second.
            pron.setText(activity.getString(R.string.dictionary_pron, shown.getEn_us_pron(), shown.getEn_uk_pron()));
            pron.setVisibility(View.VISIBLE);
            mean.setText(shown.getMean());
            examples.setText(shown.getExamples());
            // Hidden when the examples are null or "", for example for a word whose data file had
            // an empty examples array.
            examples.setVisibility(TextUtils.isEmpty(shown.getExamples()) ? View.GONE : View.VISIBLE);
        } else {
            ((TextView) dialog.findViewById(R.id.dictionary_word)).setText(word.trim());
            pron.setVisibility(View.GONE);
            mean.setText(activity.getString(R.string.dictionary_not_found, word.trim()));
            examples.setVisibility(View.GONE);
        }
        // The save click uses both shown and the listener, so the button is visible only when this
        // lookup found an entry and a listener was set.
        dialog.findViewById(R.id.dictionary_save).setVisibility(
                shown != null && saveWordListenner != null ? View.VISIBLE : View.GONE);
        // The stored language can change between lookups, so the label is refreshed before each
        // show.
        showLang();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void createDialog() {
        dialog = new Dialog(activity);
        // Android needs this request before setContentView adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dictionary_dialog);

        dialog.findViewById(R.id.dictionary_lang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLang();
            }
        });
        dialog.findViewById(R.id.dictionary_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWordListenner.saveWord(shown.getMean());
            }
        });
        dialog.findViewById(R.id.dictionary_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The choices are the listening app's languages; a choice stores its code under "lang". */
    private void chooseLang() {
        // The names array follows the order of Language.values(), so the tapped index "which" maps
        // back to the same language.
        final Language[] languages = Language.values();
        String[] names = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            names[i] = activity.getString(languages[i].getLanguage());
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dictionary_choose_lang)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Stores the code and then updates the label of the dialog that is already
                        // open.
                        helper.setPrefString("lang", languages[which].getCode());
                        showLang();
                    }
                }).show();
    }

    private void showLang() {
        TextView lang = (TextView) dialog.findViewById(R.id.dictionary_lang);
        // This default stays when no code matches, which includes the "" that getLang returns
        // before any choice.
        lang.setText(R.string.dictionary_choose_lang);
        for (Language l : Language.values()) {
            if (l.getCode().equals(getLang())) {
                lang.setText(activity.getString(R.string.dictionary_lang, activity.getString(l.getLanguage())));
            }
        }
    }

    /** Opens the dictionary database, filling it from the data file on first use. */
    private VocabularyDao getVocabularyDao() {
        if (vocabularyDao == null) {
            // Uses the application context, so the open database does not hold on to the activity.
            DaoMaster.OpenHelper openHelper = new DaoMaster.OpenHelper(activity.getApplicationContext(), DB_NAME);
            vocabularyDao = new DaoMaster(openHelper.getWritableDb()).newSession().getVocabularyDao();
            // The data is loaded only into an empty table. If loading fails, the table stays empty
            // and a later instance tries again.
            if (vocabularyDao.count() == 0) loadData();
        }
        return vocabularyDao;
    }

    /**
     * Reads assets/dictionary.json: an array of {"word", "en_us_pron", "en_uk_pron", "mean",
     * "examples": [sentences]}.
     */
    private void loadData() {
        try {
            InputStream in = activity.getAssets().open(DATA_FILE);
            // The "\A" delimiter makes Scanner return the whole stream as one token. An empty file
            // makes next() throw, and the catch below handles it.
            JSONArray arr = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();

            List<Vocabulary> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                JSONArray ex = o.getJSONArray("examples");
                StringBuilder examples = new StringBuilder();
                // The examples are joined with newlines: ["A.", "B."] becomes "A.\nB.", and an
                // empty array gives "".
                for (int j = 0; j < ex.length(); j++) {
                    if (j > 0) examples.append('\n');
                    examples.append(ex.getString(j));
                }
                // The id is left null. The audio, picture and note fields are null, stars is 0 and
                // favourite is false, because the dialog reads only the word, the pronunciations,
                // the meaning and the examples.
                list.add(new Vocabulary(null, o.getString("word"), o.getString("en_us_pron"), null,
                        o.getString("en_uk_pron"), null, o.getString("mean"), examples.toString(),
                        null, 0, null, false));
            }
            // All rows go in one transaction, after the whole array has been parsed.
            vocabularyDao.insertInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
