package ru.fendavex.diary.receiver

import alerts.NotificationHelper
import alerts.ReminderScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.history.SettingsManager
import dagger.android.AndroidInjection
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
    }
}
