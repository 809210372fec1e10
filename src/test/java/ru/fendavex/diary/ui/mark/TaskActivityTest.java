/*
 * Checks the task editor's reminder, done flag and conclusion, and how a recurring task's
 * occurrence turns into a stored task. The first test adds a task with a 9:30 reminder, checks the
 * mark, the alarm and the row, removes the reminder and then marks the task done with a
 * conclusion. The second inserts a daily recurrence straight into the database and marks that
 * day's occurrence done in the editor. It must leave exactly one TaskMark, linked to the
 * recurrence, and a single row.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.util.List;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import android.view.ViewGroup;
import com.fenlavik.diary.storage.AppDatabase;
import converter.EntityConverter;
import java.util.Collections;
import java.util.UUID;
import org.joda.time.LocalDateTime;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskTemplate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    // A reminder only rings ahead of now.
    private final LocalDate day = LocalDate.now().plusDays(1);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    @Test
    public void addsATaskWithAReminderThenClearsItAndMarksItDone() throws Exception {
        // The alarm shadow is taken first so the alarms the editor schedules and cancels can be
        // inspected.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        DayActivity dayScreen = Editors.openDay(day);
        TaskActivity editor = Editors.add(dayScreen, R.string.task_view_title);
        ((EditText) editor.findViewById(R.id.commentView)).setText("call the dentist");
        editor.findViewById(R.id.remindTimeView).performClick();
        // Idling lets the time picker dialog show so it can be taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 9:30 and confirms; the cancel control only shows once a reminder time is set.
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.findViewById(R.id.remindCancelView).isShown());
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());

        TaskMark task = only(Editors.stored(day));
        assertEquals("call the dentist", task.getComment());
        assertEquals(new LocalTime(9, 30), task.getNotification());
        assertFalse(task.getDone());
        // The alarm time is the stored reminder on the task's day in the default time zone, as
        // epoch milliseconds: tomorrow at 9:30.
        assertEquals(day.toLocalDateTime(new LocalTime(9, 30)).toDate().getTime(),
                alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertTrue(Editors.text(Editors.row(dayScreen, "call the dentist")).contains("9:30"));

        // Removing the reminder removes its alarm.
        Editors.row(dayScreen, "call the dentist").performClick();
        editor = (TaskActivity) Editors.follow(dayScreen);
        editor.findViewById(R.id.remindCancelView).performClick();
        // With the reminder cleared, the time field goes back to the edit_reminder label.
        assertEquals(editor.getString(R.string.edit_reminder),
                ((TextView) editor.findViewById(R.id.remindTimeView)).getText().toString());
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        assertNull(only(Editors.stored(day)).getNotification());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The conclusion shows once the task is done, and both are kept.
        View row = Editors.row(dayScreen, "call the dentist");
        // The row can keep its old text until the list refreshes, so it is looked up again, up to
        // 100 times, until "9:30" is gone.
        for (int i = 0; i < 100 && Editors.text(row).contains("9:30"); i++) {
            row = Editors.row(dayScreen, "call the dentist");
        }
        row.performClick();
        editor = (TaskActivity) Editors.follow(dayScreen);
        // The conclusion field is hidden while the task isn't done.
        assertFalse(editor.findViewById(R.id.conclusionView).isShown());
        ((CheckBox) editor.findViewById(R.id.doneView)).performClick();
        ((EditText) editor.findViewById(R.id.conclusionView)).setText("next visit in May");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        task = only(Editors.stored(day));
        assertTrue(task.getDone());
        assertEquals("next visit in May", task.getConclusion());
        assertEquals("call the dentist", task.getComment());
        // Once done, the row is found by its conclusion and also shows the done mark in front of
        // the comment.
        assertTrue(Editors.text(Editors.row(dayScreen, "next visit in May")).contains("✅ call the dentist"));
    }

    /**
     * Fails unless exactly one mark is stored, then returns it as a task.
     */
    private static TaskMark only(List<? extends Mark> marks) {
        assertEquals(1, marks.size());
        return (TaskMark) marks.get(0);
    }

    @Test
    public void anOccurrenceDoneAsATaskLeavesOneTaskOnItsDay() throws Exception {
        // The recurrence starts three days before day at 8:00, so a daily rule has an occurrence
        // on day; the same time fills its two timestamp arguments.
        LocalDateTime then = day.minusDays(3).toLocalDateTime(new LocalTime(8, 0));
        // The rule is an iCalendar-style daily recurrence whose template is the task "gym class"
        // with an 18:00 reminder.
        Recurrence gym = new Recurrence(UUID.randomUUID().toString(), "FREQ=DAILY", "Gym", then.toLocalDate(),
                new TaskTemplate("gym class", new LocalTime(18, 0), null), Collections.emptySet(), then, then);
        AppDatabase database = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        // Inserted through the DAO directly, so no TaskMark exists until the occurrence is marked
        // done.
        Suspend.run((s, c) -> database.getRecurrenceDao().insert(EntityConverter.INSTANCE.toRecurrenceEntity(gym, "none"), c));

        DayActivity dayScreen = Editors.openDay(day);
        // The occurrence already shows as a row before anything is stored for it.
        Editors.row(dayScreen, "gym class").performClick();
        TaskActivity editor = (TaskActivity) Editors.follow(dayScreen);
        ((CheckBox) editor.findViewById(R.id.doneView)).performClick();
        editor.findViewById(R.id.ok).performClick();

        TaskMark task = only(Editors.stored(day));
        assertTrue(task.getDone());
        // The stored task keeps the recurrence id, which links it to the rule.
        assertEquals(gym.getId(), task.getRecurrence());
        View row = Editors.row(dayScreen, "✅ gym class");
        // The row's parent holds only this row, so the done task replaces the occurrence instead
        // of showing next to it.
        assertEquals(1, ((ViewGroup) row.getParent()).getChildCount());
    }
}
