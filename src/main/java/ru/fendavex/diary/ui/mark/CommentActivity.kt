package ru.fendavex.diary.ui.mark

import app.diary.view.TagFilterViewModel
import javax.inject.Inject
import ru.fendavex.diary.api.Mark
import ui.DetailActivity

/**
 * The editor of a comment. It is started with DetailActivity.markArgs to edit a mark, with
 * DetailActivity.dateArgs to add one on a date, or with no extras to add one now.
 */
class CommentActivity : DetailActivity() {

    @Inject
    lateinit var helper: TagFilterViewModel

    override fun currentMark(): Mark? = null

    override fun hasUnsavedChanges(): Boolean = false

    override fun saveChanges() {
    }
}
