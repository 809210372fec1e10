package ru.fendavex.diary.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.am;

import java.util.BitSet;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.controller.alert.AlertHandler;
import ru.fendavex.diary.controller.alert.AlertHandlerRegistry;
import ru.fendavex.diary.data.MarkRepository;
import ru.fendavex.diary.settings.SettingsStore;
import ru.fendavex.diary.ui.day.DayActivity;
import ru.fendavex.diary.util.Logger;

/**
 * Handles the daily reminder and per-mark alerts. Other actions are ignored.
 */
public class AlertReceiver extends BroadcastReceiver {

    public static final String ACTION_REMINDER = "ru.fendavex.diary.reminder";
    public static final String ACTION_TASK = "ru.fendavex.diary.mark_alert";

    private static final Logger LOG = Logger.of(AlertReceiver.class);

    @Inject SettingsStore settings;
    @Inject MarkRepository markRepository;
    @Inject AlertHandlerRegistry alertHandlers;

    public AlertReceiver() {
        // Injection runs in the constructor, so the fields are set before onReceive.
        DiaryApp.getComponent().inject(this);
    }

    // Every set bit of the int becomes a set index in the BitSet.
    public static BitSet toBitSet(int value) {
        BitSet bitSet = new BitSet();
        // Checks all 32 bits, including the sign bit. For example, 10 (binary 1010) gives indices
        // 1 and 3, and -1 gives 0 through 31.
        for (int index = 0; index < 32; index++) {
            if (((value >> index) & 1) == 1) {
                bitSet.set(index);
            }
        }
        return bitSet;
    }

    private void handleReminder(Context context, Intent intent) {
        if (!settings.isReminderEnabled()) {
            LOG.debug("Reminder is disabled");
            return;
        }
        BitSet daysOfWeek = toBitSet(settings.getReminderDays());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so bit 0 of the stored days never
        // matches.
        boolean isEnabled = daysOfWeek.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        if (!isEnabled) {
            LOG.debug("Wrong day of week");
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Always uses id 0, so a new reminder replaces the one already shown instead of adding
        // another.
        manager.notify(0, buildNotification(context, b.a.a_2.c(TimeZone.getDefault())));
    }

    private void handleMarkAlert(Intent intent) {
        Mark mark = (Mark) intent.getSerializableExtra("arg_mark");
        if (mark == null) {
            LOG.error("Mark is null");
        } else {
            // The extra may be a stale copy, so the mark is reloaded by class and id. If it is no
            // longer stored, the alert is dropped.
            mark = markRepository.getMark(mark.getClass(), mark.getId());
            if (mark == null) {
                LOG.error("Cannot refresh task. Probably it is deleted.");
            } else {
                AlertHandler handler = alertHandlers.getHandler(mark.getClass());
                if (handler != null) {
                    handler.onAlert(mark);
                } else {
                    // If no handler is registered for the mark's class, the alert is logged and
                    // dropped.
                    LOG.error("Cannot handle alert for %s", mark.getClass());
                }
            }
        }
    }

    public Notification buildNotification(Context context, b.a.a_2 date) {
        Intent intent = new Intent(context, DayActivity.class);
        intent.putExtra("date", date);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the latest date wins.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new am.d(context)
                .a(R.drawable.ic_reminder)
                .c(context.getString(R.string.reminder_message))
                .a(context.getString(R.string.app_name))
                .b(context.getString(R.string.reminder_message))
                .a(pendingIntent)
                .a(true)
                .b(-1)
                .a(new long[]{1000})
                .a();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry an action, because switching on a null string throws
        // NullPointerException.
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
