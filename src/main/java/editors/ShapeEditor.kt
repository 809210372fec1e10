/*
 * Offers one action for a shape mark, deletion through the mark store, in a list built once and
 * returned on every call.
 */
package editors

import app.diary.data.MarkStore
import diary.actions.ActionsProvider
import diary.actions.DeleteMarkAction
import diary.actions.SubjectAction
import ru.fendavex.diary.api.ShapeMark

class ShapeEditor(repository: MarkStore) : ActionsProvider<ShapeMark> {

    private val actions = listOf<SubjectAction<ShapeMark>>(DeleteMarkAction(repository))

    override fun getActions(): List<SubjectAction<ShapeMark>> = actions
}
