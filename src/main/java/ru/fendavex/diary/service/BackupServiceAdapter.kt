package ru.fendavex.diary.service

import app.sync.StateHolder

/**
 * The progress of the running backup or restore, shared by the backup screen and AutoBackupWorker.
 */
class BackupServiceAdapter : StateHolder<BackupService.State>()
