/*
 * Checks the search screen of the main activity end to end. Two comment marks are saved through
 * the repository, then the search item of the drawer is opened. Text typed into the action bar's
 * query field must narrow the results list and bold the matched word. For a word no mark holds,
 * the empty view must appear with a message that quotes the query. Results come only after a
 * typing pause and a search off the main thread, so every check after typing goes through waitFor,
 * which advances the paused main looper and real time together.
 */
package ru.fendavex.diary.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.data.MarkStore;
import app.history.ViewMode;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final LocalDateTime then = new LocalDateTime(2024, 3, 5, 9, 0);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // Set before launch so the launched MainActivity starts on the calendar layout every time,
        // whatever the settings held before.
        DiaryApp.Companion.getComponent().settingsManager().setMainLayout(ViewMode.CALENDAR);
    }

    private void save(String text) throws InterruptedException {
        // All three times of every mark are the same fixed moment, and the id is a fresh random
        // UUID, so the two saves are separate marks.
        Mark mark = new CommentMark(UUID.randomUUID().toString(), then, then, then, text);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        // The save is handed to Suspend.run with its continuation c, and it runs before the
        // activity launches so the mark is there when the screen loads.
        Suspend.run((s, c) -> marks.saveMark(mark, c));
    }

    /** Lets the clock run past the typing pause, and the search finish. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, each moving the main looper 100 ms on and sleeping 50 ms of real
        // time for work off the main thread. That is about 10 s of looper time and 5 s of wall
        // time before the final assert fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void findsAMarkByAWordOfItsTextAndNothingForAnUnknownWord() throws Exception {
        save("Walked to the river with Anna");
        save("Bought bread");

        MainActivity activity = (MainActivity) StartProgram.launch();
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_search, 0);
        // Runs the fragment change that the drawer posted, so the query field and the list exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The query field lives in the action bar's custom view, not in the activity's own layout.
        EditText query = activity.getSupportActionBar().getCustomView().findViewById(R.id.search);
        RecyclerView list = activity.findViewById(R.id.listView);
        TextView empty = activity.findViewById(R.id.emptyView);

        query.setText("river");
        // One row: "river" matches only the first mark, so "Bought bread" is filtered out.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        // The match is shown in bold.
        TextView comment = list.getChildAt(0).findViewById(R.id.comment);
        Spanned text = (Spanned) comment.getText();
        assertTrue(text.toString(), text.toString().contains("river"));
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        // Exactly one bold span, and the text under it must be the query itself.
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("river", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        query.setText("xylophone");
        // The adapter must hold no items and the empty view must show, and its text quotes the
        // unknown word.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 0);
        assertEquals("Nothing found for \"xylophone\"", empty.getText().toString());
    }
}
