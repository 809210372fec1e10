/*
 * Starts StatTagActivity with an intent that holds no extras, so no tag is chosen and its picker
 * dialog opens. Once the dialog appears the test picks "#work". It then checks that the list holds
 * exactly the two #work marks, that the title names the tag, and that a tap starts CommentActivity
 * with one of those marks. The "#workshop" mark checks that a tag is matched whole, not as the
 * start of a longer word.
 */
package ru.fendavex.diary.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.data.MarkStore;
import java.util.UUID;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.Tag;
import ru.fendavex.diary.ui.mark.CommentActivity;

@RunWith(RobolectricTestRunner.class)
public class StatTagActivityTest {

    private final LocalDateTime then = new LocalDateTime(2024, 3, 5, 9, 0);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    private CommentMark save(String text) throws InterruptedException {
        // Returns the saved mark so that the mark the editor receives can be compared with it.
        CommentMark mark = new CommentMark(UUID.randomUUID().toString(), then, then, then, text);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        Suspend.run((s, c) -> marks.saveMark(mark, c));
        return mark;
    }

    @Test
    public void listsTheMarksOfAChosenTagAndATapOpensOne() throws Exception {
        CommentMark report = save("Finished the report #work");
        CommentMark meeting = save("#work meeting at ten");
        save("Painted the fence #home");
        // "#workshop" holds "#work" but is another tag.
        save("Booked the #workshop");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatTagActivity.class);
        StatTagActivity activity = Robolectric.buildActivity(StatTagActivity.class, intent).setup().get();

        // With no tag chosen yet the picker opens; "#work" is chosen.
        Suspend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView tags = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int work = 0;
        // Looks up the position of "#work" so the test does not depend on the picker's order; the
        // loop has no bound of its own and relies on "#work" being listed.
        while (!((Tag) tags.getAdapter().getItem(work)).getTag().equals("#work")) {
            work++;
        }
        // The click passes no view, the position found above and id 0.
        tags.performItemClick(null, work, 0);

        RecyclerView list = activity.findViewById(R.id.list);
        // Two rows: the fence mark and the "#workshop" mark are left out.
        Suspend.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Tag #work", activity.getSupportActionBar().getTitle().toString());

        list.getChildAt(0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), editor.getComponent().getClassName());
        Mark opened = (Mark) editor.getSerializableExtra("ARG_MARK");
        // Both marks share one time, so either may be the first row.
        assertTrue(opened.equals(report) || opened.equals(meeting));
    }
}
