/*
 * Keeps one exact alarm per recurrence whose template is a TaskTemplate, broadcasting the
 * recurrence id to RecurrenceAlertReceiver. setupAlert works out the next firing time from the
 * recurrence start, the template time and the reminder option's lead minutes. It cancels instead
 * when no option applies. Recurrences with other template types are left untouched. Set and cancel
 * share createRecurrenceIntent, whose request code comes from the recurrence id, so they address
 * the same alarm.
 */
package alerts

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import logging.Logger
import app.reminder.ReminderOptions
import org.joda.time.LocalDateTime
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.TaskTemplate
import ru.fendavex.diary.receiver.RecurrenceAlertReceiver

class RecurrenceAlertHelper(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val logger = Logger.getLogger(this)

    private fun createRecurrenceIntent(recurrence: Recurrence): PendingIntent {
        val intent = Intent("ru.example.diary.recurrence_alert")
        intent.setClass(context, RecurrenceAlertReceiver::class.java)
        intent.putExtra("arg_recurrence_id", recurrence.id)
        return PendingIntent.getBroadcast(context, recurrence.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @SuppressLint("NewApi")
    private fun setExactAlarm(dateTime: LocalDateTime, intent: PendingIntent) {
        logger.log("setAlert $dateTime")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dateTime.toDate().time, intent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, dateTime.toDate().time, intent)
        }
    }

    fun cancelAlert(recurrence: Recurrence) {
        logger.log("cancelAlert $recurrence")

        alarmManager.cancel(createRecurrenceIntent(recurrence))
    }

    fun setupAlert(recurrence: Recurrence) {
        logger.logFormat("setupAlert %s", recurrence)

        val template = recurrence.template
        if (template is TaskTemplate) {
            val reminderType = template.reminder
            // A null reminder, or a value for which findOption returns null, leads to the cancel
            // branch below.
            val reminderOption = if (reminderType != null) ReminderOptions.findOption(reminderType.toInt()) else null

            if (reminderOption != null) {
                // Example: template time 09:00 with a 15-minute option gives 08:45 on the start
                // day.
                var dateTimeToStart = recurrence.start.toLocalDateTime(template.time).minusMinutes(reminderOption.minutes)

                // Moves forward one day per pass, so 08:45 already passed becomes 08:45 on the
                // next day, and so on; a time exactly equal to now is kept.
                while (dateTimeToStart.isBefore(LocalDateTime.now())) {
                    dateTimeToStart = dateTimeToStart.plusDays(1)
                }

                // Setting with an equal PendingIntent replaces any earlier alarm for this
                // recurrence.
                setExactAlarm(dateTimeToStart, createRecurrenceIntent(recurrence))
            } else {
                cancelAlert(recurrence)
            }
        }
    }
}
