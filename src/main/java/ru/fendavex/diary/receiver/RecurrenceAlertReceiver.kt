/*
 * A receiver for a recurrence's alarm. It reloads the recurrence and works out which day the alarm
 * is for. If the rule, with its excluded dates, includes that day, it builds a mark from the
 * template and notifies. Whether or not it notified, it sets the next alarm.
 */
package ru.fendavex.diary.receiver

import alerts.RecurrenceAlertHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.diary.data.RecurrenceStore
import app.marks.registry.MarkRegistry
import app.marks.registry.NotificationController
import app.recurrence.factories.MarkFactory
import app.recurrence.factories.TemplateRegistry
import app.reminder.ReminderOptions
import dagger.android.AndroidInjection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import recurrence.RecurrenceDates
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.TaskTemplate
import ru.fendavex.diary.api.Template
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

    private val logger = Logger.getLogger(this)

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        val id = intent.getStringExtra("arg_recurrence_id") ?: return
        val result = goAsync()
        GlobalScope.launch {
            try {
                val recurrence = recurrenceRepository.getRecurrence(id)
                // A recurrence deleted since the alarm was set is not rescheduled, so its alarms
                // stop.
                if (recurrence != null) {
                    // The day is worked out from the current moment plus the reminder lead, not
                    // from the alarm's scheduled time.
                    val day = occurrenceDay(recurrence.template)
                    // The alarm rings every day; only a day the rule holds gets a notification.
                    if (RecurrenceDates.occursOn(recurrence.extraRule, recurrence.start, day)) {
                        notify(recurrence, day)
                    }
                    // The alarm is set again even on days the rule skips, so the daily chain never
                    // breaks.
                    recurrenceAlertHelper.setupAlert(recurrence)
                }
            } catch (e: Exception) {
                logger.logError(e)
            } finally {
                result.finish()
            }
        }
    }

    /**
     * The alarm rings the reminder's minutes before the task, so a reminder a day ahead is for
     * tomorrow's occurrence.
     */
    private fun occurrenceDay(template: Template): LocalDate {
        // Only task templates carry a reminder. For other templates, or an unknown option, the
        // lead is zero.
        val option = (template as? TaskTemplate)?.reminder?.let { ReminderOptions.findOption(it) }
        // For example, at 22:00 with a 180-minute lead the result is 01:00 tomorrow, so tomorrow's
        // occurrence is checked.
        return LocalDateTime.now().plusMinutes(option?.minutes ?: 0).toLocalDate()
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(recurrence: Recurrence, day: LocalDate) {
        // Without a factory for the template's class, or if createMark returns null, no
        // notification is shown.
        val factory = templateRegistry.getMarkFactory(recurrence.template.javaClass) as MarkFactory<Mark, Template>?
        val mark = factory?.createMark(recurrence.template, day, recurrence) ?: return
        (markRegistry.getController(mark.javaClass) as NotificationController<Mark>?)?.onAlert(mark)
    }
}
