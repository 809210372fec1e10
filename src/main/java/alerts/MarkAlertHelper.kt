/*
 * Sets and cancels one exact wake-up alarm per mark, delivered as a broadcast to MarkAlertReceiver
 * with the mark's class name and id. setAlert and cancelAlert both build the PendingIntent through
 * createMarkIntent. Its action, target class and request code therefore match, which is what lets
 * cancel find the alarm set earlier.
 */
package alerts

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import logging.Logger
import org.joda.time.LocalDateTime
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.receiver.MarkAlertReceiver

class MarkAlertHelper(private val context: Context) {

    private val logger = Logger.getLogger(this)
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


    private fun createMarkIntent(mark: Mark): PendingIntent {
        val intent = Intent("ru.example.diary.mark_alert")
        intent.setClass(context, MarkAlertReceiver::class.java)
        intent.putExtra("arg_mark_type", mark.javaClass.canonicalName)
        intent.putExtra("arg_mark_id", mark.id)
        // The request code comes from the mark id, so each mark has its own alarm slot; setting
        // again for the same mark replaces its alarm, and FLAG_UPDATE_CURRENT refreshes the
        // extras.
        return PendingIntent.getBroadcast(context, mark.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @SuppressLint("NewApi")
    private fun setExactAlarm(dateTime: LocalDateTime, intent: PendingIntent) {
        logger.log("setAlert $dateTime")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 this variant also fires in Doze; the instant comes from
            // LocalDateTime.toDate(), which reads the local time in the device's default time
            // zone.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dateTime.toDate().time, intent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, dateTime.toDate().time, intent)
        }
    }

    fun cancelAlert(mark: Mark) {
        logger.log("cancelAlert $mark")

        alarmManager.cancel(createMarkIntent(mark))
    }

    fun setAlert(dateTime: LocalDateTime, mark: Mark) {
        setExactAlarm(dateTime, createMarkIntent(mark))
    }
}
