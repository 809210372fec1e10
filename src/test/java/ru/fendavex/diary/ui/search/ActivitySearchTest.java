/*
 * Saves two comment marks straight into the mark store, then drives ActivitySearch through the
 * query field in its action bar's custom view and checks the result list and the empty-state
 * message. Results appear only after the text change, so each step polls with Suspend.waitFor
 * instead of asserting at once.
 */
package ru.fendavex.diary.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    /**
     * A fixed moment keeps both marks on the same date; its value only needs to be valid.
     */
    private final LocalDateTime then = new LocalDateTime(2024, 3, 5, 9, 0);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    private void save(String text) throws InterruptedException {
        // Created, changed and shown at the same moment.
        Mark mark = new CommentMark(UUID.randomUUID().toString(), then, then, then, text);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        Suspend.run((s, c) -> marks.saveMark(mark, c));
    }

    @Test
    public void typingListsTheMatchingMarksAndSaysWhenNoneMatch() throws Exception {
        save("Walked to the river with Anna");
        save("Bought bread");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class);
        ActivitySearch activity = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        EditText query = activity.getSupportActionBar().getCustomView().findViewById(R.id.search);
        RecyclerView list = activity.findViewById(R.id.listView);
        TextView empty = activity.findViewById(R.id.emptyView);

        // Too short a text is not searched: the screen asks for more.
        query.setText("ri");
        // "ri" has 2 characters, one short of the minimum.
        Suspend.waitFor(() -> empty.getText().toString().equals("Type at least 3 characters to search"));

        query.setText("river");
        // Only "Walked to the river with Anna" contains "river", so exactly one row is expected.
        Suspend.waitFor(() -> list.getChildCount() == 1);
        // With results shown, the message is made invisible, not gone.
        assertEquals(View.INVISIBLE, empty.getVisibility());
        TextView comment = list.getChildAt(0).findViewById(R.id.comment);
        // The row's text is also the failure message, so a wrong match shows what was listed.
        assertTrue(comment.getText().toString(), comment.getText().toString().contains("river"));

        query.setText("xylophone");
        // Waits for both conditions because the "river" row may still be listed before the empty
        // result arrives.
        Suspend.waitFor(() -> empty.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 0);
        assertEquals("Nothing found for \"xylophone\"", empty.getText().toString());
    }
}
