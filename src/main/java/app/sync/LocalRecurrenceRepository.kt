/*
 * Wraps the recurrence calls of MarkRepository as the RecurrenceStore. Reads and observers pass
 * through, and the two writes add a call to RecurrenceAlertHelper.
 */
package app.sync

import alerts.RecurrenceAlertHelper
import app.diary.data.RecurrenceStore
import converter.MarkRepository
import io.reactivex.Observable
import ru.fendavex.diary.api.Recurrence

/**
 * The recurrences on this device; saving one sets its daily alarm, deleting one cancels it.
 */
class LocalRecurrenceRepository(private val store: MarkRepository, private val alerts: RecurrenceAlertHelper) : RecurrenceStore {

    override fun observeUpdatedIds(): Observable<String> = store.observeUpdatedRecurrenceIds()

    override fun observeDeletedIds(): Observable<String> = store.observeDeletedRecurrences()

    override suspend fun getAllRecurrences(): List<Recurrence> = store.getAllRecurrences()

    override suspend fun getRecurrence(id: String): Recurrence? = store.getRecurrence(id)

    /**
     * Storage comes first, then the alarm: if saveRecurrence throws, setupAlert is never reached.
     */
    override suspend fun saveRecurrence(recurrence: Recurrence) {
        store.saveRecurrence(recurrence)
        alerts.setupAlert(recurrence)
    }

    /**
     * Cancelling follows the delete, so a delete that throws keeps the alarm in place.
     */
    override suspend fun deleteRecurrence(recurrence: Recurrence) {
        store.deleteRecurrence(recurrence)
        alerts.cancelAlert(recurrence)
    }
}
