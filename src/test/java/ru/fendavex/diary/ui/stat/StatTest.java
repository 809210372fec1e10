/*
 * Tests the finance and task pages that the main activity shows for one month, reached through its
 * drawer. Each test saves marks dated relative to today, so they fall in the current or the
 * previous month. It then opens a drawer item, waits until the shown page has filled and checks
 * the sums, the spending per tag, the task progress and the intents that a tapped row or the add
 * button start. shownPage picks the current month page out of the pager's child fragments and is
 * called again on every poll. next takes the following started intent from the activity's shadow.
 */
package ru.fendavex.diary.ui.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.diary.helpers.CurrencyUtils;
import app.history.ViewMode;
import com.google.android.material.tabs.TabLayout;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.ui.main.MainActivity;
import ru.fendavex.diary.ui.mark.MoneyActivity;
import ru.fendavex.diary.ui.mark.TaskActivity;

@RunWith(RobolectricTestRunner.class)
public class StatTest {

    /**
     * The first of this month; the marks use at most four days after it, which every month holds,
     * so none spills into the next month.
     */
    private final LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
    /**
     * Marks dated here must stay out of this month's totals and lists.
     */
    private final LocalDate lastMonth = thisMonth.minusMonths(1);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        DiaryApp.Companion.getComponent().settingsManager().setMainLayout(ViewMode.CALENDAR);
    }

    private static void save(Mark mark) throws InterruptedException {
        Suspend.run((scope, cont) -> DiaryApp.Companion.getComponent().markRepository().saveMark(mark, cont));
    }

    private static LocalDateTime at(LocalDate day, int hour) {
        // A whole hour of the given day: at(thisMonth, 9) is 09:00 on the first.
        return day.toLocalDateTime(new LocalTime(hour, 0));
    }

    private static MoneyMark money(LocalDateTime time, String text, double amount) {
        // A positive amount is income and a negative one is spending, as the totals below read
        // them.
        return new MoneyMark(UUID.randomUUID().toString(), time, time, time, text, amount);
    }

    private static TaskMark task(LocalDateTime time, String comment, boolean done) {
        // The tests check only the comment and the done flag; the other arguments are passed as
        // they stand.
        return new TaskMark(UUID.randomUUID().toString(), time, time, time, comment, done, "", null, null);
    }

    /** Opens a drawer item of the launcher's screen. */
    private static MainActivity openFromDrawer(int item) throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        activity.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The month page the pager shows (the pager's child fragments). */
    private static View shownPage(MainActivity activity) {
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // Among the pager's child fragments only the current page is menu-visible; neighbours
            // the pager keeps alive also have views, so getView alone is not enough.
            if (page.isMenuVisible() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no month page shown");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent next(MainActivity activity) {
        // Each call takes the following intent off the shadow's queue, so two calls in a row
        // return two different starts, in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void financePageShowsTheMonthsTotalsAndTagsAndOpensTheMoneyEditor() throws Exception {
        // This month: income 100, spending 30 + 20 + 5 = 55, balance 100 - 55 = 45, across four
        // entries; last month's 1000 counts in none of them.
        save(money(at(thisMonth, 9), "salary #work", 100));
        save(money(at(thisMonth, 12), "lunch #food", -30));
        save(money(at(thisMonth.plusDays(1), 19), "dinner #food", -20));
        save(money(at(thisMonth.plusDays(2), 8), "bus", -5));
        save(money(at(lastMonth, 10), "bonus #work", 1000));

        MainActivity activity = openFromDrawer(R.id.nav_finance);
        // The sums appear after the page does, so the test waits for the balance text instead of
        // reading it at once.
        Suspend.waitFor(() -> text(shownPage(activity), R.id.balanceView).length() > 0);
        View page = shownPage(activity);
        // Expected strings go through the same formatter, so the comparison does not depend on how
        // amounts are written.
        assertEquals(CurrencyUtils.formatCurrency(45), text(page, R.id.balanceView));
        assertEquals(CurrencyUtils.formatCurrency(100), text(page, R.id.incomeView));
        assertEquals(CurrencyUtils.formatCurrency(-55), text(page, R.id.spendingView));
        RecyclerView entries = page.findViewById(R.id.listView);
        assertEquals(4, entries.getAdapter().getItemCount());

        // The tags tab: spending per tag, the largest first, untagged ones as "general".
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Tab 1 holds the tags; tab 0 holds the entries list.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tagsLayout).getVisibility());
        RecyclerView spending = page.findViewById(R.id.spendingListView);
        // Two spending rows: "#food" and the untagged "bus"; "#work" is only on income, so it
        // gives none.
        Suspend.waitFor(() -> spending.getChildCount() == 2);
        View food = spending.getChildAt(0);
        assertEquals("#food (2)", ((TextView) food.findViewById(android.R.id.text1)).getText().toString());
        // 30 + 20 spent under "#food" shows as -50, which ranks it above the 5 of "general".
        assertEquals(CurrencyUtils.formatCurrency(-50),
                ((TextView) food.findViewById(android.R.id.text2)).getText().toString());
        assertEquals("general (1)",
                ((TextView) spending.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // A tapped entry opens in the money editor; the add button opens a new one.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // After returning to tab 0 the rows are waited for again before one is clicked.
        Suspend.waitFor(() -> entries.getChildCount() > 0);
        entries.getChildAt(0).performClick();
        Intent edit = next(activity);
        assertEquals(MoneyActivity.class.getName(), edit.getComponent().getClassName());
        // The tapped entry is passed whole as "ARG_MARK"; the new one below gets "ARG_DATE"
        // instead.
        assertTrue(edit.getSerializableExtra("ARG_MARK") instanceof MoneyMark);
        activity.findViewById(R.id.createNoteView).performClick();
        Intent add = next(activity);
        assertEquals(MoneyActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.hasExtra("ARG_DATE"));
    }

    @Test
    public void taskPageCountsTheMonthsDoneTasksAndAddsOneOnAnotherMonth() throws Exception {
        // Two of the three tasks this month are done, so the text reads 2 of 3 and the bar has
        // progress 2 of max 3.
        save(task(at(thisMonth, 9), "call the bank", true));
        save(task(at(thisMonth.plusDays(3), 10), "fix the bike", false));
        save(task(at(thisMonth.plusDays(4), 11), "pay rent", true));

        MainActivity activity = openFromDrawer(R.id.nav_tasks);
        Suspend.waitFor(() -> text(shownPage(activity), R.id.progressText).length() > 0);
        View page = shownPage(activity);
        assertEquals(activity.getString(R.string.stat_task_progress, 2, 3), text(page, R.id.progressText));
        ProgressBar bar = page.findViewById(R.id.progressBar);
        assertEquals(2, bar.getProgress());
        assertEquals(3, bar.getMax());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.tasksList)).getAdapter().getItemCount());

        // On last month's page the add button starts a task at that month's first midnight.
        ViewPager2 pager = activity.findViewById(R.id.pagerView);
        // One page back is last month; false switches without a smooth scroll.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        // A month with no tasks reads 0 of 0.
        Suspend.waitFor(() -> text(shownPage(activity), R.id.progressText)
                .equals(activity.getString(R.string.stat_task_progress, 0, 0)));
        // The first task of a month that had none fills the bar.
        save(task(at(lastMonth, 12), "old task", true));
        Suspend.waitFor(() -> text(shownPage(activity), R.id.progressText)
                .equals(activity.getString(R.string.stat_task_progress, 1, 1)));
        assertEquals(1, ((ProgressBar) shownPage(activity).findViewById(R.id.progressBar)).getProgress());
        activity.findViewById(R.id.createNoteView).performClick();
        Intent add = next(activity);
        assertEquals(TaskActivity.class.getName(), add.getComponent().getClassName());
        // The add button of the shown page passes the first day of that month at midnight, not
        // today.
        assertEquals(lastMonth.toLocalDateTime(LocalTime.MIDNIGHT), add.getSerializableExtra("ARG_DATE"));
    }
}
