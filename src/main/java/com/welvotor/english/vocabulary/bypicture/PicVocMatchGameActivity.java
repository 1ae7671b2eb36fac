/*
 * Runs a matching game for one topic's words, loaded from the picture-vocabulary database. The
 * pictures keep the database order, while the same Voc objects are shuffled for the word buttons.
 * A picture tap stores the selection in selectedPicture and selectedVoc. _match then compares that
 * selection with the tapped word's Voc. A right pair removes both views and counts left down, and
 * the win message is set when left reaches zero.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Matching game of a topic ("catId"): its pictures on one side, its words shuffled on the other.
 * The player taps a picture, then a word; a right pair is taken off, a wrong one is said. The game
 * is won when no pair is left.
 */
public class PicVocMatchGameActivity extends PicVocBaseActivity {
    PicVocApp app;
    TrungstormsixHelper helper;
    PicVocDataSource datasource;
    LinearLayout pictures, words;
    TextView status;
    /**
     * Highlighted picture, and selectedVoc is its entry; both are null when no picture is selected
     * or after a right pair.
     */
    ImageView selectedPicture;
    Voc selectedVoc;
    /**
     * Pairs still on screen: it starts at the number of words in the topic and drops by one for
     * each right pair.
     */
    int left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_match_game);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        getSupportActionBar().setTitle(R.string.picvoc_match_game);
        // Reuses the shared app object, or creates and publishes one, so that image loading and dp
        // conversion work even when this screen is the first to need them.
        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        } else {
            app = new PicVocApp(getApplication());
            PicVocAppConfig.myApp = app;
        }
        helper = new TrungstormsixHelper(this);
        datasource = new PicVocDataSource(this);
        // The database is prepared first and then opened, and it is closed in onDestroy.
        datasource.createDatabase();
        datasource.open();

        pictures = (LinearLayout) findViewById(R.id.matchPictures);
        words = (LinearLayout) findViewById(R.id.matchWords);
        status = (TextView) findViewById(R.id.matchStatus);

        // A missing "catId" extra gives topic 0.
        ArrayList<Voc> vocs = datasource.getAllVocsByCat(getIntent().getLongExtra("catId", 0L));
        left = vocs.size();
        for (final Voc voc : vocs) {
            final ImageView picture = new ImageView(this);
            // Each picture row is 110 dp high, converted to pixels for this screen.
            picture.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, app.dpiToPx(110, this)));
            picture.setPadding(6, 6, 6, 6);
            app.loadImageToView(picture, voc.getImage(), true, false, false);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous picture's highlight is cleared, so only one picture is marked
                    // at a time.
                    if (selectedPicture != null) selectedPicture.setBackgroundColor(Color.TRANSPARENT);
                    selectedPicture = picture;
                    selectedVoc = voc;
                    picture.setBackgroundResource(R.color.accent);
                }
            });
            pictures.addView(picture);
        }

        // The shuffle happens after the pictures are added, so only the word column is mixed. Each
        // button keeps its own Voc, which _match compares against.
        Collections.shuffle(vocs);
        for (final Voc voc : vocs) {
            final Button word = new Button(this);
            word.setText(voc.getEn());
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _match(voc, word);
                }
            });
            words.addView(word);
        }
    }

    /**
     * With no picture selected, _match only asks for one.
     */
    private void _match(Voc voc, Button word) {
        if (selectedVoc == null) {
            helper.toast("Tap a picture first!");
        } else if (selectedVoc.getId() == voc.getId()) {
            pictures.removeView(selectedPicture);
            words.removeView(word);
            selectedPicture = null;
            selectedVoc = null;
            // For a topic of 5 words, the fifth right pair brings left to 0 and shows the win
            // text.
            left--;
            if (left == 0) status.setText(R.string.picvoc_match_won);
        } else {
            // A wrong pair keeps the selected picture, so the player can try another word without
            // tapping it again.
            helper.toast(getString(R.string.picvoc_match_wrong));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the database opened in onCreate.
        datasource.close();
        super.onDestroy();
    }
}
