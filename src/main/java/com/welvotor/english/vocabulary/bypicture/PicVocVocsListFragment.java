package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvotor.english.vocabulary.bypicture.adapter.ListVocsAdapter;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;

/**
 * A topic's words ("catID": 0 favourites, -1 new words) with the buttons that start the quiz and
 * the matching game. A tapped word opens the slide show at that word.
 */
public class PicVocVocsListFragment extends Fragment {
    private Long catId;
    private ArrayList<Voc> vocs;
    private ListVocsAdapter adapter;

    public static PicVocVocsListFragment newInstance(Long catId) {
        PicVocVocsListFragment fragment = new PicVocVocsListFragment();
        Bundle args = new Bundle();
        args.putLong("catID", catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catId = getArguments().getLong("catID");
        vocs = PicVocListVocabulariesActivity.datasource.getAllVocsByCat(catId);
        adapter = new ListVocsAdapter(getActivity(), vocs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picvoc_fragment_vocs_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.lvVocs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pager starts at the page saved under "voc_pos_<catId>".
                PicVocListVocabulariesActivity.helper.setIntPref("voc_pos_" + catId, position);
                getFragmentManager().beginTransaction()
                        .replace(R.id.frame_container, PicVocVocPagerFragment.newInstance(catId)).commit();
            }
        });
        return rootView;
    }

    /**
     * Reloads the topic's words, e.g. after a sync; the adapter keeps the same list.
     */
    public void _resetListView() {
        if (adapter == null) return;
        vocs.clear();
        vocs.addAll(PicVocListVocabulariesActivity.datasource.getAllVocsByCat(catId));
        adapter.notifyDataSetChanged();
    }
}
