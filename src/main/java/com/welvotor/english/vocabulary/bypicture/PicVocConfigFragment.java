package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;

/**
 * The slide show's settings: seconds per word ("waiting_time") and whether it starts again after
 * the last word ("isRepeat"), kept in the list screen's preferences where the pager reads them.
 * Save goes back to the slide show.
 */
public class PicVocConfigFragment extends Fragment {
    ArrayList<Voc> vocs;
    int position;

    /** For the fragment manager, which builds the fragment again when the screen is recreated. */
    public PicVocConfigFragment() {
    }

    public PicVocConfigFragment(ArrayList<Voc> vocs, int position) {
        this.vocs = vocs;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picvoc_fragment_config, container, false);
        final TrungstormsixHelper helper = PicVocListVocabulariesActivity.helper;
        final EditText waitingTime = (EditText) rootView.findViewById(R.id.waitingTime);
        final CheckBox isRepeat = (CheckBox) rootView.findViewById(R.id.isRepeat);
        // The same defaults as the pager: 20 seconds, repeat on.
        waitingTime.setText(String.valueOf(helper.getIntPref("waiting_time", 20)));
        isRepeat.setChecked(helper.getBoolPref("isRepeat", true));

        rootView.findViewById(R.id.saveConfig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int seconds;
                try {
                    seconds = Integer.parseInt(waitingTime.getText().toString());
                } catch (NumberFormatException e) {
                    seconds = 0;
                }
                if (seconds < 1) {
                    helper.toast("Please enter at least 1 second!");
                    return;
                }
                helper.setIntPref("waiting_time", seconds);
                helper.setBoolPref("isRepeat", isRepeat.isChecked());
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }
}
