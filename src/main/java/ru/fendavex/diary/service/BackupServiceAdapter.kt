package ru.fendavex.diary.service

import app.sync.BaseAdapter

/**
 * The progress of the running backup or restore, shared by the backup screen and AutoBackupWorker.
 */
class BackupServiceAdapter : BaseAdapter<BackupService.State>()
