package ru.fendavex.diary.ui.password

import app.history.SettingsManager
import javax.inject.Inject
import ui.InjectedActivity

/**
 * Sets the PIN and the security question.
 */
class PasswordActivity : InjectedActivity() {

    @Inject
    lateinit var config: SettingsManager
}
