package ru.fendavex.diary.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import app.backup.BackupManager
import app.history.SettingsManager
import dagger.android.AndroidInjection
import javax.inject.Inject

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
    }

    /**
     * What a backup job is doing, as BackupServiceAdapter passes it to the screens.
     */
    sealed class State {
        object Idle : State()

        data class Backup(val uri: Uri, val progress: Long, val total: Long) : State()

        data class Restore(val uri: Uri, val progress: Long, val total: Long) : State()
    }

    @Inject
    lateinit var backupManager: BackupManager

    @Inject
    lateinit var config: SettingsManager

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
