/*
 * Gives comment marks their actions for MarkActionRegistry: share, then delete.
 */
package editors

import android.content.Context
import app.diary.data.MarkStore
import app.history.SettingsManager
import diary.actions.ActionsProvider
import diary.actions.DeleteMarkAction
import diary.actions.ShareAction
import diary.actions.SubjectAction
import ru.fendavex.diary.api.CommentMark

class CommentEditor(
    context: Context,
    repository: MarkStore,
    config: SettingsManager
) : ActionsProvider<CommentMark> {

    /**
     * Built once per editor. The list order is the popup and menu order, and getActions returns
     * this same list each time.
     */
    private val actions = listOf<SubjectAction<CommentMark>>(
        ShareAction(context, config),
        DeleteMarkAction(repository)
    )

    override fun getActions(): List<SubjectAction<CommentMark>> = actions
}
