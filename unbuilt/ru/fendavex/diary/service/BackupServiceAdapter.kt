package ru.fendavex.diary.service

import app.sync.BaseAdapter

/**
 * The type argument is the BackupService companion, not the class.
 */
class BackupServiceAdapter : BaseAdapter<BackupService.Companion>()
