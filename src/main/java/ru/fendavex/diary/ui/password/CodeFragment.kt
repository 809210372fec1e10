package ru.fendavex.diary.ui.password

import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * Enters a new PIN; [Repeat] enters it a second time to confirm it.
 */
open class CodeFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager

    class Repeat : CodeFragment()
}
