package ru.fendavex.diary.ui.settings

import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The data settings: backup, auto-backup and exports.
 */
class FragmentDataSettings : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager
}
