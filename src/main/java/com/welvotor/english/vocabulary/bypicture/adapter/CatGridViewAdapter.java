package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.util.List;

/**
 * Topic tiles: picture and title. A real topic (id > 0) whose words are not downloaded yet offers
 * a button that downloads them through the home screen's _syncVocs.
 */
public class CatGridViewAdapter extends BaseAdapter {
    private Activity activity;
    private List<PicVocCat> cats;

    public CatGridViewAdapter(Activity activity, List<PicVocCat> cats) {
        this.activity = activity;
        this.cats = cats;
    }

    @Override
    public int getCount() {
        return cats.size();
    }

    @Override
    public Object getItem(int position) {
        return cats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.picvoc_item_cat, parent, false);
        }
        final PicVocCat cat = cats.get(position);
        ((TextView) convertView.findViewById(R.id.catTitle)).setText(cat.getTitle());

        ImageView image = (ImageView) convertView.findViewById(R.id.catImage);
        if (cat.getIntro_img() != null && !cat.getIntro_img().isEmpty()) {
            // No full-screen opening here: a tap on the picture opens the topic.
            PicVocAppConfig.myApp.loadImageToView(image, cat.getIntro_img(), true, false, false);
        } else {
            image.setImageResource(R.drawable.ic_loading);
        }

        View download = convertView.findViewById(R.id.catDownload);
        // Asked of the database on each bind: the topic's cached getVocs() list is not refilled by
        // a download.
        if (cat.getId() > 0 && PicVocAppConfig.myApp.getDaoSession().getPicVocVocDao()
                ._queryPicVocCat_Vocs(cat.getId()).isEmpty()) {
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // _syncVocs asks in the dictionary language when one is set, else in this one.
                    ((PicVocMainActivityPicVoc) activity)._syncVocs(cat.getId(), cat.getTitle(), "en");
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            download.setVisibility(View.GONE);
        }
        return convertView;
    }
}
