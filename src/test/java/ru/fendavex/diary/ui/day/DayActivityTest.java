/*
 * Checks that the day screen, opened with the intent the month screen sends, lists that day's
 * comment and the task produced by a daily recurrence, but no mark from another day. It also
 * checks that the screen's add-comment button opens the comment editor for the same day. Data goes
 * straight into the store and the recurrence table before launch. The list fills asynchronously,
 * so the test keeps idling the main looper and collecting visible texts recursively until at least
 * two appear.
 */
package ru.fendavex.diary.ui.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.data.MarkStore;
import com.fenlavik.diary.storage.AppDatabase;
import com.getbase.floatingactionbutton.FloatingActionButton;
import converter.EntityConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskTemplate;
import ru.fendavex.diary.ui.mark.CommentActivity;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {

    private final LocalDate day = new LocalDate(2024, 3, 5);
    private final LocalDateTime then = new LocalDateTime(2024, 3, 1, 8, 0);

    @Before
    public void setUp() throws Exception {
        // Called before each test, as the other tests here also do, so the database is set up
        // afresh for this test.
        Suspend.forgetDatabase();
    }

    private static void save(Mark mark) throws InterruptedException {
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        Suspend.run((s, c) -> marks.saveMark(mark, c));
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }

    @Test
    public void listsTheMarksOfTheDayAndAddsACommentOnIt() throws Exception {
        // One comment on the day itself and one on the next day, which must not be listed.
        save(new CommentMark(id(), day.toLocalDateTime(new LocalTime(9, 0)), then, then, "walk in the park"));
        save(new CommentMark(id(), day.plusDays(1).toLocalDateTime(new LocalTime(9, 0)), then, then, "next day"));
        // Daily from March 1 with no exclusions, so it also yields a gym-class task on the day
        // shown.
        Recurrence gym = new Recurrence(id(), "FREQ=DAILY", "Gym", new LocalDate(2024, 3, 1),
                new TaskTemplate("gym class", new LocalTime(18, 0), null), Collections.emptySet(), then, then);
        AppDatabase database = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        Suspend.run((s, c) -> database.getRecurrenceDao().insert(EntityConverter.INSTANCE.toRecurrenceEntity(gym, "none"), c));

        // The month screen opens a day as a tap on it does.
        DayActivity.start(StartProgram.launch(), day);
        // start only records the intent; the activity is built from it and set up, so it gets the
        // same extras the month screen sends.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DayActivity activity = Robolectric.buildActivity(DayActivity.class, started).setup().get();

        // instantiateItem hands back the fragment for the pager's current page.
        DayFragment page = (DayFragment) activity.binding.pagerView.getAdapter()
                .instantiateItem(activity.binding.pagerView, activity.binding.pagerView.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.listView);
        List<String> shown = new ArrayList<>();
        // Up to 100 polls at 50 ms each, stopping once two texts are visible; the list is cleared
        // and collected again each time.
        for (int i = 0; i < 100 && shown.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(list, shown);
        }
        // The task holder puts its done state before the text.
        String screen = String.join("\n", shown);
        assertTrue(screen, shown.contains("walk in the park"));
        assertTrue(screen, screen.contains("gym class"));
        assertFalse(screen, screen.contains("next day"));

        FloatingActionButton addComment = null;
        // The add-comment button is found by its title among the actions container's children; if
        // several match, the last one found is used.
        for (int i = 0; i < activity.binding.actions.getChildCount(); i++) {
            View child = activity.binding.actions.getChildAt(i);
            if (child instanceof FloatingActionButton && activity.getString(R.string.comment_view_title)
                    .equals(((FloatingActionButton) child).getTitle())) {
                addComment = (FloatingActionButton) child;
            }
        }
        assertNotNull(addComment);
        addComment.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), editor.getComponent().getClassName());
        // ARG_DATE holds a LocalDateTime, and only its date part has to equal the day.
        assertEquals(day, ((LocalDateTime) editor.getSerializableExtra("ARG_DATE")).toLocalDate());
    }

    /**
     * A depth-first walk that adds the text of each visible TextView. Only a TextView's own
     * visibility is checked, so the children of a hidden ViewGroup are still visited.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
