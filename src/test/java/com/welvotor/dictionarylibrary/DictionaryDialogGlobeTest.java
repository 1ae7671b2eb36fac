/*
 * Robolectric tests cover the word dictionary dialog and the helpers around it. One test checks
 * how CustomSpanWordUtils turns text into tappable words. Others check how a tapped or typed word
 * is looked up in the shipped dictionary data and shown, and how the target language is chosen and
 * kept. The rest check how the save button hands the shown meaning to a listener, both directly
 * and from the picture-vocabulary word screen. setUp builds a bare activity and one dialog helper
 * for each test, and text() reads whichever dialog showed last, so each assertion refers to the
 * most recent translate call.
 */
package com.welvotor.dictionarylibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronex.english.listening.speaking.LessonDetailActivity;
import com.talronex.english.listening.speaking.R;
import com.talronex.english.listening.speaking.entities.Language;
import com.welvotor.english.vocabulary.bypicture.PicVocApp;
import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailActivity;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMean;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocMeanDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDialogGlobeTest {
    Activity activity;
    DictionaryDialogGlobe dic;

    @Before
    public void setUp() {
        // A plain activity is enough to host the dialogs; no app screen is needed here.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dic = new DictionaryDialogGlobe(activity);
    }

    /**
     * Reads from the latest dialog, so callers must have just triggered the dialog they mean to
     * check.
     */
    private String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Each word of a styled text is a span handing that word (no punctuation) on; styling stays. */
    @Test
    public void spansCoverWordsAndKeepStyling() {
        TextView tv = new TextView(activity);
        // Html.fromHtml gives the text a bold span to start with, so the test can check that
        // styling survives the word spans.
        tv.setText(Html.fromHtml("<b>Hello</b>, world! Don't stop."));
        final List<String> words = new ArrayList<>();
        CustomSpanWordUtils.init(tv, new TranslateWordListenner() {
            @Override
            public void translateWord(String word) {
                words.add(word);
            }
        });

        Spanned s = (Spanned) tv.getText();
        // Clicking every ClickableSpan in span order collects the words: the comma, "!" and "."
        // are dropped, while the apostrophe stays inside "Don't".
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) span.onClick(tv);
        assertEquals("[Hello, world, Don't, stop]", words.toString());
        // The only StyleSpan left is the original bold one at offset 0, so wrapping words in spans
        // did not replace the HTML styling.
        StyleSpan[] bold = s.getSpans(0, s.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, s.getSpanStart(bold[0]));
        // Taps reach span onClick only through LinkMovementMethod, so init must set it.
        assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
    }

    /** A tap on a word of a lesson sentence opens the dialog with its entry from the shipped data. */
    @Test
    public void tapOnLessonWordShowsEntry() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class);
        Activity lesson = Robolectric.buildActivity(LessonDetailActivity.class, i.putExtra("lessonId", 1L)).setup().get();
        // Searches the whole lesson view tree for a TextView whose trimmed text is exactly
        // "Hello,", which is the word as shown with its comma.
        TextView hello = findWord(lesson.getWindow().getDecorView(), "Hello,");
        Spanned s = (Spanned) hello.getText();
        // Clicking the span at the first character looks the word up; the dialog then shows the
        // lowercase headword without the comma.
        s.getSpans(0, 1, ClickableSpan.class)[0].onClick(hello);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("hello", text(R.id.dictionary_word));
        // Both pronunciations are joined on one line, US first.
        assertEquals("US /həˈloʊ/ · UK /həˈləʊ/", text(R.id.dictionary_pron));
        assertTrue(text(R.id.dictionary_mean).startsWith("(exclamation) a word you say"));
        assertTrue(text(R.id.dictionary_examples).contains("Hello, how are you?"));
    }

    /**
     * Depth-first search that returns the first matching TextView, or null when none matches.
     */
    private TextView findWord(View v, String word) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(word)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                TextView tv = findWord(((ViewGroup) v).getChildAt(c), word);
                if (tv != null) return tv;
            }
        return null;
    }

    /** Trimmed, case-insensitive match; "not found" otherwise; data loaded once. */
    @Test
    public void lookupRules() {
        // Surrounding spaces and upper case still find the "love" entry.
        dic.translate("  LOVE ");
        assertEquals("love", text(R.id.dictionary_word));

        dic.translate("Zebrafish");
        // A missing word is quoted as typed in the meaning field, and the pronunciation and
        // example fields are hidden.
        assertEquals("\"Zebrafish\" is not in the dictionary.", text(R.id.dictionary_mean));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.dictionary_pron).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.dictionary_examples).getVisibility());

        // A second instance on the same activity loads the data again; after two lookups the
        // VOCABULARY table still has a single "hello" row, so loading does not duplicate entries.
        DictionaryDialogGlobe second = new DictionaryDialogGlobe(activity);
        second.translate("hello");
        second.translate("HELLO");
        assertEquals("hello", text(R.id.dictionary_word));
        assertEquals(1, activity.openOrCreateDatabase("dictionary.db", 0, null)
                .rawQuery("SELECT * FROM VOCABULARY WHERE WORD = ?", new String[]{"hello"}).getCount());
    }

    /** The chosen language is stored under "lang" and returned by getLang(). */
    @Test
    public void languageChoiceIsKept() {
        assertEquals("", dic.getLang());
        dic.translate("love");
        Dialog d = ShadowDialog.getLatestDialog();
        // The language button opens an alert list whose item positions follow the Language enum
        // order, so ordinal() picks Vietnamese.
        d.findViewById(R.id.dictionary_lang).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Language.Vietnamese.ordinal());

        // The choice is stored as the code "vi" under "lang", where the helper and new dialog
        // instances read it.
        assertEquals("vi", dic.getLang());
        assertEquals("vi", new TrungstormsixHelper(activity).getprefString("lang"));
        assertEquals("vi", new DictionaryDialogGlobe(activity).getLang());
        String shown = ((TextView) d.findViewById(R.id.dictionary_lang)).getText().toString();
        // The button label ends with the localized name of the chosen language.
        assertTrue(shown, shown.endsWith(activity.getString(Language.Vietnamese.getLanguage())));
    }

    /** In the word screen, save stores the dictionary's meaning as the word's meaning in "lang". */
    @Test
    public void wordScreenSavesShownMeaning() {
        // Resets the static app holder; the assertion below reads the saved meaning back through
        // PicVocAppConfig.myApp after the word screen has run.
        PicVocAppConfig.myApp = null;
        // Presetting "vi" means the saved meaning must be tagged with that language.
        new TrungstormsixHelper(activity).setPrefString("lang", "vi");
        PicVocVoc v = new PicVocVoc();
        v.setId(7L);
        v.setEn_us("apple");
        v.setImage("apple.png");
        v.setEn_us_mean("a fruit");
        v.setUpdated(new Date());
        new PicVocApp(activity.getApplication()).getDaoSession().getPicVocVocDao().insert(v);

        PicVocVocDetailActivity word = Robolectric.buildActivity(PicVocVocDetailActivity.class,
                new Intent().setData(Uri.parse("content://w?id=7"))).setup().get();
        // Idling the main looper lets work the screen posted on start run before the label is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the meaning label opens the dictionary dialog for the word "apple".
        word.findViewById(com.welvotor.english.vocabulary.bypicture.R.id.meanLbl).performClick();
        String shown = text(R.id.dictionary_mean);
        ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_save).performClick();

        // unique() requires exactly one PicVocMean row for word 7.
        PicVocMean m = PicVocAppConfig.myApp.getDaoSession().getPicVocMeanDao().queryBuilder()
                .where(PicVocMeanDao.Properties.WordId.eq(7L)).unique();
        assertEquals("vi", m.getLang());
        assertEquals(shown, m.getMean());
        // The saved text is the dictionary entry, not the word's own "a fruit" meaning.
        assertTrue(shown.contains("round fruit"));
    }

    /** Save hands the shown meaning on; it shows only with a listener and an entry. */
    @Test
    public void saveHandsShownMeaning() {
        dic.translate("love");
        // Without a save listener the save button stays hidden, even for a word that is found.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_save).getVisibility());

        final List<String> saved = new ArrayList<>();
        dic.setSaveWordListenner(saved::add);
        dic.translate("zzz");
        // With a listener but no entry ("zzz"), the button is still hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_save).getVisibility());
        dic.translate("key");
        ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_save).performClick();
        // For a found word, one click hands the listener the meaning text exactly once.
        assertEquals(1, saved.size());
        assertEquals(text(R.id.dictionary_mean), saved.get(0));
    }
}
