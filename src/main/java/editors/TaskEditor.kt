/*
 * Offers two actions for a task mark, sharing and then deletion, in a list built once when the
 * editor is made. Callers get this same list, in this order, from each getActions call.
 */
package editors

import android.content.Context
import app.diary.data.MarkStore
import app.history.SettingsManager
import diary.actions.ActionsProvider
import diary.actions.DeleteMarkAction
import diary.actions.ShareAction
import diary.actions.SubjectAction
import ru.fendavex.diary.api.TaskMark

class TaskEditor(
    context: Context,
    repository: MarkStore,
    config: SettingsManager
) : ActionsProvider<TaskMark> {

    private val actions = listOf<SubjectAction<TaskMark>>(
        ShareAction(context, config),
        DeleteMarkAction(repository)
    )

    override fun getActions(): List<SubjectAction<TaskMark>> = actions
}
