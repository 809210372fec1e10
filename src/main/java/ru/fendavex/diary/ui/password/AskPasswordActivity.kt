package ru.fendavex.diary.ui.password

import app.history.SettingsManager
import javax.inject.Inject
import ui.InjectedActivity

/**
 * Asks for the PIN, or the answer to the security question, before the diary opens.
 */
class AskPasswordActivity : InjectedActivity() {

    @Inject
    lateinit var config: SettingsManager
}
