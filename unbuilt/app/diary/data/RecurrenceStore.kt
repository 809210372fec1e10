package app.diary.data

import h8.b_2
import ru.fendavex.diary.api.Recurrence

/**
 * Mirrors MarkStore for recurrences, without date-range queries.
 */
interface RecurrenceStore {

    suspend fun saveRecurrence(recurrence: Recurrence)
    suspend fun deleteRecurrence(recurrence: Recurrence)
    suspend fun getAllRecurrences(): List<Recurrence>
    /**
     * Returns null when no recurrence has this id.
     */
    suspend fun getRecurrence(id: String): Recurrence?

    fun observeUpdatedIds(): b_2<String>
    fun observeDeletedIds(): b_2<String>
}
