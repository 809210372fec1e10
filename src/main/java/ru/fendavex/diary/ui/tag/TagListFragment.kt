package ru.fendavex.diary.ui.tag

import app.diary.data.MarkStore
import app.history.SettingsManager
import editors.MarkActionRegistry
import handlers.EditorRegistry
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment
import ui.marks.MarkHolderRegistry

/**
 * The tags and the marks of a chosen tag.
 */
class TagListFragment : BaseFragment() {

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    @Inject
    lateinit var editorRegistry: EditorRegistry

    @Inject
    lateinit var viewRegistry: MarkHolderRegistry

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var tagDialog: TagDialog

    @Inject
    lateinit var config: SettingsManager
}
