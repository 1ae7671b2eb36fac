package com.welvotor.english.vocabulary.bypicture;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture file named by the "path" extra on the whole screen.
 */
public class PicVocImageFullActivity extends PicVocBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picvoc_activity_image_full);
        ImageView image = (ImageView) findViewById(R.id.fullImage);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }
}
