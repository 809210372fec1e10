/*
 * Reads and writes the current user's diary marks of nine kinds, plus recurrences, by picking the
 * DAO that matches each mark's class and converting between entities and API objects with
 * EntityConverter. Every query and write is scoped by userManager.uid, read fresh on each call.
 * Saves and deletes push the affected id into PublishSubjects, which callers observe on the
 * Android main thread. Saving a mark first reconciles its hashtag counters against the stored
 * version, and deleting decrements them. Deleting, or saving, a task linked to a recurrence adds
 * the task's date to that recurrence's excluded dates.
 */
package converter

import app.dao.CommentDao
import app.dao.IdeaDao
import app.dao.MoneyDao
import app.dao.NotepadDao
import app.dao.PaintDao
import app.dao.PhotoDao
import app.dao.RateDao
import app.dao.RecurrenceDao
import app.dao.ShapeMarkDao
import app.dao.TagDao
import app.dao.TaskDao
import app.diary.data.MarkStore
import app.diary.data.RecurrenceStore
import com.fenlavik.diary.storage.entity.TagEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.regex.Pattern
import org.joda.time.LocalDate
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.NotepadMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.Tag
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.api.TextComponent
import ru.fendavex.diary.api.UserManager
import util.LikeEscaper
import util.text.StringChecks

/**
 * Each DAO serves exactly one mark kind, and every dispatch in this class (get, range, all, save,
 * delete) must list a new kind in each place or it falls through to the unknown-class error or is
 * silently skipped.
 */
