/*
 * Shared helpers for the picture-vocabulary tests: one runs the main looper while it polls for a
 * condition, and one seeds the database with words linked to a category.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

class TestSupport {
    /** Runs the main looper until the condition holds (server replies come on other threads). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 800 × 25 ms = 20 s. Idling after each sleep runs the callbacks that other
        // threads have posted to the main looper.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the timeout, a false condition fails the test with a plain assertion error.
        assertTrue(condition.getAsBoolean());
    }

    /** Stores the words (ids 101, 102, ... as on the server) in topic cat; returns the data source. */
    static PicVocDataSource words(int cat, String... en) {
        PicVocDataSource ds = new PicVocDataSource(RuntimeEnvironment.getApplication());
        // The database is created before it is opened, and opened before the links are written.
        ds.createDatabase();
        ds.open();
        for (int i = 0; i < en.length; i++) {
            PicVocVoc v = new PicVocVoc();
            // The fixed id makes the first word 101, the second 102, and so on, so tests can load
            // rows by those numbers.
            v.setId(101L + i);
            v.setEn_us(en[i]);
            v.setImage(en[i] + ".png");
            v.setEn_us_audio(en[i] + "_us.wav");
            v.setEn_us_mean("mean of " + en[i]);
            v.setStatus(1);
            PicVocAppConfig.myApp.getDaoSession().getPicVocVocDao().insert(v);
            // Links each word to the category through the data source, using the same id as the
            // DAO insert.
            ds.updateCatVoc(cat, 101 + i);
        }
        return ds;
    }
}
