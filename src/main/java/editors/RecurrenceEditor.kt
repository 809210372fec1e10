/*
 * Offers one action for a recurrence, deletion through the recurrence store rather than the mark
 * store, in a list built once and returned every call.
 */
package editors

import app.diary.data.RecurrenceStore
import diary.actions.ActionsProvider
import diary.actions.DeleteRecurrenceAction
import diary.actions.SubjectAction
import ru.fendavex.diary.api.Recurrence

class RecurrenceEditor(repository: RecurrenceStore) : ActionsProvider<Recurrence> {

    private val actions = listOf<SubjectAction<Recurrence>>(DeleteRecurrenceAction(repository))

    override fun getActions(): List<SubjectAction<Recurrence>> = actions
}