class MarkRepository(private val userManager: UserManager,
                     private val commentDao: CommentDao,
                     private val photoDao: PhotoDao,
                     private val ideaDao: IdeaDao,
                     private val taskDao: TaskDao,
                     private val tagDao: TagDao,
                     private val rateDao: RateDao,
                     private val shapeDao: ShapeMarkDao,
                     private val moneyDao: MoneyDao,
                     private val paintDao: PaintDao,
                     private val notepadDao: NotepadDao,
                     private val recurrenceDao: RecurrenceDao) : MarkStore,
        RecurrenceStore {

    /**
     * Hot subjects with no replay: a subscriber only receives ids emitted after it subscribes, and
     * nothing is delivered to anyone when no one is subscribed.
     */
    private val savedMarks: PublishSubject<String> = PublishSubject.create()
    private val deletedMarks: PublishSubject<String> = PublishSubject.create()
    /**
     * Recurrence events use their own pair of subjects, so observers of mark ids never receive
     * recurrence ids and vice versa.
     */
    private val savedRecurrences: PublishSubject<String> = PublishSubject.create()
    private val deletedRecurrences: PublishSubject<String> = PublishSubject.create()

    /**
     * Matches on exact Class equality, so a subclass's class object falls into the error branch.
     * Returns null when the DAO has no row with this id for the current user. Also used by
     * updateTags to load the stored version before it is overwritten.
     */
    override suspend fun getMark(clazz: Class<out Mark>, id: String): Mark? {
        val uid = userManager.uid
        when (clazz) {
            PhotoMark::class.java -> return photoDao.get(uid, id)?.let(EntityConverter::toPhotoMark)
            CommentMark::class.java -> return commentDao.get(uid, id)?.let(EntityConverter::toCommentMark)
            MoneyMark::class.java -> return moneyDao.get(uid, id)?.let(EntityConverter::toMoneyMark)
            IdeaMark::class.java -> return ideaDao.get(uid, id)?.let(EntityConverter::toIdeaMark)
            TaskMark::class.java -> return taskDao.get(uid, id)?.let(EntityConverter::toTaskMark)
            RateMark::class.java -> return rateDao.get(uid, id)?.let(EntityConverter::toRateMark)
            ShapeMark::class.java -> return shapeDao.get(uid, id)?.let(EntityConverter::toShapeMark)
            PaintMark::class.java -> return paintDao.get(uid, id)?.let(EntityConverter::toPaintMark)
            NotepadMark::class.java -> return notepadDao.get(uid, id)?.let(EntityConverter::toNotepadMark)
            else -> throw IllegalStateException("Unknown class $clazz")
        }
    }

    override suspend fun getMarks(from: LocalDate, to: LocalDate, filter: Array<out Class<out Mark>>): List<Mark> {
        // Zero-padded four-digit year and two-digit month and day, so the text form orders the
        // same way as the dates it encodes.
        val fromText = String.format("%04d-%02d-%02d", from.year, from.monthOfYear, from.dayOfMonth)
        val toText = String.format("%04d-%02d-%02d", to.year, to.monthOfYear, to.dayOfMonth)
        val marks = ArrayList<Mark>()
        val uid = userManager.uid
        // An empty filter means every dated kind (notepad entries have no date); otherwise only
        // the listed classes are queried.
        if (filter.isEmpty() || filter.contains(PhotoMark::class.java)) {
            marks.addAll(photoDao.getInRange(uid, fromText, toText).map(EntityConverter::toPhotoMark))
        }
        if (filter.isEmpty() || filter.contains(CommentMark::class.java)) {
            marks.addAll(commentDao.getInRange(uid, fromText, toText).map(EntityConverter::toCommentMark))
        }
        if (filter.isEmpty() || filter.contains(MoneyMark::class.java)) {
            marks.addAll(moneyDao.getInRange(uid, fromText, toText).map(EntityConverter::toMoneyMark))
        }
        if (filter.isEmpty() || filter.contains(IdeaMark::class.java)) {
            marks.addAll(ideaDao.getInRange(uid, fromText, toText).map(EntityConverter::toIdeaMark))
        }
        if (filter.isEmpty() || filter.contains(TaskMark::class.java)) {
            marks.addAll(taskDao.getInRange(uid, fromText, toText).map(EntityConverter::toTaskMark))
        }
        if (filter.isEmpty() || filter.contains(RateMark::class.java)) {
            marks.addAll(rateDao.getInRange(uid, fromText, toText).map(EntityConverter::toRateMark))
        }
        if (filter.isEmpty() || filter.contains(ShapeMark::class.java)) {
            marks.addAll(shapeDao.getInRange(uid, fromText, toText).map(EntityConverter::toShapeMark))
        }
        if (filter.isEmpty() || filter.contains(PaintMark::class.java)) {
            marks.addAll(paintDao.getInRange(uid, fromText, toText).map(EntityConverter::toPaintMark))
        }
        // Results from the separate DAOs are concatenated by kind first, so this sort is what
        // interleaves them: by date, with the id as a tie-breaker for marks on the same date.
        return marks.sortedWith(compareBy<Mark>({ it.date }, { it.id }))
    }

    override suspend fun getTags(): List<Tag> {
        val uid = userManager.uid
        // Both sorts are stable, so the second sort keeps the alphabetical order among equal
        // counts; for a(2), b(5), c(2) the result is b, a, c.
        return tagDao.getAll(uid).map(EntityConverter::toTag).sortedBy { it.tag }.sortedByDescending { it.count }
    }

    override suspend fun getAllRecurrences(): List<Recurrence> {
        return recurrenceDao.getAll(userManager.uid).map(EntityConverter::toRecurrence).sortedBy { it.id }
    }

    /**
     * Unlike getMarks, an empty filter here includes notepad marks as well.
     */
    override suspend fun getAllMarks(filter: Array<Class<out Mark>>): List<Mark> {
        val list = ArrayList<Mark>()
        val uid = userManager.uid
        if (filter.isEmpty() || filter.contains(PhotoMark::class.java)) {
            list.addAll(photoDao.getAll(uid).map(EntityConverter::toPhotoMark))
        }
        if (filter.isEmpty() || filter.contains(CommentMark::class.java)) {
            list.addAll(commentDao.getAll(uid).map(EntityConverter::toCommentMark))
        }
        if (filter.isEmpty() || filter.contains(MoneyMark::class.java)) {
            list.addAll(moneyDao.getAll(uid).map(EntityConverter::toMoneyMark))
        }
        if (filter.isEmpty() || filter.contains(IdeaMark::class.java)) {
            list.addAll(ideaDao.getAll(uid).map(EntityConverter::toIdeaMark))
        }
        if (filter.isEmpty() || filter.contains(TaskMark::class.java)) {
            list.addAll(taskDao.getAll(uid).map(EntityConverter::toTaskMark))
        }
        if (filter.isEmpty() || filter.contains(RateMark::class.java)) {
            list.addAll(rateDao.getAll(uid).map(EntityConverter::toRateMark))
        }
        if (filter.isEmpty() || filter.contains(ShapeMark::class.java)) {
            list.addAll(shapeDao.getAll(uid).map(EntityConverter::toShapeMark))
        }
        if (filter.isEmpty() || filter.contains(PaintMark::class.java)) {
            list.addAll(paintDao.getAll(uid).map(EntityConverter::toPaintMark))
        }
        if (filter.isEmpty() || filter.contains(NotepadMark::class.java)) {
            list.addAll(notepadDao.getAll(uid).map(EntityConverter::toNotepadMark))
        }
        return list.sortedWith(compareBy<Mark>({ it.date }, { it.id }))
    }

    fun observeSavedRecurrences(): Observable<String> {
        // All four observe methods switch delivery to the main thread, so subscribers may touch
        // UI, but the emission itself happens on whatever thread ran the save or delete.
        return savedRecurrences.observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeSavedIds(): Observable<String> {
        return savedMarks.observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeDeletedIds(): Observable<String> {
        return deletedMarks.observeOn(AndroidSchedulers.mainThread())
    }

    fun observeDeletedRecurrences(): Observable<String> {
        return deletedRecurrences.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Rejects any id that UUID.fromString cannot parse, before any tag counter or row is touched.
     */
    override suspend fun saveMark(mark: Mark) {
        if (!isValidUuid(mark.id)) {
            throw IllegalStateException("Invalid id")
        }
        when (mark) {
            is CommentMark -> saveComment(mark)
            is IdeaMark -> saveIdea(mark)
            is PhotoMark -> savePhoto(mark)
            is MoneyMark -> saveMoney(mark)
            is TaskMark -> saveTask(mark)
            is PaintMark -> savePaint(mark)
            is RateMark -> saveRate(mark)
            is ShapeMark -> saveShape(mark)
            is NotepadMark -> saveNotepad(mark)
            else -> throw IllegalStateException("Unknown class $mark")
        }
    }

    override suspend fun searchMarks(text: String): List<Mark> {
        // The escaped text is wrapped in % wildcards, so a row matches when the text appears
        // anywhere in the searched field.
        val pattern = "%" + LikeEscaper.escape(text) + "%"
        val result = ArrayList<Mark>()
        val uid = userManager.uid
        // Only comments, photos, ideas, tasks, money and paint marks are searched; rate, shape and
        // notepad marks never appear. The result is left unsorted, grouped by kind in this call
        // order.
        result.addAll(commentDao.search(uid, pattern).map(EntityConverter::toCommentMark))
        result.addAll(photoDao.search(uid, pattern).map(EntityConverter::toPhotoMark))
        result.addAll(ideaDao.search(uid, pattern).map(EntityConverter::toIdeaMark))
        result.addAll(taskDao.search(uid, pattern).map(EntityConverter::toTaskMark))
        result.addAll(moneyDao.search(uid, pattern).map(EntityConverter::toMoneyMark))
        result.addAll(paintDao.search(uid, pattern).map(EntityConverter::toPaintMark))
        return result
    }

    /**
     * Same id rule as saveMark; the id is emitted only after the insert returns, so a failing
     * insert emits nothing.
     */
    override suspend fun saveRecurrence(recurrence: Recurrence) {
        if (!isValidUuid(recurrence.id)) {
            throw IllegalStateException("Invalid id")
        }
        val entity = EntityConverter.toRecurrenceEntity(recurrence, userManager.uid)
        recurrenceDao.insert(entity)
        savedRecurrences.onNext(recurrence.id)
    }

    override suspend fun getRecurrence(id: String): Recurrence? {
        return recurrenceDao.get(userManager.uid, id)?.let(EntityConverter::toRecurrence)
    }

    /**
     * Deletes the row first, then decrements tags using the text of the mark passed in, not the
     * stored row. No id format check is made here.
     */
    override suspend fun deleteMark(mark: Mark) {
        val uid = userManager.uid
        when (mark) {
            is PhotoMark -> photoDao.delete(uid, mark.id)
            is CommentMark -> commentDao.delete(uid, mark.id)
            is MoneyMark -> moneyDao.delete(uid, mark.id)
            is IdeaMark -> ideaDao.delete(uid, mark.id)
            is TaskMark -> taskDao.delete(uid, mark.id)
            is PaintMark -> paintDao.delete(uid, mark.id)
            is RateMark -> rateDao.delete(uid, mark.id)
            is ShapeMark -> shapeDao.delete(uid, mark.id)
            is NotepadMark -> notepadDao.delete(uid, mark.id)
            else -> throw IllegalStateException("Unknown class $mark")
        }
        // For a task with a recurrence this excludes the task's date, so the recurrence does not
        // regenerate the deleted occurrence.
        decrementTags(mark)
        addRecurrenceException(mark)
        deletedMarks.onNext(mark.id)
    }

    override suspend fun deleteRecurrence(recurrence: Recurrence) {
        recurrenceDao.delete(userManager.uid, recurrence.id)
        deletedRecurrences.onNext(recurrence.id)
    }

    fun observeUpdatedRecurrenceIds(): Observable<String> {
        // A single stream of ids that were either saved or deleted; a subscriber cannot tell which
        // from the value alone.
        return observeDeletedRecurrences().mergeWith(observeSavedRecurrences())
    }

    override fun observeUpdatedIds(): Observable<String> {
        return observeDeletedIds().mergeWith(observeSavedIds())
    }

    /**
     * Each distinct tag in the text lowers its counter by one; a counter of 3 becomes 2, while a
     * counter below 2 removes the row instead of leaving zero. Tags with no stored row are
     * skipped.
     */
    private suspend fun decrementTags(mark: Mark) {
        if (mark is TextComponent) {
            val tags = extractTags(mark.text)
            for (tag in tags) {
                val oldTagEntity = tagDao.get(userManager.uid, tag)
                if (oldTagEntity != null) {
                    if (oldTagEntity.count < 2) {
                        tagDao.delete(oldTagEntity)
                    } else {
                        val tagEntity = oldTagEntity.copy(count = oldTagEntity.count - 1)
                        tagDao.update(tagEntity)
                    }
                }
            }
        }
    }

    // Adjusts tag counters by the difference between the stored mark's tags and the new ones.
    private suspend fun updateTags(mark: Mark) {
        // Notepad marks never take part in tag counting.
        if (mark is NotepadMark) {
            return
        }
        if (mark is TextComponent) {
            val uid = userManager.uid
            val newTags = extractTags(mark.text)
            // The stored version must be read before the new one is written, which is why the save
            // methods call this first; after the write, the old and new tags would be identical
            // and no counter would change.
            val oldMark = getMark(mark.javaClass, mark.id)
            // A mark with no stored version has no previous tags, so all of its tags count as
            // added.
            val previousTags = if (oldMark is TextComponent) extractTags(oldMark.text) else HashSet()
            // With old tags {#a, #b} and new tags {#b, #c}, #a is removed, #c is added and #b's
            // counter is left alone.
            val removedTags = previousTags.subtract(newTags)
            for (removedTag in removedTags) {
                val oldTagEntity = tagDao.get(uid, removedTag)
                if (oldTagEntity != null) {
                    if (oldTagEntity.count < 2) {
                        tagDao.delete(oldTagEntity)
                    } else {
                        val tagEntity = oldTagEntity.copy(count = oldTagEntity.count - 1)
                        tagDao.update(tagEntity)
                    }
                }
            }
            val addedTags = newTags.subtract(previousTags)
            for (newTag in addedTags) {
                // The new row carries one more than the stored counter, or 1 when the tag has no
                // row yet.
                val count = tagDao.get(uid, newTag)?.count ?: 0
                val tagEntity = TagEntity(newTag, count + 1, uid)
                tagDao.insert(tagEntity)
            }
        }
    }

    // Excludes the task's date from its recurrence.
    private suspend fun addRecurrenceException(mark: Mark) {
        // Only tasks that name a recurrence with an existing row are affected; anything else is a
        // no-op.
        if (mark is TaskMark) {
            val recurrenceId = mark.recurrence
            if (recurrenceId != null) {
                val recurrenceEntity = recurrenceDao.get(userManager.uid, recurrenceId)
                if (recurrenceEntity != null) {
                    // A null set starts empty; otherwise the set read from the entity is modified
                    // in place and then stored through copy.
                    val exdates = recurrenceEntity.exdates ?: HashSet<String>()
                    // Excluded dates are stored as eight digits with no separators, unlike the
                    // dashed form used for range queries.
                    val exdate = mark.date.toLocalDate().toString("yyyyMMdd")
                    exdates.add(exdate)
                    recurrenceDao.update(recurrenceEntity.copy(exdates = exdates))
                }
            }
        }
    }

    /**
     * matcher.group() returns the whole match including '#', and the set merges repeats, so "#trip
     * and #trip #work!" yields {"#trip", "#work"}. Without the UNICODE_CHARACTER_CLASS flag, \w
     * covers only ASCII letters, digits and underscore, so a tag ends at the first other
     * character.
     */
    private fun extractTags(text: String): Set<String> {
        val set = HashSet<String>()
        if (StringChecks.isNotEmpty(text)) {
            val matcher = tagPattern.matcher(text)
            while (matcher.find()) {
                set.add(matcher.group())
            }
        }
        return set
    }

    /**
     * UUID.fromString either returns an object or throws, so the null comparison is true whenever
     * parsing succeeds; any exception means invalid.
     */
    private fun isValidUuid(id: String): Boolean {
        return try {
            UUID.fromString(id) != null
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Comment, idea, money, paint, photo and task saves follow this order: reconcile tags, upsert,
     * then emit the id.
     */
    private suspend fun saveComment(mark: CommentMark) {
        updateTags(mark)
        commentDao.insertOrUpdate(EntityConverter.toCommentEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    private suspend fun saveIdea(mark: IdeaMark) {
        updateTags(mark)
        ideaDao.insertOrUpdate(EntityConverter.toIdeaEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    private suspend fun saveMoney(mark: MoneyMark) {
        updateTags(mark)
        moneyDao.insertOrUpdate(EntityConverter.toMoneyEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    /**
     * Writes with notepadDao.save and pushes nothing to savedMarks, so observeSavedIds subscribers
     * receive no notepad saves.
     */
    private suspend fun saveNotepad(mark: NotepadMark) {
        notepadDao.save(EntityConverter.toNotepadEntity(mark, userManager.uid))
    }

    private suspend fun savePaint(mark: PaintMark) {
        updateTags(mark)
        paintDao.insertOrUpdate(EntityConverter.toPaintEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    private suspend fun savePhoto(mark: PhotoMark) {
        updateTags(mark)
        photoDao.insertOrUpdate(EntityConverter.toPhotoEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    /**
     * Rate and shape saves skip tag reconciliation.
     */
    private suspend fun saveRate(mark: RateMark) {
        rateDao.insertOrUpdate(EntityConverter.toRateEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    private suspend fun saveShape(mark: ShapeMark) {
        shapeDao.insertOrUpdate(EntityConverter.toShapeEntity(mark, userManager.uid))
        savedMarks.onNext(mark.id)
    }

    /**
     * Saving a task also excludes its own date from its recurrence, after the task row is written.
     */
    private suspend fun saveTask(mark: TaskMark) {
        updateTags(mark)
        taskDao.insertOrUpdate(EntityConverter.toTaskEntity(mark, userManager.uid))
        addRecurrenceException(mark)
        savedMarks.onNext(mark.id)
    }

    companion object {

        /**
         * Captures the word after '#', but extractTags keeps the full match with the '#' prefix.
         */
        private val tagPattern = Pattern.compile("#(\\w+)")
    }
}
