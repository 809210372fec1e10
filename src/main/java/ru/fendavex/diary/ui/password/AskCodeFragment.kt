package ru.fendavex.diary.ui.password

import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * Asks for the PIN.
 */
class AskCodeFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager
}
