/*
 * A worker that deletes temporary files from the cache directory that are more than a day old and
 * whose names match the app's own patterns. Other files are left alone.
 */
package ru.fendavex.diary.service

import analytics.AnalyticsHub
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The weekly cleaning of the app's temporary files.
 */
class CleanWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Names File.createTempFile gives the app's temp files: BackupManager's "converted"/"data"
     * (java.io.tmpdir is the cache dir on Android) and AutoBackupWorker's "auto_backup".
     */
    private val tempNames = listOf(
        Regex("converted\\d+\\.tmp"),
        Regex("data\\d+\\.tmp"),
        Regex("auto_backup\\d+temp")
    )

    override suspend fun doWork(): Result {
        // Files younger than a day may belong to a backup or restore still running.
        val before = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        // listFiles returns null when the directory cannot be read, and orEmpty turns that into no
        // work.
        applicationContext.cacheDir.listFiles().orEmpty()
            .filter { file -> file.isFile && file.lastModified() < before }
            .filter { file -> tempNames.any { it.matches(file.name) } }
            .forEach(File::delete)
        // The event is sent even when nothing was deleted.
        AnalyticsHub.sendEvent(AnalyticsHub.CacheCleanEvent)
        return Result.success()
    }
}
