/*
 * Moves every locally stored diary record that has no owner ("none") to a signed-in user and
 * queues sync entries for those records. The class holds one DAO per record kind plus the sync
 * queue DAO. Its one method runs in three steps: it reads the ownerless lists, reassigns owners,
 * then writes the queue rows from the lists it read.
 */
package app.diary.view

import app.dao.CommentDao
import app.dao.IdeaDao
import app.dao.MoneyDao
import app.dao.NotepadDao
import app.dao.PaintDao
import app.dao.PhotoDao
import app.dao.RateDao
import app.dao.RecurrenceDao
import app.dao.ShapeMarkDao
import app.dao.SyncDao
import app.dao.TagDao
import app.dao.TaskDao
import com.fenlavik.diary.storage.entity.SyncEntity
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.NotepadMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.TaskMark

class LinkFreeDataUseCase(
    private val commentDao: CommentDao,
    private val photoDao: PhotoDao,
    private val paintDao: PaintDao,
    private val moneyDao: MoneyDao,
    private val taskDao: TaskDao,
    private val rateDao: RateDao,
    private val shapeDao: ShapeMarkDao,
    private val ideaDao: IdeaDao,
    private val recurrenceDao: RecurrenceDao,
    private val tagDao: TagDao,
    private val notepadDao: NotepadDao,
    private val syncDao: SyncDao
) {
    /**
     * Assigns all records stored without a user ("none") to [user] and queues
     * each of them, together with their resources, for synchronization.
     */
    suspend fun linkToUser(user: String) {
        // These lists must be read before any assignUser call, because they are the only record of
        // which rows were ownerless once ownership moves to the user.
        val comments = commentDao.getAll("none")
        val photos = photoDao.getAll("none")
        val money = moneyDao.getAll("none")
        val tasks = taskDao.getAll("none")
        val rates = rateDao.getAll("none")
        val shapes = shapeDao.getAll("none")
        val paints = paintDao.getAll("none")
        val ideas = ideaDao.getAll("none")
        val notepads = notepadDao.getAll("none")
        val recurrences = recurrenceDao.getAll("none")

        // Tags are reassigned here like the other kinds, but no tag list is read above, so no sync
        // rows are queued for tags.
        commentDao.assignUser(user)
        photoDao.assignUser(user)
        moneyDao.assignUser(user)
        taskDao.assignUser(user)
        rateDao.assignUser(user)
        shapeDao.assignUser(user)
        paintDao.assignUser(user)
        ideaDao.assignUser(user)
        recurrenceDao.assignUser(user)
        tagDao.assignUser(user)
        notepadDao.assignUser(user)

        // Each sync row records the record id, its kind as the fully qualified name of the
        // matching api class, the action "update" and the user.
        comments.forEach {
            syncDao.insert(SyncEntity(it.id, CommentMark::class.java.name, "update", user))
        }
        photos.forEach {
            syncDao.insert(SyncEntity(it.id, PhotoMark::class.java.name, "update", user))
            // A photo's file is queued as a separate "resource" row keyed by its photo field, so
            // two ownerless photos produce four sync rows.
            syncDao.insert(SyncEntity(it.photo, "resource", "update", user))
        }
        money.forEach {
            syncDao.insert(SyncEntity(it.id, MoneyMark::class.java.name, "update", user))
        }
        tasks.forEach {
            syncDao.insert(SyncEntity(it.id, TaskMark::class.java.name, "update", user))
        }
        rates.forEach {
            syncDao.insert(SyncEntity(it.id, RateMark::class.java.name, "update", user))
        }
        shapes.forEach {
            syncDao.insert(SyncEntity(it.id, ShapeMark::class.java.name, "update", user))
        }
        paints.forEach {
            syncDao.insert(SyncEntity(it.id, PaintMark::class.java.name, "update", user))
            // Paints, like photos, add a "resource" row keyed by their paint field next to the
            // record row.
            syncDao.insert(SyncEntity(it.paint, "resource", "update", user))
        }
        ideas.forEach {
            syncDao.insert(SyncEntity(it.id, IdeaMark::class.java.name, "update", user))
        }
        recurrences.forEach {
            // Recurrences use the Recurrence class name as their kind, where most other kinds use
            // a Mark class.
            syncDao.insert(SyncEntity(it.id, Recurrence::class.java.name, "update", user))
        }
        notepads.forEach {
            syncDao.insert(SyncEntity(it.id, NotepadMark::class.java.name, "update", user))
        }
    }
}
