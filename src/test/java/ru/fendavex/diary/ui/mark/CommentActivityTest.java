/*
 * Adds a comment on a fixed day through the day screen and then edits it. The Editors helpers
 * press the add button, start the editor it requests and read back both the store and the day's
 * list. The test checks that OK with empty text finishes without saving and that typed text is
 * stored as one mark. It also checks that Back after an edit asks first and, on yes, replaces the
 * text instead of adding a mark.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.ui.day.DayActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private final LocalDate day = new LocalDate(2024, 3, 5);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    @Test
    public void addsACommentOnTheDayAndKeepsAnEdit() throws Exception {
        DayActivity dayScreen = Editors.openDay(day);
        CommentActivity editor = Editors.add(dayScreen, R.string.comment_view_title);
        editor.findViewById(R.id.ok).performClick();
        // Nothing typed: nothing is saved.
        assertTrue(editor.isFinishing());
        assertTrue(Editors.stored(day).isEmpty());

        // A fresh editor is started from the same day screen for the real entry.
        editor = Editors.add(dayScreen, R.string.comment_view_title);
        ((android.widget.EditText) editor.findViewById(R.id.commentView)).setText("walk in the park");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        List<? extends Mark> marks = Editors.stored(day);
        assertEquals(1, marks.size());
        assertEquals("walk in the park", ((CommentMark) marks.get(0)).getText());

        View row = Editors.row(dayScreen, "walk in the park");
        assertNotNull(row);

        // A tap opens the comment; Back with a change asks, and "yes" saves it.
        row.performClick();
        editor = (CommentActivity) Editors.follow(dayScreen);
        ((android.widget.EditText) editor.findViewById(R.id.commentView)).setText("walk in the rain");
        // Back with changed text opens a confirmation dialog; the looper is idled so the dialog is
        // showing before its positive button is pressed.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        marks = Editors.stored(day);
        // Still one mark: the edit replaced the text of the stored comment.
        assertEquals(1, marks.size());
        assertEquals("walk in the rain", ((CommentMark) marks.get(0)).getText());
        assertNotNull(Editors.row(dayScreen, "walk in the rain"));
    }
}
