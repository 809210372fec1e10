/*
 * Offers one action for a money mark, deletion through the mark store, in a list built once and
 * returned on every call.
 */
package editors

import app.diary.data.MarkStore
import diary.actions.ActionsProvider
import diary.actions.DeleteMarkAction
import diary.actions.SubjectAction
import ru.fendavex.diary.api.MoneyMark

class MoneyEditor(repository: MarkStore) : ActionsProvider<MoneyMark> {

    private val actions = listOf<SubjectAction<MoneyMark>>(DeleteMarkAction(repository))

    override fun getActions(): List<SubjectAction<MoneyMark>> = actions
}
