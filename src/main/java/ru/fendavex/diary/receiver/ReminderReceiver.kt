/*
 * A receiver for the daily reminder alarm. It shows the reminder only on weekdays enabled in
 * settings, then sets the next day's alarm.
 */
package ru.fendavex.diary.receiver

import alerts.NotificationHelper
import alerts.ReminderScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.history.SettingsManager
import app.util.BitSetUtils
import dagger.android.AndroidInjection
import java.util.Calendar
import javax.inject.Inject

/**
 * Receives the daily reminder alarm that ReminderScheduler sets.
 */
class ReminderReceiver : BroadcastReceiver() {

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var reminderScheduler: ReminderScheduler

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // When reminders are off, no next alarm is set either, so the chain stops until
        // ReminderScheduler is called again.
        if (!config.isReminderEnabledPref) {
            return
        }
        // Bits 1 to 7 of the weekdays setting are Calendar's days of the week, Sunday first.
        if (BitSetUtils.toBitSet(config.reminderWeekdays).get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))) {
            // For example, on a Monday DAY_OF_WEEK is 2, so the reminder shows only if bit 2 of
            // the setting is set.
            notificationHelper.showReminder()
        }
        // The alarm rings once; the time has passed, so this sets the next day's.
        reminderScheduler.scheduleDaily(config.reminderTime)
    }
}
