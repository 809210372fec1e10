package ru.fendavex.diary.ui.recurrence.pattern

import ru.fendavex.diary.api.Template
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * Edits a template of type P inside RecurrenceActivity.
 */
abstract class PatternBaseFragment<P : Template> : BaseFragment() {

    /**
     * The template as the fragment's views show it; read only while the view exists.
     */
    abstract fun getTemplate(): P
}
