package ru.fendavex.diary.receiver

import alerts.RecurrenceAlertHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.diary.data.RecurrenceStore
import app.marks.registry.MarkRegistry
import app.recurrence.factories.TemplateRegistry
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the alarm of one recurrence that RecurrenceAlertHelper sets.
 */
class RecurrenceAlertReceiver : BroadcastReceiver() {

    @Inject
    lateinit var recurrenceRepository: RecurrenceStore

    @Inject
    lateinit var recurrenceAlertHelper: RecurrenceAlertHelper

    @Inject
    lateinit var markRegistry: MarkRegistry

    @Inject
    lateinit var templateRegistry: TemplateRegistry

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
    }
}
