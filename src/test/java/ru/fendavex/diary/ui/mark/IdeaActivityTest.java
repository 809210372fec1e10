/*
 * Adds an idea on a fixed day through the day screen and edits it with the Editors helpers. It
 * checks that OK stores the typed text as one mark and that the row appears in the day's list. It
 * then checks that reopening the row shows the saved text and that OK saves the change in place.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
public class IdeaActivityTest {

    private final LocalDate day = new LocalDate(2024, 3, 5);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    @Test
    public void addsAnIdeaOnTheDayAndKeepsAnEdit() throws Exception {
        DayActivity dayScreen = Editors.openDay(day);
        // The editor type is inferred from the assignment, so a different activity behind the idea
        // button fails here with a ClassCastException.
        IdeaActivity editor = Editors.add(dayScreen, R.string.idea_view_title);
        ((EditText) editor.findViewById(R.id.commentView)).setText("a shelf for the hall");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        List<? extends Mark> marks = Editors.stored(day);
        assertEquals(1, marks.size());
        assertEquals("a shelf for the hall", ((IdeaMark) marks.get(0)).getText());
        View row = Editors.row(dayScreen, "a shelf for the hall");
        assertNotNull(row);

        // A tap opens the idea with its text; OK keeps the edit.
        row.performClick();
        editor = (IdeaActivity) Editors.follow(dayScreen);
        EditText text = editor.findViewById(R.id.commentView);
        // The reopened editor must be filled with the stored text before it is changed.
        assertEquals("a shelf for the hall", text.getText().toString());
        text.setText("a shelf for the kitchen");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        marks = Editors.stored(day);
        // Still one mark: OK updated the idea instead of adding another.
        assertEquals(1, marks.size());
        assertEquals("a shelf for the kitchen", ((IdeaMark) marks.get(0)).getText());
        assertNotNull(Editors.row(dayScreen, "kitchen"));
    }
}
