// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import com.welvotor.english.vocabulary.bypicture.model.Voc;
import java.util.ArrayList;

public class PicVocConfigFragment extends Fragment {
    public PicVocConfigFragment(ArrayList<Voc> vocs, int position) { }
}
