/*
 * Shows the words of one category as swipeable pages, with a "current/total" counter, next and
 * previous buttons, timed autoplay and a button that opens a settings screen. onCreate loads the
 * word list and the page last saved for the category, and onCreateView builds the pager and wires
 * the buttons. The page listener, the buttons and the autoplay runnable all share `position` and
 * `size`. nextVoc and prevVoc change `position` and then call setCurrentItem, which fires
 * onPageSelected to redraw the counter. Autoplay reposts itself on `mHandler` until
 * stopRepeatingTask or onDestroyView removes it.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.adapter.VocsPagerAdapter;
import com.welvotor.english.vocabulary.bypicture.animation.ZoomOutPageTransformer;
import com.welvotor.english.vocabulary.bypicture.helper.CommonHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.Random;

public class PicVocVocPagerFragment extends Fragment {

    public final static Long TIME_AD = 4000L;
    FragmentActivity activity;
    CommonHelper myhelper;
    int position;
    TextView sentencesLbl;
    View rootView;
    private ViewPager viewPager;
    private VocsPagerAdapter mAdapter;
    private Long timeClikAd = 0L;
    private InterstitialAd interstitialAd;
    private Handler mHandler;
    PicVocApp app;

    /**
     * Puts the category id in the arguments bundle under "catId", the key onCreate reads back.
     */
    public static PicVocVocPagerFragment newInstance(Long catId) {
        PicVocVocPagerFragment fragment = new PicVocVocPagerFragment();
        Bundle args = new Bundle();
        args.putLong("catId", catId);
        fragment.setArguments(args);
        return fragment;
    }


    private Long catId;
    PicVocDataSource datasource;
    TrungstormsixHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs a host that is a FragmentActivity, because its support fragment manager
        // feeds the pager adapter in onCreateView.
        activity = (FragmentActivity) this.getActivity();
        // Taken from the list activity's static field, so that activity must have set it before
        // this fragment is created; the getIntPref call below depends on it.
        helper = PicVocListVocabulariesActivity.helper;
        if (getArguments() != null) {
            catId = getArguments().getLong("catId");
        }
        // Reuses the list activity's open data source. If there is none, it creates, prepares and
        // opens its own, and any failure there is swallowed.
        datasource = PicVocListVocabulariesActivity.datasource;
        if (datasource == null) {
            try {
                datasource = new PicVocDataSource(getActivity());
                datasource.createDatabase();
                datasource.open();
            } catch (Exception e) {
            }
        }
        // A list handed in through setVars is kept. The database is queried only when the list is
        // missing or empty.
        if (vocs == null || vocs.size() == 0) {
            vocs = datasource.getAllVocsByCat(catId);
        }
        // Always overwrites `position`, even one passed to setVars, with the page the settings
        // button saved for this category.
        position = helper.getIntPref("voc_pos_" + catId);
        // Cached here for the counter and for the wrap arithmetic in nextVoc, and refreshed only
        // by _resetPager.
        size = vocs.size();
        mHandler = new Handler();

        myhelper = new CommonHelper(getActivity());
    }

    /**
     * Must be called before onCreate for the list to be used. The page given here is replaced by
     * the stored one in onCreate.
     */
    public void setVars(ArrayList<Voc> vocs, int pos) {
        this.vocs = vocs;
        this.position = pos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.picvoc_fragment_view_voc, container, false);

        TextView title = rootView.findViewById(R.id.current);
        // The counter is 1-based, so page 0 of 12 words shows "1/12".
        title.setText((position + 1) + "/" + size);

        if (PicVocAppConfig.myApp != null) {
            app = PicVocAppConfig.myApp;
        }

        viewPager = rootView.findViewById(R.id.view_pager);

        // Gets the same list object `vocs`, so _resetPager can refill it in place and then notify
        // this adapter.
        mAdapter = new VocsPagerAdapter(activity.getSupportFragmentManager(), vocs);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Replaces the shared helper with one bound to this activity; "currentPage" records the
        // starting page.
        helper = new TrungstormsixHelper(getActivity());
        helper.setIntPref("currentPage", position);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                TextView current = rootView.findViewById(R.id.current);
                current.setText((pos + 1) + "/" + size);

                position = pos;
                try {
                    Random rng = new Random();
                    // nextInt(100) gives 0 to 99, and only 0 to 15 pass, so about 16 page changes
                    // in 100 try an interstitial. That needs an app from the config and an
                    // attached activity.
                    int rd = rng.nextInt(100);
                    if (app != null && rd < 16 && getActivity() != null) {
                        app.showAdmobInterstitialAd(getActivity(), helper);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        sentencesLbl = rootView.findViewById(R.id.sentencesLbl);

        // next button
        rootView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                nextVoc();
            }
        });

        // prev button
        rootView.findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                prevVoc();
            }
        });

        //play button
        rootView.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // The waiting time is stored in seconds, default 20, and becomes 20000 ms.
                    int time = PicVocListVocabulariesActivity.helper.getIntPref("waiting_time", 20);
                    mInterval = time * 1000;
                } catch (Exception e) {
                }
                final ImageView iv = (ImageView) v;
                if (!isPlaying) {
                    isPlaying = true;
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    // startRepeatingTask calls nextVoc at once, which adds one back. The current
                    // page is therefore shown again first, and the first real step comes after one
                    // interval. From page 0, -1 becomes 0.
                    position--;
                    startRepeatingTask();

                } else {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    stopRepeatingTask();
                    isPlaying = false;
                }

            }
        });

        // config Button click
        rootView.findViewById(R.id.config).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The settings screen receives the list and the page now shown.
                PicVocConfigFragment configFragment = new PicVocConfigFragment(vocs, position);
                try {
                    // Saved under the per-category "voc_pos_<catId>" that onCreate reads, so
                    // coming back from the settings shows this page again.
                    PicVocListVocabulariesActivity.helper.setIntPref("voc_pos_" + catId, position);
                } catch (Exception e) {
                }
                // Replacing this fragment destroys its view, and onDestroyView then cancels any
                // pending autoplay step.
                getFragmentManager().beginTransaction().replace(R.id.frame_container,
                        configFragment).commit();
            }
        });

        return rootView;
    }

    Boolean isPlaying = false;
    private int mInterval = 8000; // 8 seconds by default, can be changed later
    /**
     * Posts the next run before advancing. When nextVoc stops playback at the end, its
     * removeCallbacks also cancels this just-posted run; in the other order the repost would
     * survive the stop.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(mStatusChecker, mInterval);
            nextVoc();
        }
    };

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Also resets the play icon, because nextVoc can stop playback without the button being
        // pressed.
        final ImageView iv = (ImageView) rootView.findViewById(R.id.play);
        iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        mHandler.removeCallbacks(mStatusChecker);
        isPlaying = false;
    }

    private void nextVoc() {
        // sang bai tiep
        position++;
        Boolean isRepeat = false;
        try {
            // The default is true, so a missing preference keeps looping. If the static helper is
            // null, the exception leaves isRepeat false.
            isRepeat = PicVocListVocabulariesActivity.helper.getBoolPref("isRepeat", true);
        } catch (Exception e) {

        }
        //neu la lan cuoi ma khong lap lai thi stop
        if (position == size && !isRepeat) {
            stopRepeatingTask();
        }
        // The page wraps to the first item even when not repeating. For example, size 10 and
        // position 9: position becomes 10, playback stops, and 10 % 10 = 0. An empty topic stays
        // on 0.
        position = size > 0 ? position % size : 0;
        viewPager.setCurrentItem(position);

    }

    private void prevVoc() {
        // lui lai, neu dang o dau thi sang bai cuoi cung
        position--;
        if (position < 0) {
            // Wraps backwards using the list's own size: with 10 words, page 0 goes to 9.
            position = vocs.size() - 1;
        }
        viewPager.setCurrentItem(position);

    }

    ArrayList<Voc> vocs;
    /**
     * Stays 1 until onCreate reads the real list size.
     */
    int size = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a queued step would call setCurrentItem on a pager whose view is gone.
        mHandler.removeCallbacks(mStatusChecker);
    }

    private void _unmuteSound() {
        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private void _muteSound() {
        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    /**
     * Reloads the category's words. When `datasource` is null, the NullPointerException branch
     * opens a temporary source, reads, closes it and leaves the field null, so later calls take
     * that branch again.
     */
    public void _resetPager() {
        ArrayList<Voc> vocs2; // the array that will hold the new data

        try {
            vocs2 = datasource.getAllVocsByCat(this.catId);
        } catch (NullPointerException e) {
            datasource = new PicVocDataSource(getActivity());
            datasource.open();
            vocs2 = datasource.getAllVocsByCat(this.catId);
            datasource.close();
            datasource = null;
        }
        // Refilled in place so the adapter, which holds this same list, sees the new items.
        if (vocs != null) {
            vocs.clear();
            vocs.addAll(vocs2);
        } else {
            vocs = vocs2;
        }

        mAdapter.notifyDataSetChanged();

        size = vocs.size();
        TextView current = rootView.findViewById(R.id.current);
        // Caps the shown page at the new total. If 12 words shrink to 8 while on page 11, it shows
        // "8/8".
        current.setText(Math.min((position + 1), size) + "/" + size);
    }

}
