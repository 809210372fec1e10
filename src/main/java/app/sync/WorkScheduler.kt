/*
 * Enqueues the app's background workers with WorkManager, each under its own unique work name, so
 * a later call finds the entry already there. Four jobs (update, linking, data status, rate check)
 * are one-time with no constraints. Cache cleaning is periodic and asks for device idle where the
 * platform supports it. The methods share no state and can be called in any order. Each call gets
 * the WorkManager instance from the context it is given.
 */
package app.sync

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import ru.fendavex.diary.service.CheckSuitableForRateWorker
import ru.fendavex.diary.service.CleanWorker
import ru.fendavex.diary.service.DataLinkingWorker
import ru.fendavex.diary.service.DataStatusWorker
import ru.fendavex.diary.service.UpdateWorker

/**
 * With KEEP, a request made while the same unique work is pending or running is ignored, so
 * repeated calls never queue duplicates.
 */
object WorkScheduler {
    fun scheduleUpdate(context: Context) {
        // The 5-second initial delay holds the update back after it is enqueued. Because of KEEP,
        // a second call inside that delay is ignored and does not restart the timer.
        val request = OneTimeWorkRequestBuilder<UpdateWorker>()
            .setConstraints(Constraints.NONE)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "update",
                ExistingWorkPolicy.KEEP,
                request
            )
    }

    fun scheduleDataLinking(context: Context) {
        // With Constraints.NONE, linking can start as soon as WorkManager picks it up, whatever
        // the network or charging state.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "linking",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<DataLinkingWorker>()
                    .setConstraints(Constraints.NONE)
                    .build()
            )
    }

    fun scheduleDataStatus(context: Context) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "data_status",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<DataStatusWorker>()
                    .setConstraints(Constraints.NONE)
                    .build()
            )
    }

    fun scheduleCacheCleaning(context: Context) {
        val constraints = Constraints.Builder()
            .apply {
                // setRequiresDeviceIdle needs API 23. On older devices, cleaning runs without the
                // idle constraint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setRequiresDeviceIdle(true)
                }
            }
            .build()
        // Runs weekly. With KEEP, calling this again does not restart the 7-day period.
        val cleanWorkRequest = PeriodicWorkRequestBuilder<CleanWorker>(
            7, TimeUnit.DAYS
        ).setConstraints(constraints)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "cache_cleaning",
                ExistingPeriodicWorkPolicy.KEEP,
                cleanWorkRequest
            )
    }

    fun scheduleRateCheck(context: Context) {
        // The name "suitable_for_rate" is used by no other job here, so KEEP only stops a
        // duplicate rate check and never blocks other work.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "suitable_for_rate",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<CheckSuitableForRateWorker>()
                    .setConstraints(Constraints.NONE)
                    .build()
            )
    }
}
