package com.welvotor.dictionarylibrary;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes every word of a TextView's text tappable: a tap hands the word to the listener. The text
 * keeps its styling, and punctuation around a word is not part of it.
 */
public class CustomSpanWordUtils {
    // Letters, with apostrophes or hyphens inside a word ("don't", "well-known").
    private static final Pattern WORD = Pattern.compile("\\p{L}+(?:['\u2019-]\\p{L}+)*");

    public static void init(TextView tv, final TranslateWordListenner listener) {
        SpannableString text = new SpannableString(tv.getText());
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            final String word = m.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.translateWord(word);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drawn as the text was: no link colour, no underline.
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(text, TextView.BufferType.SPANNABLE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
