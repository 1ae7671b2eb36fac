/*
 * Inflates the word layout into this view and keeps its two text lines, so a caller fills both
 * with setText and then shows or hides each one on its own. getWordView hands the word's TextView
 * to the caller.
 */
package com.talronex.english.listening.speaking.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talronex.english.listening.speaking.R;

/**
 * One word of a sentence with its phonetic line above it; either line can be hidden.
 */
public class PhoneticView extends LinearLayout {
    private final TextView tvPhone;
    private final TextView tvWord;

    public PhoneticView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_phonetic, this, true);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvWord = (TextView) findViewById(R.id.tvWord);
    }

    public void setText(String phone, String word) {
        tvPhone.setText(phone);
        tvWord.setText(word);
    }

    public void showPhone() {
        tvPhone.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden line gives up its space and the other line takes its
     * place.
     */
    public void hidePhone() {
        tvPhone.setVisibility(View.GONE);
    }

    public void showWord() {
        tvWord.setVisibility(View.VISIBLE);
    }

    public void hideWord() {
        tvWord.setVisibility(View.GONE);
    }

    public TextView getWordView() {
        return tvWord;
    }
}
