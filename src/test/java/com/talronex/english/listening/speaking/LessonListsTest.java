/*
 * Robolectric tests drive the home screen, the language chooser and the lesson list screen against
 * the app's seeded lesson database. Activities are built through Robolectric, and navigation is
 * followed by reading the intents each shadow recorded. List rows are compared with lessons
 * fetched by raw where-clauses on the LessonDao. Each test changes the database or preferences in
 * place (a favourite, a reordered lesson, a chosen language), so its assertions depend on the
 * order of its own steps.
 */
package com.talronex.english.listening.speaking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talronex.english.listening.speaking.entities.Lesson;
import com.talronex.english.listening.speaking.entities.LessonDao;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Home, the language chooser and the lesson lists (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class LessonListsTest {

    /**
     * setup() runs create, start and resume, so the returned list activity already has its adapter
     * filled.
     */
    private static ListLessonsActivity list(Intent intent) {
        return Robolectric.buildActivity(ListLessonsActivity.class, intent).setup().get();
    }

    /**
     * Asks the adapter for a fresh row at pos, with no recycled view, and reads the text of child
     * id; this works even though the ListView has never laid out rows.
     */
    private static String rowText(ListLessonsActivity act, int pos, int id) {
        ListView lv = act.findViewById(R.id.lvLessons);
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensChooserOnFirstRunAndEachCategoryListsItsLessons() {
        App app = (App) RuntimeEnvironment.getApplication();
        LessonDao dao = app.getDaoSession().getLessonDao();
        // On a fresh install the home screen starts the language chooser first; reading that
        // intent here consumes it, so the loop only sees intents started by button clicks.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), first.getComponent().getClassName());

        // Marks the first stories lesson (level 7) as favourite so the favourite list is not empty
        // and the assertFalse in the loop holds for it.
        Lesson story = dao.queryRaw("where level = 7").get(0);
        story.setFav(true);
        dao.update(story);

        // The three arrays are parallel: button i must open a list titled titles[i] holding
        // exactly the lessons that match where[i]; for example index 0 expects every lesson below
        // level 6, so phrases (6) and stories (7) stay out of the full list.
        int[] buttons = {R.id.all, R.id.favorite, R.id.basic, R.id.elementary, R.id.intermediate,
                R.id.advanced, R.id.phrases, R.id.stories};
        String[] titles = {"All Lessons", "Favorite Lessons", "Basic Conversation", "Elementary Conversation",
                "Intermediate Conversation", "Advanced Conversation", "Useful Phrases", "Learn via Stories"};
        String[] where = {"level < 6", "fav = 1", "level = 1", "level = 2", "level = 3", "level = 5",
                "level = 6", "level = 7"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            ListLessonsActivity act = list(intent);
            assertEquals(titles[i], ((TextView) act.findViewById(R.id.title)).getText().toString());
            List<Lesson> expected = dao.queryRaw("where " + where[i]);
            ListView lv = act.findViewById(R.id.lvLessons);
            assertFalse(expected.isEmpty());
            // The title is passed as the failure message so that a count mismatch names the
            // category; row 0 must also match the first DAO row, numbered with a two-digit "01."
            // prefix.
            assertEquals(titles[i], expected.size(), lv.getAdapter().getCount());
            assertEquals("01. " + expected.get(0).getTitle(), rowText(act, 0, R.id.tvLessonTitle));

            // A row opens its lesson.
            lv.performItemClick(lv, 0, 0);
            // A row click starts an activity with the lesson id under "lessonId"; the default of
            // -1 makes a missing extra fail the comparison.
            Intent open = shadowOf(act).getNextStartedActivity();
            assertEquals(expected.get(0).getId().longValue(), open.getLongExtra("lessonId", -1));
        }
        // An intent without catId lists level 2.
        assertEquals("Elementary Conversation", ((TextView) list(new Intent(app, ListLessonsActivity.class))
                .findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void listsFollowTheLessonsOrder() {
        App app = (App) RuntimeEnvironment.getApplication();
        LessonDao dao = app.getDaoSession().getLessonDao();
        // Raising lesson 1's order to 20 makes the basic list start with a different title, so
        // rows are sorted by the order column rather than by id.
        Lesson first = dao.load(1L);
        first.setOrder(20);
        dao.update(first);
        ListLessonsActivity basic = list(new Intent(app, ListLessonsActivity.class).putExtra("catId", 1));
        assertEquals("01. What is your name?", rowText(basic, 0, R.id.tvLessonTitle));
        assertEquals("02. Saying hello", rowText(basic, 1, R.id.tvLessonTitle));
    }

    @Test
    public void chosenLanguageChangesTheListTranslations() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent basic = new Intent(app, ListLessonsActivity.class).putExtra("catId", 1);
        // The controller is kept so that the same activity can be paused and resumed after the
        // language changes.
        ActivityController<ListLessonsActivity> c =
                Robolectric.buildActivity(ListLessonsActivity.class, basic).setup();
        // Before any choice is stored, row 0 shows the translation in the default language.
        assertEquals("Chào hỏi", rowText(c.get(), 0, R.id.tvLessonTitleTrans));

        ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        ListView lv = chooser.findViewById(R.id.lvLanguages);
        // The chooser offers 40 languages, with Japanese in row 0.
        assertEquals(40, lv.getAdapter().getCount());
        lv.performItemClick(lv, 0, 0); // Japanese
        // A choice finishes the chooser and stores the language name under the "language"
        // preference.
        assertTrue(chooser.isFinishing());
        assertEquals("Japanese", TrungstormsixHelper.getStringPref("language", ""));

        // Only a pause and a resume follow, so the list picks up the new translations on resume
        // without being recreated.
        c.pause().resume();
        assertEquals("あいさつ", rowText(c.get(), 0, R.id.tvLessonTitleTrans));
        // The duration is shown as minutes and two-digit seconds.
        assertEquals("0:11", rowText(c.get(), 0, R.id.tvTime));
    }

    @Test
    public void backAsksForARatingUntilRated() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press shows a rating dialog instead of leaving.
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        // The positive button opens the store page for this app's own package, and the home screen
        // stays open.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());

        // Once the app is rated, back finishes the activity without asking again.
        home.onBackPressed(); // rated now
        assertTrue(home.isFinishing());
    }
}
