/*
 * Fills rows of a word list with a picture, the English word rendered as HTML, a like count, a
 * "new" badge, a like heart and five stars. Each picture comes from a local images folder through
 * Picasso. If the file is absent, Ion loads it from the network into the row and then downloads it
 * again to that file, so later binds read it locally. Tapping the heart flips the like in the
 * model and in the shared data source and, when online, syncs it, and the sync callback updates
 * the row's count. The star and picture views are held in fields that every getView call rebinds,
 * so they point at the row being bound most recently.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.english.vocabulary.bypicture.PicVocListVocabulariesActivity;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.listener.SyncLikeFinishListener;
import com.welvotor.english.vocabulary.bypicture.model.Voc;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ListVocsAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Voc> vocs;
    private LayoutInflater inflater;
    PicVocDataSource datasource;
    /**
     * These hold views of the row being bound and are overwritten on each getView, so they are
     * valid only during that call.
     */
    ImageView like, imageView, imgStart1, imgStart2, imgStart3, imgStart4, imgStart5;
    List<ImageView> imgs;

    public ListVocsAdapter(Activity activity, ArrayList<Voc> vocs) {
        this.activity = activity;
        this.vocs = vocs;
        // Shared with the list activity; like clicks write through it.
        datasource = PicVocListVocabulariesActivity.datasource;

    }

    @Override
    public int getCount() {
        return this.vocs.size();

    }

    @Override
    public Object getItem(int location) {
        return vocs.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looked up again on every bind because rows are recycled and the fields must point at the
     * current row's views.
     */
    public void BindView(View convertView) {
        imgStart1 = (ImageView) convertView.findViewById(R.id.imgStart1);
        imgStart2 = (ImageView) convertView.findViewById(R.id.imgStart2);
        imgStart3 = (ImageView) convertView.findViewById(R.id.imgStart3);
        imgStart4 = (ImageView) convertView.findViewById(R.id.imgStart4);
        imgStart5 = (ImageView) convertView.findViewById(R.id.imgStart5);
        imageView = (ImageView) convertView.findViewById(R.id.imgIntro);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.picvoc_list_group, null);
        BindView(convertView);

        // A slight 3-degree turn about the view's centre, used by Ion as both the load and the
        // entry animation.
        RotateAnimation mRnAnimate = new RotateAnimation(0f, 3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Makes sure the folder exists so Ion can write the downloaded file into it.
        String savePath = TrungstormsixHelper.getFileDir(activity) + "/images/";
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //Xóa đuôi new
        String imageName = vocs.get(position).getImage().replace("new/", "");
        String path = TrungstormsixHelper.getFileDir(activity) + "/images/" + imageName;
        File imageFile = new File(path);
        // Clears a recycled row's old picture before the asynchronous load replaces it.
        imageView.setImageResource(R.drawable.ic_loading);
        // A one-element array, because the anonymous callback can capture only effectively final
        // locals. Picasso reports asynchronously, so by the check below the flag is normally still
        // false, and the file's existence decides.
        final boolean[] isLoadedBitmap = {false};
        try {
            if (imageFile.exists()) {
                //lay kich thuot man hinh
                int columnWidth;
                try {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    // A third of the screen width, with height 1.3 times that: a width of 1080
                    // gives 360 by 468.
                    columnWidth = size.x / 3;
                } catch (Exception e) {
                    columnWidth = 250;
                }
                Picasso.get()
                        .load(imageFile) // Local image resource
                        .placeholder(R.drawable.ic_loading)
                        .resize(columnWidth, (int) (columnWidth * 1.3))
                        .centerInside()
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                isLoadedBitmap[0] = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                isLoadedBitmap[0] = false;
                                //xoa di
                                imageFile.delete();
                            }
                        });
            }
            // The network path runs only when no local file exists.
            if (!isLoadedBitmap[0] && !imageFile.exists()) {
                Ion.with(activity)
                        .load("http://images.example/image/picvoc/" + vocs.get(position).getImage())
                        .withBitmap()
                        .placeholder(R.drawable.ic_loading)
                        .error(R.drawable.ic_no_wifi)
                        // to be used for placeholders
                        .animateLoad(mRnAnimate)
                        // when the image is about to load (which will be at some point in the future,
                        // depending on network and queues) this optional animation will be run.
                        // this can be a Transformation or an Animation.
                        .animateIn(mRnAnimate)
                        // when the image is loaded, this optional animation will be run.
                        // this can be a Transformation or an Animation.
                        .intoImageView(imageView)
                        .setCallback(new FutureCallback<ImageView>() {
                            @Override
                            public void onCompleted(Exception e, ImageView result) {
                                // Runs once the picture is shown, whether or not that load failed,
                                // and fetches the same image again into imageFile for local reuse.
                                Ion.with(activity)
                                        .load("http://images.example/image/picvoc/" + vocs.get(position).getImage())
                                        .write(imageFile)
                                        .setCallback(new FutureCallback<File>() {
                                            @Override
                                            public void onCompleted(Exception e, File file2) {
                                                // Downloaded and saved image file

                                            }

                                        });
                            }
                        });
            }
        } catch (Exception e) {
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        lblListHeader.setText(Html.fromHtml(vocs.get(position).getEn()));

        final TextView tvNumbLike = convertView.findViewById(R.id.tvNumbLike);
        // A zero count hides the label, so recycled rows don't keep an old number.
        if (vocs.get(position).getNumbLike() > 0) {
            tvNumbLike.setVisibility(View.VISIBLE);
            tvNumbLike.setText(vocs.get(position).getNumbLike() + "");
        } else {
            tvNumbLike.setVisibility(View.GONE);
        }

        final ImageView imgNew = convertView.findViewById(R.id.imgNew);
        // Hidden first, so a word with no date or an unparsable one shows no badge left from the
        // row's previous word.
        imgNew.setVisibility(View.GONE);
        try {
            //neu la tu moi
            if (vocs.get(position).getUpdated() != null) {
                // Parsed as "yyyy-MM-dd HH:mm:ss". The badge shows only when this date is after
                // the activity's newDate. A null newDate ends in the NullPointerException
                // branch, which hides the badge.
                Date updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vocs.get(position).getUpdated());
                // Throws if the list activity's newDate is null; that exception is caught below.
                if (updatedAt.after(PicVocListVocabulariesActivity.newDate)) {
                    imgNew.setVisibility(View.VISIBLE);
                } else {
                    imgNew.setVisibility(View.GONE);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();

        } catch (NullPointerException e) {
            imgNew.setVisibility(View.GONE);
        }
        like = (ImageView) convertView.findViewById(R.id.like);
        // Draws the stored like state, because a recycled row may show the previous word's heart.
        setImage(like, vocs.get(position).getLike());
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the like and saves it. It redraws `v` rather than the `like` field,
                // because by the time of the click that field may point at another row.
                vocs.get(position).setLike(!vocs.get(position).getLike());
                datasource.updateLike(vocs.get(position).getId(), vocs.get(position).getLike());
                setImage((ImageView) v, vocs.get(position).getLike());
                TrungstormsixHelper helper = new TrungstormsixHelper(activity);
                if (helper.isInternetConnected()) {
                    //danh dau chua dong bo
                    vocs.get(position).setIsSync(0);

                    // Sends the new state as 1 for liked and 0 for not liked.
                    TrungstormsixHelper.syncLike(activity, vocs.get(position).getId(), vocs.get(position).getLike() ? 1 : 0, datasource, new SyncLikeFinishListener() {
                        @Override
                        public void onCompleteListener(int numbLike) {
                            vocs.get(position).setIsSync(1);
                            vocs.get(position).setNumbLike(numbLike);
                            tvNumbLike.setVisibility(numbLike > 0 ? View.VISIBLE : View.GONE);
                            tvNumbLike.setText(numbLike + "");
                        }
                    });
                }
            }
        });


        TrungstormsixHelper helper = new TrungstormsixHelper(activity);
        imgs = Arrays.asList(imgStart1, imgStart2, imgStart3, imgStart4, imgStart5);
        // Stored per word id, with -1 when absent. The increment maps -1 to 0 and 0 to 1, so an
        // unrated word shows no stars and a stored 0 shows one.
        int stars = helper.getIntPref(vocs.get(position).getId() + "_stars", -1);
        if (stars <= 0) stars++;
        setStars(stars);

        return convertView;
    }

    /**
     * Caps the value at 5, then turns off the stars from index `stars` to 4 and turns on 0 to
     * `stars`-1. For 3, indices 3 and 4 are off and 0 to 2 are on. It expects `stars` not to be
     * negative, since it is used as a list index.
     */
    public void setStars(int stars) {
        stars = Math.min(stars, 5);
        int i = 0;
        for (i = stars; i < 5; i++) {
            imgs.get(i).setImageResource(R.drawable.ic_favorate_off);
        }
        for (i = 0; i < stars; i++) {
            imgs.get(i).setImageResource(R.drawable.ic_favorate_on);
        }
    }

    /**
     * Draws a 35 dp heart: the filled heart in the secondary text colour when liked, the outlined
     * heart in white otherwise.
     */
    private void setImage(ImageView image, boolean like) {
        IconicsDrawable iconicsDrawable = new IconicsDrawable(activity)
                .sizeDp(35);
        if (like) {
            image.setImageDrawable(iconicsDrawable.icon(FontAwesome.Icon.faw_heart2)
                    .color(activity.getResources().getColor(R.color.secondary_text_picvoc)));
        } else {
            image.setImageDrawable(iconicsDrawable.icon(FontAwesome.Icon.faw_heart).color(Color.WHITE));
        }
    }
}
