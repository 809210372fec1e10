package ru.fendavex.diary.ui.settings

import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The preferences: look, entries and reminders.
 */
class FragmentPreferencesSettings : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager
}
