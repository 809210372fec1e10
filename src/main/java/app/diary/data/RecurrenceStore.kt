/*
 * Local storage for recurrences as suspend calls, reporting changes as id strings on two
 * Observables, with no saved-ids stream unlike MarkStore.
 */
package app.diary.data

import io.reactivex.Observable
import ru.fendavex.diary.api.Recurrence

interface RecurrenceStore {

    suspend fun saveRecurrence(recurrence: Recurrence)
    suspend fun deleteRecurrence(recurrence: Recurrence)
    suspend fun getAllRecurrences(): List<Recurrence>
    suspend fun getRecurrence(id: String): Recurrence?

    fun observeUpdatedIds(): Observable<String>
    fun observeDeletedIds(): Observable<String>
}
