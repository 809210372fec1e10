package ru.fendavex.diary.ui.recurrence

import app.diary.data.RecurrenceStore
import app.recurrence.factories.TemplateRegistry
import editors.MarkActionRegistry
import javax.inject.Inject
import ui.InjectedActivity

/**
 * Creates and edits a recurring task.
 */
class RecurrenceActivity : InjectedActivity() {

    @Inject
    lateinit var repository: RecurrenceStore

    @Inject
    lateinit var registry: TemplateRegistry

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry
}
