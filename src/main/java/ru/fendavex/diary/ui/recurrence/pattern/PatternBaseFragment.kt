package ru.fendavex.diary.ui.recurrence.pattern

import ru.fendavex.diary.api.Template
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * Edits a template of type P inside RecurrenceActivity.
 */
abstract class PatternBaseFragment<P : Template> : BaseFragment()
