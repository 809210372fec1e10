package ru.fendavex.diary.ui.search

import app.diary.data.MarkStore
import app.history.SettingsManager
import editors.MarkActionRegistry
import handlers.EditorRegistry
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment
import ui.marks.MarkHolderRegistry

/**
 * Marks whose text holds the query.
 */
class SearchFragment : BaseFragment() {

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var viewRegistry: MarkHolderRegistry

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    @Inject
    lateinit var editorRegistry: EditorRegistry

    @Inject
    lateinit var config: SettingsManager
}
