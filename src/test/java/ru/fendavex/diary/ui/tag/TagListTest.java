/*
 * Reaches the tag list through the drawer of the main activity. Three comment marks are saved and
 * the tags item is opened; the picker that appears must list the tags by how many marks carry
 * them. Picking the first tag must list both "#work" marks by their text, title the screen with
 * the tag and let a tapped row start CommentActivity with that mark. texts walks a view tree depth
 * first and collects the text of every TextView with the comment id. This is how the shown marks
 * are read without depending on the row layout.
 */
package ru.fendavex.diary.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.data.MarkStore;
import app.history.ViewMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.Tag;
import ru.fendavex.diary.ui.main.MainActivity;
import ru.fendavex.diary.ui.mark.CommentActivity;

@RunWith(RobolectricTestRunner.class)
public class TagListTest {

    private final LocalDateTime then = new LocalDateTime(2024, 3, 5, 9, 0);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        DiaryApp.Companion.getComponent().settingsManager().setMainLayout(ViewMode.CALENDAR);
    }

    private CommentMark save(String text) throws InterruptedException {
        CommentMark mark = new CommentMark(UUID.randomUUID().toString(), then, then, then, text);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        Suspend.run((s, c) -> marks.saveMark(mark, c));
        // Returns the saved mark so its text and the mark handed to the editor can be compared
        // with it.
        return mark;
    }

    private static void texts(View view, List<String> out) {
        // A TextView with the comment id is collected and not searched further; any other
        // ViewGroup is searched child by child, and all other views are skipped.
        if (view instanceof TextView && view.getId() == R.id.comment) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void choosingATagListsItsMarksAndATapOpensTheEditor() throws Exception {
        CommentMark report = save("Finished the report #work");
        CommentMark meeting = save("#work meeting at ten");
        save("Painted the fence #home");

        MainActivity activity = (MainActivity) StartProgram.launch();
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_tags, 0);
        // The picker opens only after the tags load, so the test polls for the dialog.
        Suspend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The picker lists the tags by count, then picks "#work".
        ListView tags = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // "#work" is on two marks and "#home" on one, so they sort to positions 0 and 1.
        assertEquals("#work", ((Tag) tags.getAdapter().getItem(0)).getTag());
        assertEquals("#home", ((Tag) tags.getAdapter().getItem(1)).getTag());
        tags.performItemClick(null, 0, 0);

        RecyclerView list = activity.findViewById(R.id.list);
        List<String> shown = new ArrayList<>();
        // The list is cleared before every scan so repeated polls do not pile up texts; the wait
        // ends when exactly two comment texts are shown.
        Suspend.waitFor(() -> {
            shown.clear();
            texts(list, shown);
            return shown.size() == 2;
        });
        // On failure the message prints the texts that were found.
        assertTrue(shown.toString(), shown.contains(report.getText()));
        assertTrue(shown.toString(), shown.contains(meeting.getText()));
        assertEquals("Tag #work", activity.getSupportActionBar().getTitle().toString());

        // Both marks share one time, so the first row may be either, which the check at the end
        // allows.
        list.getChildAt(0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), editor.getComponent().getClassName());
        Mark opened = (Mark) editor.getSerializableExtra("ARG_MARK");
        assertTrue(opened.equals(report) || opened.equals(meeting));
    }
}
