/*
 * Opens the statistics screen in three modes and reads what its shown month page displays. Marks
 * are saved for March of a fixed year and for the current month. Each start helper is called on a
 * launched host, and the intent it starts is taken from the application shadow and built into a
 * StatActivity by Robolectric. shownPage waits for the ViewPager2 fragment of the current item to
 * have a view, and texts gathers every TextView string for the content checks.
 */
package ru.fendavex.diary.ui.mark.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.diary.helpers.CurrencyUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.TaskMark;

@RunWith(RobolectricTestRunner.class)
public class StatActivityTest {

    private final LocalDateTime march = new LocalDateTime(2024, 3, 5, 9, 0);
    /**
     * The first day of the current month at 9:00; with it and the day after, both task marks
     * always fall within the current month.
     */
    private final LocalDateTime today = LocalDate.now().withDayOfMonth(1).toLocalDateTime(march.toLocalTime());

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    private static void save(Mark mark) throws InterruptedException {
        // Blocks until the save is done, so every mark is stored before any screen loads.
        Suspend.run((s, c) -> DiaryApp.Companion.getComponent().markRepository().saveMark(mark, c));
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }

    /** Opens the activity StatActivity's start helper asked for; returns the month page it shows. */
    private static View openedPage() throws InterruptedException {
        // Builds and sets up the activity from the next intent the application started, taking
        // that intent off the queue.
        return shownPage(Robolectric.buildActivity(StatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get());
    }

    private static View shownPage(StatActivity activity) throws InterruptedException {
        ViewPager2 pager = activity.findViewById(R.id.pagerView);
        // The page fragment can appear after setup, so this waits for it and its view.
        Suspend.waitFor(() -> page(activity, pager) != null);
        return page(activity, pager).requireView();
    }

    private static Fragment page(StatActivity activity, ViewPager2 pager) {
        // ViewPager2's fragment adapter tags each page "f" plus its item id; this matches the
        // current item while ids equal positions.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        // Returns null while the fragment exists without a view yet, so waitFor keeps waiting.
        return page != null && page.getView() != null ? page : null;
    }

    /**
     * Depth-first, in child order; returns out so a call can be used inline.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMonthsMarksOfAFilterTheMoneyTotalsAndTheTaskProgress() throws Exception {
        save(new CommentMark(id(), march, march, march, "walk in the park"));
        // Dated a month after March, so the March filter must leave it out.
        save(new CommentMark(id(), march.plusMonths(1), march, march, "april walk"));
        // Income 100 and spending -30 give a balance of 100 - 30 = 70 in the money mode.
        save(new MoneyMark(id(), march, march, march, "salary", 100.0));
        save(new MoneyMark(id(), march.plusDays(1), march, march, "lunch", -30.0));
        // One done task out of two gives the progress 1 of 2 checked at the end.
        save(new TaskMark(id(), today, today, today, "call the bank", true, "", null, null));
        save(new TaskMark(id(), today.plusDays(1), today, today, "fix the bike", false, "", null, null));
        Activity host = StartProgram.launch();

        // March's comments only: neither April's comment nor March's money.
        StatActivity.startWithFilters(host, march.toLocalDate(), "Comments", CommentMark.class);
        ActivityController<StatActivity> filtered = Robolectric.buildActivity(StatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View comments = shownPage(filtered.get());
        Suspend.waitFor(() -> texts(comments, new ArrayList<>()).contains("walk in the park"));
        List<String> shown = texts(comments, new ArrayList<>());
        assertFalse(shown.toString(), shown.contains("april walk") || shown.contains("salary"));
        // Turned, the screen is made again and its page restored: the page keeps the filter.
        View restored = shownPage(filtered.recreate().get());
        Suspend.waitFor(() -> texts(restored, new ArrayList<>()).contains("walk in the park"));
        assertFalse(texts(restored, new ArrayList<>()).contains("salary"));

        StatActivity.Companion.startMoney(host, march.toLocalDate(), "Money");
        View money = openedPage();
        Suspend.waitFor(() -> text(money, R.id.balanceView).length() > 0
                && texts(money, new ArrayList<>()).contains("salary"));
        assertEquals(CurrencyUtils.formatCurrency(100), text(money, R.id.incomeView));
        assertEquals(CurrencyUtils.formatCurrency(-30), text(money, R.id.spendingView));
        assertEquals(CurrencyUtils.formatCurrency(70), text(money, R.id.balanceView));

        // No date given: the task mode shows this month.
        StatActivity.Companion.startTask(host, null, "Tasks");
        View tasks = openedPage();
        Suspend.waitFor(() -> text(tasks, R.id.progressText).length() > 0
                && texts(tasks, new ArrayList<>()).toString().contains("call the bank"));
        // The progress text is the stat_task_progress string formatted with 1 done and 2 in all,
        // and the bar shows the same counts.
        assertEquals(host.getString(R.string.stat_task_progress, 1, 2), text(tasks, R.id.progressText));
        ProgressBar bar = tasks.findViewById(R.id.progressView);
        assertEquals(1, bar.getProgress());
        assertEquals(2, bar.getMax());
    }
}
