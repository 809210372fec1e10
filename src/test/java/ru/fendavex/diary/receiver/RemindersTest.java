/*
 * Drives the app's alarms end to end under a fixed Joda clock. Saving a task, scheduling the daily
 * reminder, setting a recurrence alert and a boot broadcast each put alarms on the shadow
 * AlarmManager. fire replays the PendingIntent of an alarm or notification button as the system
 * would. The polling helpers wait up to about five seconds because the results may land after the
 * looper is idled. Expected times come from millis, which converts in the default time zone just
 * as setClock does, so the two always agree.
 */
package ru.fendavex.diary.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alerts.RecurrenceAlertHelper;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import app.diary.data.MarkStore;
import com.fenlavik.diary.storage.AppDatabase;
import converter.EntityConverter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    // A Tuesday; the clock stands at 08:00 until a test moves it to an alarm's time.
    private final LocalDate today = new LocalDate(2024, 3, 5);
    /**
     * Creation and change time for every mark and recurrence, a few days before today.
     */
    private final LocalDateTime then = new LocalDateTime(2024, 3, 1, 8, 0);

    private Application app;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // Every test starts at 08:00, before the 09:30, 17:45 and 20:00 alarms used below.
        setClock(today.toLocalDateTime(new LocalTime(8, 0)));
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    @After
    public void tearDown() {
        // Puts Joda back on the system clock so the fixed time does not leak into other test
        // classes.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void taskReminderRingsAndItsDoneButtonFinishesTheTask() throws Exception {
        TaskMark task = new TaskMark(id(), today.toLocalDateTime(new LocalTime(9, 30)), then, then,
                "call the dentist", false, "", new LocalTime(9, 30), null);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        // Saving a task with a notification time is expected to schedule its alarm on its own.
        Suspend.run((s, c) -> marks.saveMark(task, c));
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(millis(today, 9, 30), alarm.getTriggerAtMs());

        // One second past the alarm, so the receiver sees the alarm time as reached.
        setClock(today.toLocalDateTime(new LocalTime(9, 30, 1)));
        fire(alarm.operation);
        Notification shown = waitForNotifications(1).get(0);
        assertEquals(app.getString(R.string.task_view_title), shadowOf(shown).getContentTitle().toString());
        assertEquals("call the dentist", shadowOf(shown).getContentText().toString());
        assertEquals(app.getString(R.string.task_view_done), shown.actions[0].title.toString());

        // Pressing Done must remove the notification at once, while the stored task turns done
        // afterwards, hence the polling loop.
        fire(shown.actions[0].actionIntent);
        assertTrue(notifications.getAllNotifications().isEmpty());
        for (int i = 0; i < 100 && !stored(task).getDone(); i++) {
            Thread.sleep(50);
        }
        assertTrue(stored(task).getDone());
        // Finishing the task must leave its text unchanged.
        assertEquals("call the dentist", stored(task).getComment());
    }

    @Test
    public void dailyReminderRingsAndSetsTheNextDay() throws Exception {
        DiaryApp.Companion.getComponent().settingsManager().setReminderEnabled(true);
        DiaryApp.Companion.getComponent().alertScheduler().scheduleReminder();
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // With the clock at 08:00, the reminder is expected at 20:00 the same day.
        assertEquals(millis(today, 20, 0), alarm.getTriggerAtMs());

        setClock(today.toLocalDateTime(new LocalTime(20, 0, 2)));
        fire(alarm.operation);
        Notification shown = waitForNotifications(1).get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(shown).getContentTitle().toString());
        assertEquals(app.getString(R.string.reminder_message), shadowOf(shown).getContentText().toString());
        // After ringing, exactly one alarm remains: the next day's 20:00.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(millis(today.plusDays(1), 20, 0), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void recurrenceAlarmRingsOnTheDaysOfItsRule() throws Exception {
        // Tuesdays and Thursdays at 18:00, a reminder 15 minutes before.
        Recurrence gym = new Recurrence(id(), "FREQ=WEEKLY;BYDAY=TU,TH", "Gym", today.minusDays(7),
                new TaskTemplate("gym class", new LocalTime(18, 0), 3), Collections.emptySet(), then, then);
        // Stored without scheduling, so the only alarm present is the one setupAlert sets next.
        insert(gym);
        new RecurrenceAlertHelper(app).setupAlert(gym);
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 17:45 today, because today is a Tuesday and the rule includes TU.
        assertEquals(millis(today, 17, 45), alarm.getTriggerAtMs());

        setClock(today.toLocalDateTime(new LocalTime(17, 45, 1)));
        fire(alarm.operation);
        Notification shown = waitForNotifications(1).get(0);
        assertEquals("gym class", shadowOf(shown).getContentText().toString());
        // The alarm is set for each following day, not only for rule days. Wednesday gets one too.
        alarm = waitForAlarmAt(millis(today.plusDays(1), 17, 45));

        // Wednesday has no gym: the alarm only moves on to Thursday.
        setClock(today.plusDays(1).toLocalDateTime(new LocalTime(17, 45, 1)));
        // Wednesday is not in the rule: the alarm fires, posts nothing and moves on to Thursday.
        fire(alarm.operation);
        waitForAlarmAt(millis(today.plusDays(2), 17, 45));
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void bootSetsTheAlarmsAgain() throws Exception {
        DiaryApp.Companion.getComponent().settingsManager().setReminderEnabled(true);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        TaskMark dentist = new TaskMark(id(), today.plusDays(1).toLocalDateTime(new LocalTime(9, 30)), then, then,
                "call the dentist", false, "", new LocalTime(9, 30), null);
        // A task already done, for which no alarm may be restored.
        TaskMark done = new TaskMark(id(), today.plusDays(1).toLocalDateTime(new LocalTime(11, 0)), then, then,
                "buy stamps", true, "", new LocalTime(11, 0), null);
        Suspend.run((s, c) -> marks.saveMark(dentist, c));
        Suspend.run((s, c) -> marks.saveMark(done, c));
        insert(new Recurrence(id(), "FREQ=DAILY", "Gym", today.minusDays(7),
                new TaskTemplate("gym class", new LocalTime(18, 0), 3), Collections.emptySet(), then, then));

        // A restart forgets every alarm.
        for (ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        }
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the three expected alarms are present.
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().size() < 3; i++) {
            Thread.sleep(50);
        }
        HashSet<Long> times = new HashSet<>();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        // The expected times are the reminder at 20:00 today, the dentist at 9:30 tomorrow and the
        // daily gym at 17:45 today, with none for the done task. A set ignores order, but it would
        // also hide two alarms at the same time.
        assertEquals(new HashSet<>(Arrays.asList(millis(today, 20, 0), millis(today.plusDays(1), 9, 30),
                millis(today, 17, 45))), times);
    }

    /**
     * Sends what an alarm's or a notification button's PendingIntent holds, as the system does.
     */
    private void fire(PendingIntent pending) {
        // The saved intent is the one the PendingIntent wraps. The looper is idled so the receiver
        // runs before fire returns.
        app.sendBroadcast(shadowOf(pending).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> waitForNotifications(int count) throws InterruptedException {
        for (int i = 0; i < 100 && notifications.getAllNotifications().size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, notifications.getAllNotifications().size());
        return notifications.getAllNotifications();
    }

    private ScheduledAlarm waitForAlarmAt(long time) throws InterruptedException {
        // peekNextScheduledAlarm is dereferenced at once, so this needs at least one alarm
        // scheduled.
        for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm().getTriggerAtMs() != time; i++) {
            Thread.sleep(50);
        }
        // Exactly one alarm: the one that fired must have been replaced, not joined.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(time, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        return alarms.peekNextScheduledAlarm();
    }

    private static TaskMark stored(TaskMark task) throws InterruptedException {
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        return (TaskMark) Suspend.run((s, c) -> marks.getMark(TaskMark.class, task.getId(), c));
    }

    /** Stores a recurrence as the recurrence screens leave it, without touching its alarm. */
    private void insert(Recurrence recurrence) throws InterruptedException {
        AppDatabase database = AppDatabase.Companion.getDatabase(app);
        // Goes straight to the DAO, bypassing MarkStore and the alert helper.
        Suspend.run((s, c) -> database.getRecurrenceDao().insert(EntityConverter.INSTANCE.toRecurrenceEntity(recurrence, "none"), c));
    }

    private static void setClock(LocalDateTime time) {
        // Joda's clock is fixed to the local time read in the default zone.
        DateTimeUtils.setCurrentMillisFixed(time.toDate().getTime());
    }

    private static long millis(LocalDate day, int hour, int minute) {
        return day.toLocalDateTime(new LocalTime(hour, minute)).toDate().getTime();
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }
}
