/*
 * A foreground service that runs manual backups and restores on a URI the user picked. Each start
 * command becomes one job on a single-thread executor. The job reports progress to
 * BackupServiceAdapter as a State, resets it to Idle when done, and asks the service to stop. The
 * intent action selects restore; any other action means backup. Results and failures are sent to
 * AnalyticsHub. The recent list gains the file after a successful backup and loses it when a
 * restore rejects it as a FormatError.
 */
package ru.fendavex.diary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import analytics.AnalyticsHub
import app.backup.BackupManager
import app.backup.RecentStore
import app.diary.helpers.fileSizeOf
import app.history.SettingsManager
import dagger.android.AndroidInjection
import java.util.concurrent.Executors
import javax.inject.Inject
import logging.Logger
import ru.fendavex.diary.R
import ru.fendavex.diary.backup.exception.FormatError

/**
 * Writes a backup to, or restores one from, a file the user chose.
 */
class BackupService : Service() {

    companion object {
        /**
         * The intent that runs the service on the backup file at uri.
         */
        @JvmStatic
        fun intentFor(context: Context, uri: Uri): Intent =
            Intent(context, BackupService::class.java).setData(uri)

        /**
         * The intent that restores the backup file at uri.
         */
        @JvmStatic
        fun restoreIntentFor(context: Context, uri: Uri): Intent =
            intentFor(context, uri).setAction(ACTION_RESTORE)

        /**
         * restoreIntentFor sets this action, and onStartCommand compares against it to pick
         * restore over backup.
         */
        private const val ACTION_RESTORE = "ru.fendavex.diary.action.RESTORE_BACKUP"
        private const val CHANNEL_ID = "ForegroundServiceChannel"
        /**
         * All jobs share this id, so a later start replaces the notification instead of adding a
         * second one.
         */
        private const val NOTIFICATION_ID = 163338
    }

    /**
     * What a backup job is doing, as BackupServiceAdapter passes it to the screens.
     */
    sealed class State {
        object Idle : State()

        /**
         * progress and total are the counts passed to BackupManager's export callback.
         */
        data class Backup(val uri: Uri, val progress: Long, val total: Long) : State()

        /**
         * total is the file size read before the restore starts, and progress is the position the
         * restore reports.
         */
        data class Restore(val uri: Uri, val progress: Long, val total: Long) : State()
    }

    @Inject
    lateinit var backupManager: BackupManager

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var backupServiceAdapter: BackupServiceAdapter

    @Inject
    lateinit var backupRepository: RecentStore

    private val logger = Logger.of(this)

    // One job at a time, in the order they were started
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * stopSelf is posted here so that it runs on the main thread rather than the executor's.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * startForeground is called right away on every start, before any work is queued.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent with no data still runs a job that only resets the state to Idle and stops.
        val uri = intent?.data
        val restore = intent?.action == ACTION_RESTORE
        startForeground(NOTIFICATION_ID, createNotification(restore))
        executor.execute {
            if (uri != null) {
                if (restore) restore(uri) else backup(uri)
            }
            backupServiceAdapter.update(State.Idle)
            // Stops only after the last started job.
            mainHandler.post { stopSelf(startId) }
        }
        // After the process is killed, the service is not started again, so an interrupted job is
        // not resumed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // shutdown accepts no new jobs but lets any already queued run to the end.
        executor.shutdown()
        super.onDestroy()
    }

    private fun backup(uri: Uri) {
        // The "manual" label tells this job apart from automatic backups in analytics.
        AnalyticsHub.sendEvent(AnalyticsHub.StartCreateBackupEvent(uri, "manual"))
        val logs = StringBuilder()
        try {
            // "t" cuts an older, longer file at the new end.
            contentResolver.openOutputStream(uri, "wt")!!.use { stream ->
                backupManager.exportBackup(stream, logs) { current, total ->
                    backupServiceAdapter.update(State.Backup(uri, current, total))
                }
            }
            // The size is read after the stream is closed, so it reflects the finished file.
            val size = uri.fileSizeOf(this)
            // The recent list reads the file again, now with the size written.
            backupRepository.addRecent(uri)
            AnalyticsHub.sendEvent(AnalyticsHub.EndCreateBackupEvent(uri, size, logs.toString(), "manual"))
            AnalyticsHub.setUserProperty(AnalyticsHub.LastOneTimeBackupProperty(size))
        } catch (e: Exception) {
            // A failure is only logged and reported; the state still goes to Idle afterwards and
            // the service stops.
            logger.error(e)
            AnalyticsHub.sendEvent(AnalyticsHub.FailedCreateBackupEvent(uri, e, "manual"))
        }
    }

    private fun restore(uri: Uri) {
        // This size is read before the restore, so it can be used as the progress total.
        val size = uri.fileSizeOf(this)
        AnalyticsHub.sendEvent(AnalyticsHub.StartRestoreBackupEvent(uri.host, size))
        try {
            // A null stream throws NullPointerException, which the catch below handles like any
            // other failure.
            contentResolver.openInputStream(uri)!!.use { stream ->
                backupManager.restoreBackup(stream) { position ->
                    backupServiceAdapter.update(State.Restore(uri, position, size))
                }
            }
            AnalyticsHub.sendEvent(AnalyticsHub.EndRestoreBackupEvent(uri.host))
        } catch (e: Exception) {
            logger.error(e)
            // A file refused as not a backup leaves the recent list.
            if (e is FormatError) backupRepository.removeRecent(uri)
            AnalyticsHub.sendEvent(AnalyticsHub.FailedRestoreBackupEvent(e, uri.host))
        }
    }

    private fun createNotification(restore: Boolean): Notification {
        // Notification channels exist only from Android 8.0 on, and creating one that already
        // exists is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel AutoBackupWorker uses too
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.backup_saf_title))
            .setContentText(getString(if (restore) R.string.backup_saf_notification_restore_message
                else R.string.backup_saf_notification_backuping_message))
            .setSmallIcon(if (restore) R.drawable.ic_restore else R.drawable.ic_backup)
            .build()
    }
}
