/*
 * Compares the stored lastVersion with the build number written in the code. On the first run it
 * applies defaults and schedules all alerts. After an upgrade it reschedules the alerts. In both
 * cases it stores the new number, so later runs with the same number change nothing.
 */
package ru.fendavex.diary.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.ExperimentManager
import alerts.AlertScheduler
import app.history.SettingsManager
import logging.Logger
import ru.fendavex.diary.DiaryApp
import javax.inject.Inject

class UpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val logger = Logger.create(this)
    @Inject
    lateinit var config: SettingsManager
    @Inject
    lateinit var alertScheduler: AlertScheduler
    @Inject
    lateinit var experimentManager: ExperimentManager

    init {
        DiaryApp.component.inject(this)
    }

    override suspend fun doWork(): Result {
        logger.log("Work")
        return try {
            val lastVersion = config.lastVersion
            // The upgrade branch below fires only when this value is greater than the stored one.
            val currentVersion = 138
            logger.log("check $lastVersion $currentVersion")
            // First launch: apply initial settings, including the remote reminder default
            if (lastVersion == 0) {
                config.isEntriesCounterEnabled = true
                // toBoolean turns any text other than "true" (in any letter case) into false,
                // which disables reminders. A null variant leaves the reminder setting as it is.
                experimentManager.fetchVariant("notification")?.toBoolean()
                    ?.also { config.setReminderEnabled(it) }
            }
            // Reschedule alerts on first launch or after an app update
            when {
                lastVersion == 0 -> {
                    alertScheduler.setupAllAlerts()
                    config.lastVersion = currentVersion
                }
                // A null lastVersion throws here and the catch returns failure. A stored value
                // equal to or above currentVersion matches no branch.
                currentVersion > lastVersion!! -> {
                    alertScheduler.setupAllAlerts()
                    config.lastVersion = currentVersion
                }
            }
            Result.success()
        } catch (e: Exception) {
            logger.logError(e)
            Result.failure()
        }
    }
}
