/*
 * Re-arms every alert the app keeps and applies the daily reminder preference. setupAllAlerts
 * launches a GlobalScope coroutine that does three things. It hands each stored TaskMark to the
 * controller registered for its class. It sets the alarm for each stored recurrence. It
 * reschedules auto backup when needed. Because that work runs asynchronously, setupAllAlerts
 * returns and calls scheduleReminder without waiting for it.
 */
package alerts

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import app.diary.data.MarkStore
import app.diary.data.RecurrenceStore
import app.history.SettingsManager
import logging.Logger
import app.marks.registry.MarkRegistry
import app.sync.AutoBackupScheduler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.service.BackupService

class AlertScheduler(
        private val context: Context,
        private val reminderScheduler: ReminderScheduler,
        private val markRepository: MarkStore,
        private val recurrenceRepository: RecurrenceStore,
        private val config: SettingsManager,
        private val notificationControllerRegistry: MarkRegistry,
        private val recurrenceAlertHelper: RecurrenceAlertHelper
) {

    private val logger = Logger.getLogger(this)

    /**
     * Reads the preference on each call, so calling it again after the setting changes brings the
     * alarm in line: enabled reschedules at the stored time, disabled cancels any earlier
     * reminder.
     */
    fun scheduleReminder() {
        logger.log("setReminder")

        if (config.isReminderEnabledPref) {
            reminderScheduler.scheduleDaily(config.getReminderTime())
        } else {
            reminderScheduler.cancel()
        }
    }

    fun setupAllAlerts() {
        logger.log("setupAllAlerts")
        GlobalScope.launch {
            // Only TaskMark is requested here; a mark whose class has no registered controller is
            // skipped by the null-safe call.
            markRepository.getAllMarks(arrayOf(TaskMark::class.java))
                    .forEach { mark ->
                        notificationControllerRegistry.getController(mark.javaClass)?.setupAlert(mark)
                    }

            recurrenceRepository.getAllRecurrences()
                    .forEach { recurrenceAlertHelper.setupAlert(it) }

            val filePath = config.getAutoBackupFile()
            // A null path means no backup file is configured, so the whole backup step is skipped.
            val fileUri = if (filePath != null) Uri.parse(filePath) else null

            if (fileUri != null) {
                // Auto backup is not scheduled yet: drop the alarm for the backup service and schedule it again
                if (!AutoBackupScheduler.isAutoBackupScheduled(context)) {
                    logger.log("Cancel periodic alarm")
                    cancelBackupService(context, fileUri)
                    AutoBackupScheduler.scheduleAutoBackup(context, fileUri)
                }
            }
        }

        // Runs on the caller's thread right away, possibly before the launched block has done
        // anything.
        scheduleReminder()
    }

    /**
     * AlarmManager.cancel only removes an alarm whose PendingIntent equals this one: an equal
     * service intent for the same file, request code 0, and the same foreground or plain service
     * kind chosen by the version check.
     */
    private fun cancelBackupService(context: Context, fileUri: Uri) {
        val serviceIntent = BackupService.intentFor(context, fileUri)
        var pendingServiceIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            PendingIntent.getForegroundService(context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE)

        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        alarmManager?.cancel(pendingServiceIntent)
    }
}
