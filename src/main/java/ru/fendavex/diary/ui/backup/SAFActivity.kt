package ru.fendavex.diary.ui.backup

import app.backup.BackupManager
import app.backup.RecentStore
import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.service.BackupServiceAdapter
import ui.InjectedActivity

/**
 * The backup screen: back up to a chosen file, restore from one, and the recent backups.
 */
class SAFActivity : InjectedActivity() {

    @Inject
    lateinit var backupRepository: RecentStore

    @Inject
    lateinit var backupManager: BackupManager

    @Inject
    lateinit var backupServiceAdapter: BackupServiceAdapter

    @Inject
    lateinit var config: SettingsManager
}
