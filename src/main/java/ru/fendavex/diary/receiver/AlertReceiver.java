/*
 * Receives broadcast alarms and acts on them according to their action. The reminder path posts a
 * notification that opens the day screen for today, but only if reminders are enabled and today's
 * weekday bit is set in the stored mask. The mark alert path reloads the mark carried in the
 * intent from the repository and hands it to the controller registered for its class. Dependencies
 * are injected at the start of onReceive, so both handlers rely on that having run first. Any
 * other action is ignored.
 */
package ru.fendavex.diary.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import java.util.BitSet;
import java.util.Calendar;
import org.joda.time.LocalDate;

import javax.inject.Inject;

import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import app.marks.registry.NotificationController;
import app.marks.registry.MarkRegistry;
import ru.fendavex.diary.data.MarkRepository;
import app.history.SettingsManager;
import ru.fendavex.diary.ui.day.DayActivity;
import logging.Logger;

public class AlertReceiver extends BroadcastReceiver {

    /**
     * onReceive matches these two action strings exactly, so senders must use these constants.
     */
    public static final String ACTION_REMINDER = "ru.fendavex.diary.reminder";
    public static final String ACTION_TASK = "ru.fendavex.diary.mark_alert";

    private static final Logger LOG = Logger.of(AlertReceiver.class);

    @Inject public SettingsManager settings;
    @Inject public MarkRepository markRepository;
    @Inject public MarkRegistry alertHandlers;

    // Every set bit of the int becomes a set index in the BitSet.
    public static BitSet toBitSet(int value) {
        BitSet bitSet = new BitSet();
        // Checks all 32 bits, including the sign bit; for example, value 5 (binary 101) sets
        // indices 0 and 2.
        for (int index = 0; index < Integer.SIZE; index++) {
            if (((value >> index) & 1) == 1) {
                bitSet.set(index);
            }
        }
        return bitSet;
    }

    private void handleReminder(Context context, Intent intent) {
        if (!settings.isReminderEnabledPref()) {
            LOG.debug("Reminder is disabled");
            return;
        }
        BitSet daysOfWeek = toBitSet(settings.getReminderWeekdays());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so bit 0 of the mask is never read; a
        // mask of 2 enables Sunday only.
        boolean isEnabled = daysOfWeek.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        if (!isEnabled) {
            LOG.debug("Wrong day of week");
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new reminder replaces the previous one instead of stacking.
        manager.notify(0, buildNotification(context, LocalDate.now()));
    }

    private void handleMarkAlert(Intent intent) {
        Mark mark = (Mark) intent.getSerializableExtra("arg_mark");
        if (mark == null) {
            LOG.error("Mark is null");
        } else {
            // Reloads by class and id so the alert works on the stored state rather than the
            // serialized copy; a null result means the mark is no longer stored, and the alert is
            // dropped.
            mark = markRepository.getMark(mark.getClass(), mark.getId());
            if (mark == null) {
                LOG.error("Cannot refresh task. Probably it is deleted.");
            } else {
                // The controller is looked up by the reloaded mark's concrete class.
                NotificationController handler = alertHandlers.getController(mark.getClass());
                if (handler != null) {
                    handler.onAlert(mark);
                } else {
                    LOG.error("Cannot handle alert for %s", mark.getClass());
                }
            }
        }
    }

    public Notification buildNotification(Context context, LocalDate date) {
        Intent intent = new Intent(context, DayActivity.class);
        intent.putExtra("ARG_DATE", date);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its date
        // extra on each build, so tapping opens DayActivity for the most recent date.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(context, "Channel_1")
                .setSmallIcon(R.drawable.ic_reminder)
                .setTicker(context.getString(R.string.reminder_message))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVibrate(new long[]{1000})
                .build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected here, not in a constructor: the system may create the receiver before the app.
        DiaryApp.Companion.getComponent().inject(this);
        switch (intent.getAction()) {
            case ACTION_REMINDER:
                handleReminder(context, intent);
                break;
            case ACTION_TASK:
                handleMarkAlert(intent);
                break;
        }
    }
}
