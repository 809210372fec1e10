package ru.fendavex.diary.ui.day

import app.diary.data.MarkStore
import app.diary.view.DayMarkLoader
import app.history.SettingsManager
import editors.MarkActionRegistry
import handlers.EditorRegistry
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment
import ui.marks.MarkHolderRegistry

/**
 * The list of one day's marks, recurring task occurrences included.
 */
class DayFragment : BaseFragment() {

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    @Inject
    lateinit var editorRegistry: EditorRegistry

    @Inject
    lateinit var viewRegistry: MarkHolderRegistry

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var dayMarkLoader: DayMarkLoader

    @Inject
    lateinit var config: SettingsManager
}
