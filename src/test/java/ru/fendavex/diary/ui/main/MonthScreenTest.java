/*
 * Checks the month screen inside the main activity. A saved mark must appear on its day in the
 * calendar grid, and a tap must open that day. The timeline mode must survive a restart, and the
 * export menu must queue one print job named after the shown month. The helpers walk from the
 * activity's container to the month pager's shown page and into the grid nested in its calendar
 * list. They return null while that list has no rows, so Suspend.waitFor can poll until the marks
 * load.
 */
package ru.fendavex.diary.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.history.ViewMode;
import calendar.MonthEntity;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.PrintService;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintService.class)
public class MonthScreenTest {

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // A first run picks calendar or timeline at random (an experiment); these tests start
        // from a user who chose the calendar.
        DiaryApp.Companion.getComponent().settingsManager().setMainLayout(ViewMode.CALENDAR);
    }

    /** Runs the main looper until the condition holds (the marks load off the main thread). */
    /** The page the month pager shows (its fragments are the pager's children). */
    private static View shownMonth(MainActivity activity) {
        // Several pages may be attached at once. The visible-menu check picks the one taken as
        // shown, and the test fails if none qualifies.
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof MonthFragment && page.isMenuVisible()) {
                return page.requireView();
            }
        }
        throw new AssertionError("no month page shown");
    }

    private static GridView grid(MainActivity activity) {
        RecyclerView list = shownMonth(activity).findViewById(R.id.calendarView);
        // The calendarView id is looked up twice: first the page's RecyclerView, then, inside its
        // first row, a GridView with the same id. The result is null until the list has a row.
        return list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.calendarView);
    }

    /**
     * Returns the index of the cell whose MonthEntity date equals day, or -1 when the grid holds
     * no such cell.
     */
    private static int positionOf(GridView grid, LocalDate day) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MonthEntity) grid.getAdapter().getItem(i)).getDate().equals(day)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theMonthShowsASavedMarkOnItsDayAndTheDayOpensOnTap() throws Exception {
        LocalDate today = LocalDate.now();
        LocalDateTime noon = today.toLocalDateTime(new org.joda.time.LocalTime(12, 0));
        CommentMark mark = new CommentMark(java.util.UUID.randomUUID().toString(), noon, noon, noon, "Walked to the river");
        // Saved before launch, at noon today, so the mark belongs to the month the screen opens
        // on.
        Suspend.run((scope, cont) ->
                DiaryApp.Companion.getComponent().markRepository().saveMark(mark, cont));

        MainActivity activity = (MainActivity) StartProgram.launch();
        // Waits until the grid exists and has cells, because the marks arrive after launch.
        Suspend.waitFor(() -> grid(activity) != null && grid(activity).getAdapter() != null
                && grid(activity).getAdapter().getCount() > 0);
        GridView grid = grid(activity);
        String header = ((TextView) shownMonth(activity).findViewById(R.id.dateView))
                .getText().toString();
        // The header must end with a space and the current year.
        assertTrue(header, header.endsWith(" " + today.getYear()));
        int position = positionOf(grid, today);
        assertTrue(((MonthEntity) grid.getAdapter().getItem(position)).getMarks().contains(mark));
        // A day without marks shows none.
        int other = positionOf(grid, today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1));
        assertTrue(((MonthEntity) grid.getAdapter().getItem(other)).getMarks().isEmpty());

        // Clicks today's cell with its position as id; the started intent must target DayActivity
        // and carry today under ARG_DATE.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(today, started.getSerializableExtra("ARG_DATE"));
    }

    @Test
    public void timelineModeIsKeptAfterARestart() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        // The screen opens in calendar mode, as set in setUp, so the calendar list is visible
        // first.
        Suspend.waitFor(() -> grid(activity) != null);
        assertEquals(View.VISIBLE, shownMonth(activity).findViewById(R.id.calendarView).getVisibility());

        shownMonth(activity).findViewById(R.id.timelineRadioView).performClick();
        // Switching mode shows the timeline and sets the calendar to GONE.
        Suspend.waitFor(() -> shownMonth(activity).findViewById(R.id.timelineView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shownMonth(activity).findViewById(R.id.calendarView).getVisibility());

        // A fresh launch must reopen in timeline mode, which shows the choice was stored and not
        // only held by the old activity.
        MainActivity again = (MainActivity) StartProgram.launch();
        Suspend.waitFor(() -> shownMonth(again).findViewById(R.id.timelineView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shownMonth(again).findViewById(R.id.calendarView).getVisibility());
        // The month's rows show as soon as the month appears.
        Suspend.waitFor(() -> ((ListView) shownMonth(again).findViewById(R.id.timelineView)).getChildCount() > 0);
    }

    @Test
    public void theExportMenuHandsTheMonthToThePrintManager() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        Suspend.waitFor(() -> grid(activity) != null);
        // Cleared after launch so that only the job the menu starts is counted.
        PrintService.queued.clear();

        // clickMenuItem returns true only when the activity handled the item; idling then lets the
        // print job be queued.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.export));
        shadowOf(Looper.getMainLooper()).idle();

        // One job, named after the month the screen shows.
        assertEquals(1, PrintService.queued.size());
        String header = ((TextView) shownMonth(activity).findViewById(R.id.dateView)).getText().toString();
        assertEquals(header, PrintService.queued.get(0).getLabel());
    }
}
