/*
 * Sends AlertReceiver's two actions inside the Robolectric app and checks what reaches the shadow
 * NotificationManager. The reminder action must post only when the reminder setting is on and
 * today's bit is set in the weekday preference. The task action must post the stored task's text,
 * not the copy the intent carries. setUp forgets the database so the saved task lands in a fresh
 * one. send limits each broadcast to the app's package and idles the main looper, so the receiver
 * has run before the asserts.
 */
package ru.fendavex.diary.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import app.diary.data.MarkStore;
import app.history.SettingsManager;
import java.util.Calendar;
import java.util.UUID;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.TaskMark;

@RunWith(RobolectricTestRunner.class)
public class AlertReceiverTest {

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderFollowsTheSettingsAndAMarkAlertRingsTheStoredTask() throws Exception {
        SettingsManager settings = DiaryApp.Companion.getComponent().settingsManager();
        // Off, then on but not on today's weekday: no reminder.
        send(new Intent(AlertReceiver.ACTION_REMINDER));
        settings.setReminderEnabled(true);
        // One bit per Calendar weekday, Sunday being 1 and Saturday 7. On a Tuesday (3), today is
        // 0b1000.
        int today = 1 << Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // 0b11111110 sets bits 1 to 7, every weekday. Removing today's bit leaves a Tuesday with
        // 0b11110110, which rings on every day but today.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(app.getString(R.string.pref_reminder_weekdays), 0b11111110 & ~today).commit();
        send(new Intent(AlertReceiver.ACTION_REMINDER));
        assertTrue(notifications.getAllNotifications().isEmpty());

        // Now only today's bit is set, so the reminder must post.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(app.getString(R.string.pref_reminder_weekdays), today).commit();
        send(new Intent(AlertReceiver.ACTION_REMINDER));
        Notification reminder = notifications.getNotification(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.reminder_message), shadowOf(reminder).getContentText().toString());

        // The alert carries a stale copy of the task: the stored one rings.
        LocalDateTime then = new LocalDateTime(2024, 3, 5, 9, 30);
        // The random id keeps this task apart from anything else the store may hold.
        String id = UUID.randomUUID().toString();
        TaskMark task = new TaskMark(id, then, then, then, "call the dentist", false, "", new LocalTime(9, 30), null);
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        Suspend.run((s, c) -> marks.saveMark(task, c));
        // Same id as the saved task but with older text, so the text shown tells which copy was
        // used.
        TaskMark stale = new TaskMark(id, then, then, then, "call", false, "", new LocalTime(9, 30), null);
        send(new Intent(AlertReceiver.ACTION_TASK).putExtra("arg_mark", stale));
        // The reminder is still showing, so the task alert makes two.
        assertEquals(2, notifications.getAllNotifications().size());
        // Compared by identity to pick the notification that is not the reminder.
        Notification ring = notifications.getAllNotifications().stream().filter(n -> n != reminder).findFirst().get();
        assertEquals(app.getString(R.string.task_view_title), shadowOf(ring).getContentTitle().toString());
        assertEquals("call the dentist", shadowOf(ring).getContentText().toString());
    }
}
