/*
 * Follows one weekly recurring task from creation to deletion through the real screens: the
 * recurrence list in MainActivity, RecurrenceActivity with its date, repeat and reminder dialogs,
 * the stored Recurrence, its scheduled alarm, and the tasks the month calendar shows. Dialogs and
 * popups are reached through Robolectric's latest-dialog and latest-popup records, and find()
 * walks view trees for widgets that have no ids. After each click the main looper is idled or
 * Suspend.waitFor polls, since loading and saving finish later.
 */
package ru.fendavex.diary.ui.recurrence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.history.ViewMode;
import calendar.MonthEntity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import app.diary.helpers.WeekdayUtils;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;
import ru.fendavex.diary.ui.main.MainActivity;
import ru.fendavex.diary.ui.main.MonthFragment;

@RunWith(RobolectricTestRunner.class)
public class RecurrenceTest {

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // The calendar layout makes the month item show grid pages, which gymDays reads.
        DiaryApp.Companion.getComponent().settingsManager().setMainLayout(ViewMode.CALENDAR);
    }

    private static void open(MainActivity main, int item) {
        main.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    private static View dialogView() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the decor view of whichever dialog was shown last, after idling so a
        // just-requested dialog exists.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that includes the root itself and adds matches in child order, so out holds
     * them in layout order.
     */
    private static <V extends View> void find(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The days of the shown month on which the month screen shows the task "gym class". */
    private static List<LocalDate> gymDays(MainActivity main) throws InterruptedException {
        // Reopened on every call so the month screen is rebuilt from the stored data.
        open(main, R.id.nav_month);
        List<GridView> grids = new ArrayList<>();
        Suspend.waitFor(() -> {
            grids.clear();
            for (Fragment page : main.getSupportFragmentManager().findFragmentById(R.id.container)
                    .getChildFragmentManager().getFragments()) {
                // Only the month page whose menu is visible counts as the shown one; other pages
                // kept in the child fragment manager are skipped.
                if (page instanceof MonthFragment && page.isMenuVisible()) {
                    RecyclerView list = page.requireView().findViewById(R.id.calendarView);
                    // The first row of the calendar list holds the month grid; with no rows yet,
                    // the poll tries again.
                    if (list.getChildCount() > 0) {
                        find(list.getChildAt(0), GridView.class, grids);
                    }
                }
            }
            // grids is cleared on each attempt so grids from a failed try aren't kept; it succeeds
            // once a grid has an adapter with days.
            return !grids.isEmpty() && grids.get(0).getAdapter() != null && grids.get(0).getAdapter().getCount() > 0;
        });
        List<LocalDate> days = new ArrayList<>();
        // Each item is a MonthEntity; a day with two matching marks would add its date twice.
        for (int i = 0; i < grids.get(0).getAdapter().getCount(); i++) {
            MonthEntity entity = (MonthEntity) grids.get(0).getAdapter().getItem(i);
            for (Mark mark : entity.getMarks()) {
                if (mark instanceof TaskMark && ((TaskMark) mark).getComment().equals("gym class")) {
                    days.add(entity.getDate());
                }
            }
        }
        return days;
    }

    private static boolean alarmFor(String id) {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // An alarm belongs to the recurrence when its PendingIntent's saved intent carries the
            // recurrence id in "arg_recurrence_id".
            if (id.equals(intent.getStringExtra("arg_recurrence_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aWeeklyTaskShowsOnItsWeekdaysUntilItIsDeleted() throws Exception {
        // The first of the current month, which becomes the recurrence's start.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        MainActivity main = (MainActivity) StartProgram.launch();
        open(main, R.id.nav_recurrences);
        // The empty view confirms the list loaded with no recurrences.
        Suspend.waitFor(() -> screen(main).findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        screen(main).findViewById(R.id.addView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        RecurrenceActivity editor = Robolectric.buildActivity(RecurrenceActivity.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.titleView)).setText("Gym");
        // The start: the first of this month, picked in the date picker.
        editor.findViewById(R.id.dateView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while Joda's run 1 to 12, so March is passed as 2.
        picker.updateDate(first.getYear(), first.getMonthOfYear() - 1, 1);
        // The picker's own positive button is clicked, since it is not an appcompat AlertDialog as
        // positive() expects.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Weekly (the default) on Tuesday and Thursday only.
        editor.findViewById(R.id.recurrenceView).performClick();
        List<ToggleButton> toggles = new ArrayList<>();
        find(dialogView(), ToggleButton.class, toggles);
        for (ToggleButton toggle : toggles) {
            // Toggles are matched by their on text against the short weekday names; every other
            // toggle is unchecked, leaving exactly Tuesday and Thursday.
            String day = toggle.getTextOn().toString();
            toggle.setChecked(day.equals(WeekdayUtils.shortName(Calendar.TUESDAY))
                    || day.equals(WeekdayUtils.shortName(Calendar.THURSDAY)));
        }
        positive();
        ((EditText) editor.findViewById(R.id.commentView)).setText("gym class");
        // A reminder 15 minutes before.
        editor.findViewById(R.id.reminderView).performClick();
        // The idle brings up the reminder list, whose row at position 3 is then chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        // Saving finishes the editor.
        editor.findViewById(R.id.okView).performClick();
        assertTrue(editor.isFinishing());

        List<Recurrence> stored = Suspend.run((s, c) -> editor.repository.getAllRecurrences(c));
        assertEquals(1, stored.size());
        Recurrence gym = stored.get(0);
        assertEquals("Gym", gym.getTitle());
        assertEquals(first, gym.getStart());
        // The stored rule is an RRULE string for weekly repeats on Tuesday and Thursday.
        assertEquals("FREQ=WEEKLY;BYDAY=TU,TH", gym.getRule());
        // The chosen list position, 3, is stored as the template's reminder value.
        assertEquals(Integer.valueOf(3), ((TaskTemplate) gym.getTemplate()).getReminder());
        // Saving schedules an alarm for the recurrence.
        assertTrue(alarmFor(gym.getId()));

        List<LocalDate> expected = new ArrayList<>();
        // Walks from the 1st to the month's last day; for a month starting on a Monday this yields
        // the 2nd, 4th, 9th, 11th and so on.
        for (LocalDate day = first; day.getMonthOfYear() == first.getMonthOfYear(); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DateTimeConstants.TUESDAY || day.getDayOfWeek() == DateTimeConstants.THURSDAY) {
                expected.add(day);
            }
        }
        assertEquals(expected, gymDays(main));

        // The list shows it; a long press offers delete, which asks first.
        open(main, R.id.nav_recurrences);
        // The list is read after returning to the recurrences screen.
        RecyclerView list = screen(main).findViewById(R.id.listView);
        Suspend.waitFor(() -> {
            // The list is not laid out by itself in this test, so it is measured and laid out in a
            // fixed 1000 by 2000 box to create its row views before counting them.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("Gym", ((TextView) row.findViewById(R.id.titleView)).getText().toString());
        // A tap opens it in the editor.
        row.performClick();
        // The tap starts the editor for the existing recurrence, which should come back with the
        // saved title and comment.
        RecurrenceActivity opened = Robolectric.buildActivity(RecurrenceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Gym", ((EditText) opened.findViewById(R.id.titleView)).getText().toString());
        assertEquals("gym class", ((EditText) opened.findViewById(R.id.commentView)).getText().toString());
        // Closed without saving so the row stays as it was.
        opened.finish();
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ListView> menus = new ArrayList<>();
        // The long press shows a popup whose content holds a ListView; its first entry is the
        // delete item.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, menus);
        menus.get(0).performItemClick(menus.get(0).getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the delete in the question dialog.
        positive();
        Suspend.waitFor(() -> screen(main).findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        // After deletion the store is empty, the alarm is cancelled, and the month no longer shows
        // the task.
        assertTrue(Suspend.<List<Recurrence>>run((s, c) -> editor.repository.getAllRecurrences(c)).isEmpty());
        assertTrue(!alarmFor(gym.getId()));
        assertTrue(gymDays(main).isEmpty());
    }
}
