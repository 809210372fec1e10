package ru.fendavex.diary.ui.recurrence

import app.diary.data.RecurrenceStore
import editors.MarkActionRegistry
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The list of recurring tasks.
 */
class RecurrenceListFragment : BaseFragment() {

    @Inject
    lateinit var repository: RecurrenceStore

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry
}
