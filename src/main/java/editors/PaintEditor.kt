/*
 * Offers two actions for a paint mark, sharing and then deletion, in a list built once when the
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
import ru.fendavex.diary.api.PaintMark

class PaintEditor(
    context: Context,
    repository: MarkStore,
    config: SettingsManager
) : ActionsProvider<PaintMark> {

    private val actions = listOf<SubjectAction<PaintMark>>(
        ShareAction(context, config),
        DeleteMarkAction(repository)
    )

    override fun getActions(): List<SubjectAction<PaintMark>> = actions
}
