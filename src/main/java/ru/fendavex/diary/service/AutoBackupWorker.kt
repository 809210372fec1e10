/*
 * Runs an automatic diary backup as a foreground WorkManager job. It reads a destination Uri from
 * the work input and exports a backup into a temp file in the cache directory. It then checks the
 * new file's size against the existing destination and only after that overwrites the destination.
 * Progress is pushed to the injected BackupServiceAdapter as Backup states and reset to Idle when
 * doWork ends, whatever the outcome. The outcome is stored in SettingsManager and sent as
 * analytics events, and any exception makes the work return retry.
 */
package ru.fendavex.diary.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import analytics.AnalyticsHub
import app.backup.BackupManager
import kotlinx.coroutines.delay
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.main.MainActivity
import logging.Logger
import app.diary.helpers.fileSizeOf
import app.history.SettingsManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class AutoBackupWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    init {
        // Injection happens during construction, so the @Inject fields below are set before doWork
        // reads them.
        DiaryApp.component.inject(this)
    }

    private val errorReporter = Logger.create(this)

    @Inject
    lateinit var backupManager: BackupManager
    @Inject
    lateinit var backupWorkerState: BackupServiceAdapter
    @Inject
    lateinit var config: SettingsManager


    /**
     * Parsed once and cached, so the catch block sees the same Uri as the try block; it is null
     * when the input data has no "uri" key.
     */
    private val backupUriLazy = lazy {
        inputData.getString(DATA_BACKUP_URI)?.let {
            Uri.parse(it)
        }
    }

    companion object {
        private const val DATA_BACKUP_URI = "uri"
    }

    override suspend fun doWork(): Result {
        // The foreground notification is set up before any export work starts.
        setForeground(createForegroundInfo())

        return try {
            // A missing Uri is treated like any other failure: it lands in the catch below and
            // leads to a retry.
            val uri = getBackupUri() ?: throw IllegalStateException("Uri is not provided")

            AnalyticsHub.sendEvent(AnalyticsHub.StartCreateBackupEvent(uri, "auto"))

            // Collects step markers from writeBackup and exportBackup; the text goes into the end
            // event and into the size-check exception messages.
            val logs = StringBuilder()
            writeBackup(uri, logs) { current, total ->
                backupWorkerState.update(BackupService.State.Backup(uri, current, total))
            }

            delay(2000)

            val size = uri.fileSizeOf(context)
            AnalyticsHub.sendEvent(AnalyticsHub.EndCreateBackupEvent(uri, size, logs.toString(), "auto"))
            AnalyticsHub.setUserProperty(AnalyticsHub.LastAutoBackupProperty(size))
            config.setAutoBackupStatus("success")
            config.setAutoBackupLastCreatedNow()
            Result.success()
        } catch (e: Exception) {
            // Uri.EMPTY is reported when no Uri was supplied, which is also the case where the try
            // block threw at its first line.
            val uri = getBackupUri() ?: Uri.EMPTY
            AnalyticsHub.sendEvent(AnalyticsHub.FailedCreateBackupEvent(uri, e, "auto"))
            errorReporter.error(e)
            config.setAutoBackupStatus("failure")
            // Retried after the backoff the schedule sets.
            Result.retry()
        } finally {
            // Runs on success and failure alike, so observers never stay on a Backup state after
            // the job ends.
            backupWorkerState.update(BackupService.State.Idle)
        }
    }

    private fun createForegroundInfo(): ForegroundInfo {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "ForegroundServiceChannel")
            .setContentTitle(context.getString(R.string.backup_saf_title))
            .setContentText(context.getString(R.string.backup_saf_notification_backuping_message))
            .setSmallIcon(
                R.drawable.ic_restore
            )
            .setContentIntent(pendingIntent)
            .build()

        return ForegroundInfo(
            163339,
            notification
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // If the NotificationManager is null, no channel is created.
        notificationManager?.run {
            createNotificationChannel(
                NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    private fun getBackupUri() = backupUriLazy.value

    // Writes the backup to a temp file first and copies it over the destination only if its size looks sane
    @Throws(IOException::class)
    private fun writeBackup(
        uri: Uri,
        logs: StringBuilder,
        listener: (current: Long, total: Long) -> Unit
    ) {
        logs.append("create temp file;")
        val tmp = File.createTempFile("auto_backup", "temp", applicationContext.cacheDir)
        // The temp file goes away whether the backup succeeds or fails.
        try {
            logs.append("create backup;")
            tmp.outputStream().use { backupManager.exportBackup(it, logs, listener) }
            logs.append("created;")
            val prevSize = uri.fileSizeOf(context)
            val currentSize = tmp.length()
            logs.append("prev size $prevSize;")
            logs.append("new size $currentSize;")
            // Example: with an old backup of 1000 bytes, the new one must be at least 900 bytes; a
            // new file of 899 bytes throws here, and the destination is left as it was.
            if (currentSize == 0L) {
                throw IllegalStateException("Size of new backup is 0; Path: $logs")
            } else if (currentSize < prevSize * 0.9) {
                throw IllegalStateException("Size of new backup $currentSize is less than the old one $prevSize; Path: $logs")
            }
            logs.append("copy temp backup to dest;")
            tmp.inputStream().use { src ->
                logs.append("open src;")
                // The !! turns a null descriptor into an exception, which doWork reports as a
                // failure.
                context.contentResolver.openFileDescriptor(uri, "w")!!.use { pfd ->
                    FileOutputStream(pfd.fileDescriptor).use { dest ->
                        logs.append("open dest;")
                        logs.append("truncate;")
                        // Cutting the destination to zero first keeps the tail of a longer old
                        // backup from surviving after copyTo, which only writes from the start.
                        dest.channel.truncate(0L)
                        val copiedSize = src.copyTo(dest)
                        logs.append("copied $copiedSize;")
                    }
                }
            }
        } finally {
            // Also runs when the export or the size check throws, so a rejected backup leaves no
            // file in the cache.
            tmp.delete()
        }
        logs.append("finish;")
    }
}
