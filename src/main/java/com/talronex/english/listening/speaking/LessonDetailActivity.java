/*
 * Shows one stored lesson as a scrolling list of sentence rows beside an audio player, and
 * highlights the row whose time window contains the current playback position. onCreate loads the
 * lesson by the id passed in the intent, reads the display toggles from preferences, builds one
 * row per sentence through _addSubs and getPhonetic, then registers a listener that follows
 * playback. The fields _previousSub and _pausedSub hold row indexes shared between that listener
 * and the per-row play buttons, which relies on each row in _subLayout sitting at the same index
 * as its sentence. changeDisplay flips a toggle, saves it and reapplies visibility to every row
 * through showHideSentence.
 */
package com.talronex.english.listening.speaking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.flexbox.FlexboxLayout;
import com.talronex.english.listening.speaking.entities.DaoSession;
import com.talronex.english.listening.speaking.entities.Language;
import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.entities.LessonDao;
import com.talronex.english.listening.speaking.entities.Sentence;
import com.talronex.english.listening.speaking.helper.Encryption;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;
import com.talronex.english.listening.speaking.views.AudioHelper;
import com.talronex.english.listening.speaking.views.PhoneticView;
import com.talronex.english.listening.speaking.views.PlayAudioView;
import com.talronex.english.listening.speaking.views.SubPlayerListener;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LessonDetailActivity extends AppCompatActivity implements TranslateWordListenner {

    TrungstormsixHelper helper;
    LessonDao lessonDao;
    PlayAudioView playAudioView;
    DaoSession daoSession;

    Long lessonId;

    Language language;
    Lesson lesson;

    List<Sentence> sentences;
    App app;
    TextView tvTitle;

    DictionaryDialogGlobe dialog;

    private boolean showPhonetic = false, showTranslate = false, showSub = true;

    private LinearLayout _subLayout;
    /**
     * _previousSub is the row currently highlighted by playback or a tap, -1 when none; _pausedSub
     * is the row whose own button paused the audio, -1 otherwise; _subViewHeight is the visible
     * height of the scroll area used to decide when to scroll.
     */
    private int _sub_length = 0, _pausedSub = -1, _subViewHeight = 0, _previousSub = -1;
    /**
     * Speaker character of the previous row built; a change switches the row layout.
     */
    private String prevChar = "";

    ImageView imgFav;
    String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lesson_detail);

        tvTitle = (TextView) findViewById(R.id.title);
        helper = new TrungstormsixHelper(this);
        app = (App) getApplication();
        daoSession = app.getDaoSession();
        lessonDao = daoSession.getLessonDao();

        Intent intent = getIntent();
        // Without the extra, the lesson with id 2 is loaded.
        lessonId = intent.getLongExtra("lessonId", 2);

        lang = TrungstormsixHelper.getStringPref("language", Language.Vietnamese.toString());
        // valueOf throws if the saved preference string is not the name of a Language constant.
        language = Language.valueOf(lang);

        // The lesson is dereferenced directly below, so the id must match a stored row.
        lesson = lessonDao.load(lessonId);

        sentences = lesson.getSentences();

        setTitle();

        playAudioView = new PlayAudioView(this);
        // The player must exist before _addSubs, because every row's play button calls it.
        playAudioView._init(helper, lesson);
        LinearLayout layoutAudioControl = (LinearLayout) findViewById(R.id.audioControlWrapper);
        layoutAudioControl.removeAllViews();
        layoutAudioControl.addView(playAudioView);

        showPhonetic = helper.getBooleanPref("showPhonetic", false);
        showTranslate = helper.getBooleanPref("showTranslate", false);
        showSub = helper.getBooleanPref("showSub", true);

        imgFav = (ImageView) findViewById(R.id.imgFav);

        if(lesson.getFav())
            imgFav.setImageResource(R.drawable.icon_fav_circle);
        else
            imgFav.setImageResource(R.drawable.icon_fav_circle_outline);

        // Rows are built after the toggles are read, so their initial visibility follows the saved
        // preferences.
        _addSubs();

        playAudioView.setOnSubPlayerListener(new SubPlayerListener() {
            @Override
            public void onDurationChang(int pos) {
                // Scans every sentence for the one whose window, start*100 to end*100, strictly
                // contains pos; for start 12 and end 15 that is any pos between 1200 and 1500
                // exclusive.
                int total = sentences.size();
                for (int i = 0; i < total; i++) {

                    try {
                        // Recomputed on each callback because the views are measured only after
                        // layout; 30 is kept as a margin, and 250 is used when any of the views is
                        // missing.
                        int fh = findViewById(R.id.sentenceWrapper).getHeight(); // height of the layout
                        int _scvTopPos = findViewById(R.id.scrv_subs_wrap).getTop(); // top position of the scroll view
                        _subViewHeight = fh - _scvTopPos - findViewById(R.id.bottomController).getHeight() - 30; // visible height for the subtitles

                    } catch (Exception e) {
                        _subViewHeight = 250;
                    }
                    try {
                        if ((sentences.get(i).getStart() * 100) < pos && (sentences.get(i).getEnd() * 100) > pos) {
                            // Only on entering a new sentence is the old row cleared, the new row
                            // selected and the scroll checked; while pos stays in the same
                            // sentence the else branch just re-asserts the selected state and
                            // pause icon.
                            if (_previousSub != i) {
                                if (_previousSub != -1) {
                                    RelativeLayout rl = (RelativeLayout) _subLayout.getChildAt(_previousSub);
                                    rl.setSelected(false);
                                    ((ImageView) rl.findViewById(R.id.imgSentencePlay)).setImageResource(R.drawable.icon_play_white);
                                }

                                final ScrollView scrv = (ScrollView) findViewById(R.id.scrv_subs_wrap);
                                RelativeLayout rl = (RelativeLayout) _subLayout.getChildAt(i);
                                rl.setSelected(true);

                                // only when a next sentence exists
                                if ((i + 1) < total) {
                                    RelativeLayout nextRl = (RelativeLayout) _subLayout.getChildAt(i + 1);
                                    Log.v("height", "height: " + rl.getTop() + " scroll: " + scrv.getScrollY() + " bottom: " +  (scrv.getScrollY() + _subViewHeight));
                                    // Scrolls the current row to the top when it lies above the
                                    // viewport or the next row starts below its bottom; with
                                    // scrollY 400 and height 600, a next row at 1100 exceeds 1000
                                    // and triggers the scroll.
                                    if (rl.getTop() < scrv.getScrollY() || nextRl.getTop() > (scrv.getScrollY() + _subViewHeight)) {
                                        scrv.scrollTo(0, rl.getTop());
                                    }
                                }

                                ((ImageView) rl.findViewById(R.id.imgSentencePlay)).setImageResource(R.drawable.ic_pause_sentence);
                                _previousSub = i;

                            } else {
                                if (_previousSub != -1) {
                                    RelativeLayout rl = (RelativeLayout) _subLayout.getChildAt(_previousSub);

                                    rl.setSelected(true);
                                    ((ImageView) rl.findViewById(R.id.imgSentencePlay)).setImageResource(R.drawable.ic_pause_sentence);
                                }

                            }
                        }
                    }catch (Exception ex){
                        // A failure for one sentence is printed and shown as a toast, and the loop
                        // goes on with the next sentence.
                        ex.printStackTrace();
                        helper.toast(ex.getMessage());
                    }

                }
            }

            @Override
            public void onPause() {
                // Pause and completion only reset the row's look; _previousSub keeps its value, so
                // resuming inside the same sentence goes through the else branch above.
                if (_previousSub != -1) {
                    RelativeLayout rl = (RelativeLayout) _subLayout.getChildAt(_previousSub);
                    rl.setSelected(false);
                    ((ImageView) rl.findViewById(R.id.imgSentencePlay)).setImageResource(R.drawable.icon_play_white);
                }
            }

            @Override
            public void onComplete() {
                if (_previousSub != -1) {
                    RelativeLayout rl = (RelativeLayout) _subLayout.getChildAt(_previousSub);
                    rl.setSelected(false);
                    ((ImageView) rl.findViewById(R.id.imgSentencePlay)).setImageResource(R.drawable.icon_play_white);
                }
            }
        });

        if(helper.isShowAd()){
            app._loadBanner(this, helper);
        }

        if(helper.isShowPopup() && (new Random().nextInt(100)) < 32)
            app.showAdmobInterstitialAd(this, helper);

        // Created here; translateWord and openTranslateBrowser recreate it if it is null.
        dialog = new DictionaryDialogGlobe(this);

    }

    /**
     * Dispatches on the clicked view's id: the favourite icon toggles and saves the lesson's fav
     * flag, each display icon flips its flag and saves it under the key read in onCreate, and any
     * other view only reapplies visibility.
     */
    public void changeDisplay(View v){
        switch (v.getId()) {
            case R.id.imgFav:

                lesson.setFav(!lesson.getFav());
                lessonDao.update(lesson);

                if(lesson.getFav())
                    imgFav.setImageResource(R.drawable.icon_fav_circle);
                else
                    imgFav.setImageResource(R.drawable.icon_fav_circle_outline);

                break;
            case R.id.imgShowPhonetic:
                showPhonetic = !showPhonetic;
                helper.setBooleanPref("showPhonetic", showPhonetic);
                showHideSentence();
                break;
            case R.id.imgShowSub:
                showSub = !showSub;
                helper.setBooleanPref("showSub", showSub);
                showHideSentence();
                break;
            case R.id.imgShowTranslate:
                showTranslate = !showTranslate;
                helper.setBooleanPref("showTranslate", showTranslate);
                showHideSentence();
                break;
            default:
                showHideSentence();
                break;
        }
    }

    private void setTitle(){
        // Titles are stored encrypted and decrypted before display.
        tvTitle.setText(Encryption.Companion.decryptDefault(lesson.getTitle()));
    }

    private void showHideSentence(){
        // Walks rows by index, so it needs one row per sentence in the same order as built by
        // _addSubs.
        int total = sentences.size();
        for (int i = 0; i < total; i++) {
            RelativeLayout rl = (RelativeLayout) _subLayout.getChildAt(i);

            if(showTranslate){
                rl.findViewById(R.id.tvTranslate).setVisibility(View.VISIBLE);
            } else {
                rl.findViewById(R.id.tvTranslate).setVisibility(View.GONE);
            }

            // Runs after the lines above and decides the final visibility of tvTranslate and the
            // translate icon.
            _showHideTranslate((TextView) rl.findViewById(R.id.tvTranslate), (ImageView) rl.findViewById(R.id.imgGGTranslate));

            FlexboxLayout flPhonetic = (FlexboxLayout) rl.findViewById(R.id.flPhonetic);
            int childCount = flPhonetic.getChildCount();

            for (int id = 0; id < childCount; id++){
                PhoneticView pv = (PhoneticView) flPhonetic.getChildAt(id);

                if(showPhonetic)
                    pv.showPhone();
                else
                    pv.hidePhone();

                // Word text follows showSub independently of whether the phonetic line is shown.
                if(!showSub)
                    pv.hideWord();
                else
                    pv.showWord();
            }

        }
    }

    /**
     * Builds one row per sentence, with its translation, phonetic words, recorder and a play
     * button that plays just that sentence.
     */
    private void _addSubs() {
        _subLayout = (LinearLayout) findViewById(R.id.linear_subs);
        try {
            int fh = findViewById(R.id.sentenceWrapper).getHeight(); // height of the layout
            int _scvTopPos = findViewById(R.id.scrv_subs_wrap).getTop(); // top position of the scroll view
            // In onCreate the views are usually not measured yet, so these heights can be 0; the
            // listener recomputes the value during playback.
            _subViewHeight = fh - _scvTopPos - findViewById(R.id.bottomController).getHeight(); // visible height for the subtitles
            Log.v("heigh", " _subViewHeight: "+_subViewHeight + " fh:"+ fh + " scrt:"+_scvTopPos + " btctr:" + findViewById(R.id.bottomController).getHeight());
        } catch (Exception e) {
            _subViewHeight = 250;
        }
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        _sub_length = sentences.size();

        // c starts at -1 and grows at each speaker change, so rows alternate layouts per speaker:
        // speakers A, A, B, A give layouts 1, 1, 2, 1.
        for (int j = 0, c = -1; j < _sub_length; j++) {
            Sentence sentence = sentences.get(j);

            if(!prevChar.equals(sentence.getCharacter())) {
                c++;
                prevChar = sentence.getCharacter();
            }

            View itemView = mInflater.inflate((c % 2 == 0) ? R.layout.item_sentence1 : R.layout.item_sentence2, _subLayout, false);

            // The window is widened by one unit on each side and scaled by 100, with start clamped
            // at 0: start 12 and end 15 give 1100 and 1600.
            final int start = Math.max(0, sentence.getStart() - 1) * 100;
            final int subEnd = Math.max(0, sentence.getEnd() + 1) * 100;

            TextView tvTranslate = (TextView) itemView.findViewById(R.id.tvTranslate);

            // load the translation for the current language
            if(language.getTranslate(sentence) != null && language != Language.English && language.getTranslate(sentence).length() > 2){
                tvTranslate.setText(Encryption.Companion.decryptDefault(language.getTranslate(sentence)));
            }

            FlexboxLayout flPhonetic = (FlexboxLayout) itemView.findViewById(R.id.flPhonetic);

            // Index 1 of the result, the plain sentence text, feeds the web translation and the
            // recorder.
            final String[] sentenceText = getPhonetic(flPhonetic, Encryption.Companion.decryptDefault(sentence.getPhonetic()));

            (itemView.findViewById(R.id.imgGGTranslate)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTranslateBrowser(sentenceText[1]);
                }
            });

            // Sets up the row's recording, with a file name derived from the sentence id.
            new AudioHelper(this, itemView, sentence.getId() + "_record.mp3", helper, sentenceText[1]);

            _showHideTranslate(tvTranslate, (ImageView) itemView.findViewById(R.id.imgGGTranslate));

            ImageView imgPlaySentence = (ImageView) itemView.findViewById(R.id.imgSentencePlay);

            // Rows are appended in sentence order, so child j of _subLayout is sentence j, which
            // the playback listener relies on.
            _subLayout.addView(itemView);
            final int finalI = j;

            imgPlaySentence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seeks to start with a pause point at subEnd when the row is not selected, so
                    // only this sentence plays; starts playback if stopped, or pauses it if this
                    // selected row is tapped while playing.
                    RelativeLayout rl = (RelativeLayout) v.getParent();
                    Log.v("selected", "selected"+rl.isSelected());
                    if (playAudioView == null) {
                        return;
                    }

                    if (rl != null && !rl.isSelected() && playAudioView != null) {
                        playAudioView.seekTo(start);

                        playAudioView.setPause(subEnd);
                    }

                    if (!playAudioView.isPlaying()) {
                        _previousSub = finalI;
                        playAudioView.play(start);

                        // Clears the highlight of the row paused earlier before this row is
                        // selected.
                        if(_pausedSub != -1){
                            ((RelativeLayout) _subLayout.getChildAt(_pausedSub)).setSelected(false);
                            _pausedSub = -1;
                        }

                        rl.setSelected(true);
                    } else {
                        if (rl.isSelected()){
                            playAudioView.pauseMp3();
                            _pausedSub = _previousSub;
                        }
                    }


                }
            });

        }
    }

    /**
     * With translations on, shows the text when the language is not English and a translation
     * exists, else the translate icon; with them off, hides both.
     */
    private void _showHideTranslate(TextView tvTranslate, ImageView imgGGTranslate){
        if(showTranslate){
            if(language == Language.English || tvTranslate.getText().toString().isEmpty()){
                imgGGTranslate.setVisibility(View.VISIBLE);
                tvTranslate.setVisibility(View.GONE);
            } else {
                tvTranslate.setVisibility(View.VISIBLE);
                imgGGTranslate.setVisibility(View.GONE);
            }
        } else {
            tvTranslate.setVisibility(View.GONE);
            imgGGTranslate.setVisibility(View.GONE);
        }
    }

    /**
     * Braces group characters into one item and every other character is its own item; an item
     * "phone|word" splits at its first bar. "{a|A} {b|B}" gives items "a|A", " " and "b|B" and
     * returns ["ab", "AB"], since items without a bar are displayed but not appended; text after
     * an unclosed '{' is not added.
     */
    public String[] getPhonetic(FlexboxLayout flPhonetic, String phonetic){
        List<String> pros = new ArrayList<>();

        String group = "";
        boolean inGroup = false;
        for (int i = 0, len = phonetic.length(); i < len; i++) {

            if(phonetic.charAt(i) == '{'){
                inGroup = true;
                continue;
            }

            if (phonetic.charAt(i) == '}') {
                pros.add(group);
                group = "";
                inGroup = false;
            } else {
                if (inGroup) {
                    group += phonetic.charAt(i);
                } else {
                    pros.add(String.valueOf(phonetic.charAt(i)));
                }
            }
        }

        StringBuilder phoneticText =  new StringBuilder();
        StringBuilder sentenceText =  new StringBuilder();
        for(int i = 0; i < pros.size(); i++){
            PhoneticView pv = new PhoneticView(this);

            String item = pros.get(i);
            int index = item.indexOf("|");
            if(index >= 0) {
                String phone = item.substring(0, index);
                phoneticText.append(phone);

                String word = item.substring(index + 1, item.length());
                sentenceText.append(word);

                pv.setText(phone, word);
            } else {
                pv.setText(item, item);
            }

            if (showPhonetic) {
                pv.showPhone();
            } else {
                pv.hidePhone();
            }

            if(!showSub)
                pv.hideWord();
            else
                pv.showWord();

            flPhonetic.addView(pv);

            // Passes this activity, which implements the library's word listener, so tapping a
            // word reaches translateWord.
            CustomSpanWordUtils.init(pv.getWordView(), this);
        }

        return new String[]{phoneticText.toString(), sentenceText.toString()};
    }

    @Override
    public void translateWord(String word) {
        if(dialog == null){
            dialog = new DictionaryDialogGlobe(this);
        }
        // Shows the dictionary dialog for the tapped word.
        dialog.translate(word);
    }

    @Override
    public void finish() {
        if(helper.isShowAd())
            app._reloadFaceBanner();
        super.finish();
    }

    public void openTranslateBrowser(String text){
        if(dialog == null){
            dialog = new DictionaryDialogGlobe(this);
        }

        // The dialog's chosen language is the translation target.
        String lang = dialog.getLang();

        // With no target language or English, the dictionary is opened on a sample word so the
        // user can pick a language, and nothing is launched.
        if(lang == null || lang.isEmpty() || "en".equals(lang)) {
            translateWord("love");
            helper.toast("Please select your mother language");
            return;
        }

        switch (lang){
            case "zh":
            case "nan":
                // Both codes map to one target code; the fall-through only reaches break.
                lang = "zh-Cn";
            default:
                break;
        }

        if(AppConfig.googleLanguages.contains(lang)){
            // Opens the web translator in a Custom Tab from English to the target, with the text
            // URI-encoded.
            Uri uri = Uri.parse("https://translate.google.com/?sl=en&tl="+lang+"&text="+Uri.encode(text)+"&op=translate");

            CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
            intent.launchUrl(this, uri);
        } else {
            helper.toast("The language is not supported. So sorry for this!");
        }
    }
}
