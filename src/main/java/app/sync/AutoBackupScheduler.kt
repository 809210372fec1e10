/*
 * Manages one periodic backup job under the unique work name auto_backup in WorkManager, recording
 * analytics for each change. Scheduling enqueues the worker daily with the destination URI passed
 * as input data, replacing any job already queued; cancelling stops it, and the check reports
 * whether a job exists that is not cancelled.
 */
package app.sync

import analytics.AnalyticsHub
import android.content.Context
import android.net.Uri
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import java.util.concurrent.TimeUnit
import ru.fendavex.diary.service.AutoBackupWorker

object AutoBackupScheduler {
    fun cancelAutoBackup(context: Context) {
        AnalyticsHub.sendEvent(AnalyticsHub.CancelAutoBackupEvent)
        AnalyticsHub.setUserProperty(AnalyticsHub.AutoBackupProperty(
            enabled = false
        ))
        WorkManager.getInstance(context)
            .cancelUniqueWork("auto_backup")
    }

    fun scheduleAutoBackup(
        context: Context,
        destinationUri: Uri,
    ) {
        AnalyticsHub.setUserProperty(AnalyticsHub.AutoBackupProperty(
            enabled = true
        ))
        val workManager = WorkManager.getInstance(context)
        // Runs every 24 hours; a failed run is retried with linear backoff starting at one hour,
        // so delays grow 1, 2, 3 hours.
        val request = PeriodicWorkRequestBuilder<AutoBackupWorker>(24, TimeUnit.HOURS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
            .setInputData(
                Data.Builder()
                    .putString("uri", destinationUri.toString())
                    .build()
            )
            .build()
        AnalyticsHub.sendEvent(AnalyticsHub.EnqueueAutoBackupEvent(
            uri = destinationUri
        ))
        workManager
            .enqueueUniquePeriodicWork(
                "auto_backup",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
    }

    suspend fun isAutoBackupScheduled(context: Context): Boolean {
        return WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("auto_backup")
            .await()
            .let {
                // Only the first entry's state is checked; an empty list yields false.
                it.isNotEmpty()
                        && it.first().state != WorkInfo.State.CANCELLED
            }
    }
}
