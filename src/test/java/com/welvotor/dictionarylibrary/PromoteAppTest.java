/*
 * One test checks that PromoteApp.init stores the promotion JSON under "promote" and sets
 * "adrate_percental" from the adrate of the last entry, that an empty string leaves both stored
 * values as they were, and that a low rate is replaced by the default.
 */
package com.welvotor.dictionarylibrary;

import static org.junit.Assert.*;

import android.app.Activity;

import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoteAppTest {
    /** The list is kept, the last entry's adrate never below the default; "" keeps what is stored. */
    @Test
    public void keepsPromotionAndAdRate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TrungstormsixHelper helper = new TrungstormsixHelper(a);
        PromoteApp prm = new PromoteApp(a);

        // The last entry has adrate 55, so the stored rate is 55, not the first entry's 10.
        String json = "[{\"package\":\"a\",\"adrate\":10},{\"package\":\"b\",\"adrate\":55}]";
        prm.init(json);
        assertEquals(json, helper.getprefString("promote"));
        assertEquals(55, helper.getIntPref("adrate_percental"));

        prm.init("");
        assertEquals(json, helper.getprefString("promote"));
        assertEquals(55, helper.getIntPref("adrate_percental"));

        // A single entry with adrate 10 leaves the stored rate at the default value from
        // PicVocAppConfig.
        prm.init("[{\"package\":\"a\",\"adrate\":10}]");
        assertEquals(PicVocAppConfig.adratePercental, helper.getIntPref("adrate_percental"));
    }
}
