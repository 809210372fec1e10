package ru.fendavex.diary.ui.password

import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The security question: [Set] chooses it and its answer, [Ask] asks for the answer.
 */
open class QuestionFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager

    class Ask : QuestionFragment()

    class Set : QuestionFragment()
}
