/*
 * Lets editor tests act on the day screen: open a day, press the add button for a kind, and start
 * whatever activity the screen requested. They can also wait for a list row holding some text and
 * read the marks stored for a day. Under Robolectric a requested activity is only recorded, so
 * follow turns the last recorded intent into a built activity. row polls the current page's list
 * and lays it out by hand each time, because rows appear only after the marks load.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.data.MarkStore;
import com.getbase.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.ui.day.DayActivity;
import ru.fendavex.diary.ui.day.DayFragment;

/**
 * What a user does on the day screen around the editors: add a mark of a kind, read the list,
 * tap a row.
 */
final class Editors {

    private Editors() {
    }

    static DayActivity openDay(LocalDate day) {
        // The day is passed as a serializable extra under ARG_DATE, the same key the month
        // screen's tap is checked to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayActivity.class).putExtra("ARG_DATE", day);
        return Robolectric.buildActivity(DayActivity.class, intent).setup().get();
    }

    /**
     * Presses the add button of a kind, from "New entry" when it has none, and starts the editor it
     * asks for.
     */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A add(DayActivity day, int titleRes) {
        String title = day.getString(titleRes);
        // A kind with its own floating button is pressed directly; the comparison uses the
        // button's title, not its text.
        for (int i = 0; i < day.binding.actions.getChildCount(); i++) {
            View child = day.binding.actions.getChildAt(i);
            if (child instanceof FloatingActionButton && title.equals(((FloatingActionButton) child).getTitle())) {
                child.performClick();
                return (A) follow(day);
            }
        }
        // Otherwise the other-button opens a list dialog. Idling shows it, and the item whose text
        // equals the title is clicked with a null view.
        day.binding.addOtherButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        return (A) follow(day);
    }

    /**
     * Starts the activity the given one asked for last.
     */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            // The class is loaded by the intent's component name. asSubclass throws
            // ClassCastException if it is not an Activity, and a missing class becomes an
            // AssertionError.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The row of the shown day whose texts hold the given one, once the list shows it; null when it
     * does not within a few seconds.
     */
    static View row(DayActivity day, String text) throws InterruptedException {
        // Takes the fragment for the pager's current position from its adapter.
        DayFragment page = (DayFragment) day.binding.pagerView.getAdapter()
                .instantiateItem(day.binding.pagerView, day.binding.pagerView.getCurrentItem());
        // Up to 100 rounds of a 30 ms sleep plus looper idling, about three seconds in all, give
        // the marks time to reach the list.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = page.requireView().findViewById(R.id.listView);
            // Measured and laid out by hand at 1000 by 5000 pixels so the RecyclerView binds rows
            // that can be searched.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            for (int j = 0; j < list.getChildCount(); j++) {
                // Uses contains, so part of a row's text, such as a single word, is enough to
                // match.
                if (text(list.getChildAt(j)).contains(text)) {
                    return list.getChildAt(j);
                }
            }
        }
        return null;
    }

    /**
     * The stored marks of a day.
     */
    static List<? extends Mark> stored(LocalDate day) throws InterruptedException {
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        // Reads the marks from day to day, with an empty class array as the kinds argument,
        // through Suspend.run.
        return Suspend.<List<? extends Mark>>run((s, c) -> marks.getMarks(day, day, new Class[0], c));
    }

    /**
     * Joins the visible texts of a view tree with newlines, in depth-first order.
     */
    static String text(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return String.join("\n", out);
    }

    private static void texts(View view, List<String> out) {
        // Only visible TextViews count, EditText included. Visibility is not checked on groups, so
        // texts inside a hidden group are still collected unless they are hidden themselves.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
