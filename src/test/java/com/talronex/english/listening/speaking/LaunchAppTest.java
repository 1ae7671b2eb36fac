/*
 * Finds the launcher activity through the package manager rather than naming it, and builds it
 * through the full Robolectric lifecycle. It then renders its decor view into a bitmap saved as a
 * PNG and gathers the texts of shown views for the log. Only after that does it assert that the
 * launcher is MainActivity and that each of the eight listed views is shown.
 */
package com.talronex.english.listening.speaking;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity resolved from the manifest's MAIN/LAUNCHER and started the way
 * the system starts it; its first screen is drawn to target/launch.png and its visible texts are
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest {
    @Test
    public void launcherShowsHomeWithCategories() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(cls, launch).setup().get();

        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode lets the draw
        // produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The output folder is relative to the working directory; compress returning false fails
        // the test.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Launched " + cls.getName() + "; visible texts: " + texts);

        assertTrue(home instanceof MainActivity);
        for (int id : new int[]{R.id.all, R.id.favorite, R.id.basic, R.id.elementary,
                R.id.intermediate, R.id.advanced, R.id.phrases, R.id.stories}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }

    private static void visibleTexts(View v, List<String> out) {
        // A view that is not shown is skipped along with its whole subtree; empty texts are left
        // out.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
