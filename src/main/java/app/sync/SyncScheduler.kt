/*
 * Queues background work on WorkManager: resource downloads, each unique per path, and sync under
 * the single unique name "sync", which startSync and enqueuePeriodicSync both read and write.
 * Every request needs a non-roaming network and retries with linear backoff. Both sync methods
 * launch in GlobalScope, check the current "sync" work, and then either leave it or enqueue a new
 * request, so they return before anything is queued.
 */
package app.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import analytics.AnalyticsHub
import ru.fendavex.diary.service.DownloadResourceWorker
import ru.fendavex.diary.service.SyncWorker
import logging.Logger

object SyncScheduler {

    private val LOG = Logger.getLogger(this)

    fun enqueueDownload(context: Context, path: String) {
        val workManager = WorkManager.getInstance(context)
        val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                .build()
        val workerData = Data.Builder()
                .putString("path", path)
                .build()
        // Runs no sooner than a minute after enqueueing. With linear backoff, a failed attempt
        // waits 30 minutes, then 60, then 90, growing by 30 with each retry. The path reaches the
        // worker as input under "path".
        val request = OneTimeWorkRequest.Builder(DownloadResourceWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                .setConstraints(networkConstraints)
                .setInputData(workerData)
                .setInitialDelay(1, TimeUnit.MINUTES)
                .build()
        // Keyed by path with KEEP, so a repeat request for a path already queued or running is
        // ignored.
        workManager.enqueueUniqueWork(path, ExistingWorkPolicy.KEEP, request)
    }

    fun startSync(context: Context) {
        // This returns before the work is enqueued, because the lookup suspends.
        GlobalScope.launch {
            val workManager = WorkManager.getInstance(context)
            val oldWorks = workManager.getWorkInfosForUniqueWork("sync").await()
            // Only the first record under "sync" is checked; any state other than RUNNING falls
            // through to the REPLACE below.
            if (oldWorks.isNotEmpty()) {
                //if sync is already running - it's ok, leave it
                if (oldWorks.firstOrNull()?.state == WorkInfo.State.RUNNING)
                    return@launch
            }
            val networkConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    .build()
            // Retries wait 1 hour, then 2, then 3, growing by an hour with each failed attempt.
            val syncRequest = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
                    .setConstraints(networkConstraints)
                    .build()
            AnalyticsHub.sendEvent(AnalyticsHub.EnqueueGlobalSyncEvent)
            // REPLACE drops any waiting sync, including a delayed periodic one, so this one runs
            // as soon as the network allows.
            workManager.enqueueUniqueWork("sync", ExistingWorkPolicy.REPLACE, syncRequest)
        }
    }

    fun enqueuePeriodicSync(context: Context, hours: Int) {
        GlobalScope.launch {
            val workManager = WorkManager.getInstance(context)
            val workInfos = workManager.getWorkInfosForUniqueWork("sync").await()
            // Returning on ENQUEUED keeps a sync that is already waiting, so calling this again
            // does not restart its delay. A running, finished or failed sync falls through.
            if (workInfos.isNotEmpty()) {
                //do nothing if another unique work still enqueued
                if (workInfos.firstOrNull()?.state == WorkInfo.State.ENQUEUED)
                    return@launch
            }
            val networkConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    .build()
            // Example: hours = 6 holds the sync back for at least six hours after enqueueing;
            // hours = 0 lets it run as soon as the network allows.
            val syncRequest = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
                    .setConstraints(networkConstraints)
                    .setInitialDelay(hours.toLong(), TimeUnit.HOURS)
                    .build()
            // Clearing finished work records first means only live work remains under "sync" when
            // the request is appended.
            workManager.pruneWork().await()
            // Same event as in startSync, so analytics counts both kinds of sync request as one.
            AnalyticsHub.sendEvent(AnalyticsHub.EnqueueGlobalSyncEvent)
            // APPEND_OR_REPLACE runs this after a sync that is still running, and replaces a
            // previous sync that failed or was cancelled instead of inheriting that failure.
            workManager.enqueueUniqueWork("sync", ExistingWorkPolicy.APPEND_OR_REPLACE, syncRequest)
        }
    }
}
