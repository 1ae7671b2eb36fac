/*
 * Gives a ViewPager one word-detail page for each entry of a word list, each page built from the
 * word's id. FragmentStatePagerAdapter saves the state of pages that slide away instead of keeping
 * their fragments, so a long list does not keep every page alive.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailFragment;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;

/**
 * One word screen (PicVocVocDetailFragment) per page of the slide show.
 */
public class VocsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Voc> vocs;

    public VocsPagerAdapter(FragmentManager fm, ArrayList<Voc> vocs) {
        super(fm);
        this.vocs = vocs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the word's id is handed to the fragment.
        return PicVocVocDetailFragment.newInstance(vocs.get(position).getId());
    }

    @Override
    public int getCount() {
        // The list is held by reference, so after it changes, notifyDataSetChanged must be called
        // before the pager reads the new size.
        return vocs.size();
    }
}
