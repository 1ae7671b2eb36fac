/*
 * One test writes a 30 by 20 PNG into the app's files directory and opens the full-screen picture
 * activity with that path in the "path" extra. It then checks that the ImageView holds a bitmap of
 * the same size, so the file is decoded at its own dimensions.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Full-screen picture: the file named by "path" is shown. */
@RunWith(RobolectricTestRunner.class)
public class PicVocImageFullActivityTest {
    @Test
    public void showsThePictureFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        // try-with-resources closes the stream before the activity reads the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("path", file.getPath());
        ImageView image = Robolectric.buildActivity(PicVocImageFullActivity.class, intent).setup().get()
                .findViewById(R.id.fullImage);
        // The width and height must match the written file, so the picture is not scaled down when
        // it is decoded.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }
}
