// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.welvotor.english.vocabulary.bypicture.model.Voc;
import java.util.ArrayList;

public class VocsPagerAdapter extends FragmentStatePagerAdapter {
    public VocsPagerAdapter(FragmentManager fm, ArrayList<Voc> vocs) { super(fm); }
    @Override public Fragment getItem(int position) { return null; }
    @Override public int getCount() { return 0; }
}
