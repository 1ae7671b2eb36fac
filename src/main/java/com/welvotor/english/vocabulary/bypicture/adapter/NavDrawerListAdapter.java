/*
 * Fills each row of the navigation drawer with an item's icon resource and title, reusing a
 * recycled row when one is given. A private helper shows a category picture. It prefers a local
 * file through Picasso. Failing that, when online, it saves the picture with Ion and displays the
 * remote copy through Picasso at the same time. With neither, it shows the launcher icon.
 */
package com.welvotor.english.vocabulary.bypicture.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.NavDrawerItem;
import com.welvotor.english.vocabulary.bypicture.model.TypeData;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NavDrawerItem> navDrawerItems;

    /**
     * Keeps the caller's list itself, so later changes to that list change what getCount and
     * getView report.
     */
    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems){
        this.mContext = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();}	@Override

    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }	@Override

    public long getItemId(int position) {
        return position;
    }	@Override

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given, so every row has the same layout and both
        // views always exist.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.picvoc_item_list_drawer, null);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

        imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
        txtTitle.setText(navDrawerItems.get(position).getTitle());

        return convertView;
    }

    private void getImg(TypeData typeData, ImageView img) {
        // A category without an image name leaves the view untouched.
        if (typeData.getImg() == null) return;
        String savePath = TrungstormsixHelper.getFileDir(mContext) + "/images/picvoc/cat";
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //Xóa đuôi new
        String imageName = typeData.getImg().replace("new/", "");
        String path = TrungstormsixHelper.getFileDir(mContext) + "/images/" + imageName;
        File imageFile = new File(path);
        // The loading drawable stays until one of the branches below replaces it.
        img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_loading));
        try {
            if (imageFile.exists()) {

                // A local file is used first, scaled to fill the view and cropped at the centre,
                // with the launcher icon on error.
                Picasso.get()
                        .load(imageFile) // Local image resource

                        .placeholder(R.drawable.ic_loading)
                        .error(R.mipmap.ic_launcher)
                        .fit()
                        .centerCrop()
                        .into(img);
            } else if (TrungstormsixHelper.isInternetConnected(mContext)) {
                // The save to disk and the Picasso display below are separate requests, so the
                // picture shows without waiting for the file write; the saved copy serves later
                // calls.
                Ion.with(mContext)
                        .load("http://images.example/image/" + typeData.getImg())

                        .write(imageFile)
                        .setCallback(new FutureCallback<File>() {
                            @Override
                            public void onCompleted(Exception e, File file) {
                                // Downloaded and saved image file
                                if (e != null) {
                                    // A failed save is only logged, so the next call takes the
                                    // download path again.
                                    Log.e("catImg", e.getMessage() + e.toString());
                                }

                            }

                        });
                Picasso.get()
                        .load("http://images.example/image/" + typeData.getImg())
                        .placeholder(R.drawable.ic_loading)
                        .error(R.mipmap.ic_launcher)
                        .fit()
                        .centerCrop()
                        .into(img);
            } else {
                // When offline with no saved file, the launcher icon is shown.
                Picasso.get()
                        .load(R.mipmap.ic_launcher) // Local image resource
                        .into(img);
            }
        } catch (Exception e) {

        }
    }
}
