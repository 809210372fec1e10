/*
 * Wraps a local recurrence repository so that each save or delete also queues an "update" or
 * "delete" Sync record by recurrence id, while reads and change streams pass straight through.
 */
package app.sync

import app.diary.data.RecurrenceStore
import app.diary.data.SyncStore
import logging.Logger
import io.reactivex.Observable
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.Sync

class SyncingRecurrenceRepository(private val repository: LocalRecurrenceRepository, private val syncRepository: SyncStore) : RecurrenceStore {

    private val logger = Logger.of(this)

    override fun observeDeletedIds(): Observable<String> = repository.observeDeletedIds()

    override fun observeUpdatedIds(): Observable<String> = repository.observeUpdatedIds()

    override suspend fun getRecurrence(id: String): Recurrence? = repository.getRecurrence(id)

    override suspend fun getAllRecurrences(): List<Recurrence> = repository.getAllRecurrences()

    override suspend fun saveRecurrence(recurrence: Recurrence) {
        logger.debug("putRecurrence $recurrence")
        repository.saveRecurrence(recurrence)
        // The type is always Recurrence's class name, even for a subclass instance, unlike marks,
        // which record their runtime class.
        syncRepository.saveSync(Sync(recurrence.id, Recurrence::class.java.name, "update"))
    }

    override suspend fun deleteRecurrence(recurrence: Recurrence) {
        repository.deleteRecurrence(recurrence)
        // The local delete runs first, so the sync record is queued only if it returns normally.
        syncRepository.saveSync(Sync(recurrence.id, Recurrence::class.java.name, "delete"))
    }
}
