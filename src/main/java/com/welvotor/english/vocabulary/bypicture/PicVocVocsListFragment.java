// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;

public class PicVocVocsListFragment extends Fragment {
    public static PicVocVocsListFragment newInstance(Long catId) { return new PicVocVocsListFragment(); }
    public void _resetListView() { }
}
