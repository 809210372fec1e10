/*
 * A receiver that sets all mark and recurrence alarms again once the device has finished starting.
 */
package ru.fendavex.diary.receiver

import alerts.AlertScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the end of a device start, after which the alarms are gone.
 */
class RebootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var alertScheduler: AlertScheduler

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // Other actions delivered to this receiver are ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            alertScheduler.setupAllAlerts()
        }
    }
}
