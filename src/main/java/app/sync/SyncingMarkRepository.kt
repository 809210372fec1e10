/*
 * Wraps a local mark repository so that each write also queues Sync records in a SyncStore, while
 * reads and change streams pass straight through. Saving or deleting queues an "update" or
 * "delete" for the mark, keyed by id and runtime class name. For marks that are
 * ResourceComponents, it also queues records for their resource path.
 */
package app.sync

import app.diary.data.MarkStore
import app.diary.data.SyncStore
import logging.Logger
import io.reactivex.Observable
import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.ResourceComponent
import ru.fendavex.diary.api.Sync
import ru.fendavex.diary.api.Tag

class SyncingMarkRepository(private val repository: LocalMarkRepository, private val syncRepository: SyncStore) : MarkStore {

    private val logger = Logger.of(this)

    override suspend fun searchMarks(text: String): List<Mark> = repository.searchMarks(text)

    override fun observeDeletedIds(): Observable<String> = repository.observeDeletedIds()

    override fun observeUpdatedIds(): Observable<String> = repository.observeUpdatedIds()

    override fun observeSavedIds(): Observable<String> = repository.observeSavedIds()

    override suspend fun getMark(clazz: Class<out Mark>, id: String): Mark? = repository.getMark(clazz, id)

    override suspend fun getMarks(from: LocalDate, to: LocalDate, vararg filter: Class<out Mark>): List<Mark> = repository.getMarks(from, to, *filter)

    override suspend fun getAllMarks(filter: Array<Class<out Mark>>): List<Mark> = repository.getAllMarks(filter)

    override suspend fun getTags(): List<Tag> = repository.getTags()

    override suspend fun saveMark(mark: Mark) {
        logger.debug("putMark $mark")

        // The previous version must be read before saving, because afterwards the repository would
        // return the new mark and a path change could not be seen.
        val previousMark = repository.getMark(mark::class.java, mark.id)
        repository.saveMark(mark)
        // The type is the runtime class name, so different Mark subclasses produce different
        // entries.
        syncRepository.saveSync(Sync(mark.id, mark::class.java.name, "update"))

        if (mark !is ResourceComponent) return
        // For a new resource mark, only an upload of its path is queued.
        if (previousMark == null) {
            syncRepository.saveSync(Sync(mark.path, "resource", "update"))
        } else {
            // The attached resource changed: drop the old one and upload the new one
            val previousPath = (previousMark as ResourceComponent).path
            // Changing the path from a.jpg to b.jpg queues a delete for a.jpg, then an update for
            // b.jpg. An unchanged path queues nothing more for the resource.
            if (previousPath != mark.path) {
                syncRepository.saveSync(Sync(previousPath, "resource", "delete"))
                syncRepository.saveSync(Sync(mark.path, "resource", "update"))
            }
        }
    }

    override suspend fun deleteMark(mark: Mark) {
        repository.deleteMark(mark)
        // The mark's delete is queued after the local delete, and the resource delete follows only
        // for ResourceComponent marks.
        syncRepository.saveSync(Sync(mark.id, mark::class.java.name, "delete"))
        if (mark !is ResourceComponent) return
        syncRepository.saveSync(Sync(mark.path, "resource", "delete"))
    }
}
