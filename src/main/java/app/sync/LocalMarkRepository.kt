/*
 * Wraps the converter-layer MarkRepository as the app's MarkStore. Reads and observers pass
 * straight through. saveMark and deleteMark first change storage, then look up the
 * NotificationController registered in MarkRegistry for the mark's runtime class.
 */
package app.sync

import app.diary.data.MarkStore
import app.history.SettingsManager
import app.marks.registry.MarkRegistry
import app.marks.registry.NotificationController
import converter.MarkRepository
import io.reactivex.Observable
import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Tag

/**
 * The marks on this device; saving or deleting a mark also sets or cancels its alarm through the
 * controller registered for its kind.
 */
class LocalMarkRepository(settings: SettingsManager, private val store: MarkRepository, private val alerts: MarkRegistry) : MarkStore {

    override suspend fun searchMarks(text: String): List<Mark> = store.searchMarks(text)

    override fun observeDeletedIds(): Observable<String> = store.observeDeletedIds()

    override fun observeUpdatedIds(): Observable<String> = store.observeUpdatedIds()

    override fun observeSavedIds(): Observable<String> = store.observeSavedIds()

    override suspend fun getMark(clazz: Class<out Mark>, id: String): Mark? = store.getMark(clazz, id)

    override suspend fun getMarks(from: LocalDate, to: LocalDate, vararg filter: Class<out Mark>): List<Mark> = store.getMarks(from, to, filter)

    override suspend fun getAllMarks(filter: Array<Class<out Mark>>): List<Mark> = store.getAllMarks(filter)

    override suspend fun getTags(): List<Tag> = store.getTags()

    /**
     * The alarm is set only after the store call returns, so a save that throws leaves the alarm
     * untouched. A kind with no registered controller gets no alarm.
     */
    override suspend fun saveMark(mark: Mark) {
        store.saveMark(mark)
        controllerOf(mark)?.setupAlert(mark)
    }

    /**
     * Same order as saveMark: the alarm is cancelled only after the delete returns.
     */
    override suspend fun deleteMark(mark: Mark) {
        store.deleteMark(mark)
        controllerOf(mark)?.cancelAlert(mark)
    }

    /**
     * The registry is asked by the mark's exact runtime class. The unchecked cast holds as long as
     * each class is registered with a controller for that same class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun controllerOf(mark: Mark) = alerts.getController(mark.javaClass) as NotificationController<Mark>?
}
