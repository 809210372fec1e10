/*
 * Offers one action for a rate mark, deletion through the mark store, in a list built once and
 * returned on every call.
 */
package editors

import app.diary.data.MarkStore
import diary.actions.ActionsProvider
import diary.actions.DeleteMarkAction
import diary.actions.SubjectAction
import ru.fendavex.diary.api.RateMark

class RateEditor(repository: MarkStore) : ActionsProvider<RateMark> {

    private val actions = listOf<SubjectAction<RateMark>>(DeleteMarkAction(repository))

    override fun getActions(): List<SubjectAction<RateMark>> = actions
}
