package ru.fendavex.diary.ui.settings

import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The PIN lock settings.
 */
class FragmentPasswordSettings : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager
}
