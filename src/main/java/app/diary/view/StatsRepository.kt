/*
 * Counts one user's records across eleven DAOs and caches the combined Stats per user string.
 * getStats moves to the IO dispatcher, takes the mutex, returns a cached entry if one exists, and
 * otherwise queries each DAO in turn, stores the result and returns it. Nothing here removes or
 * updates a cached entry, so a user's counts stay as they were first read.
 */
package app.diary.view

import app.dao.CommentDao
import app.dao.IdeaDao
import app.dao.MoneyDao
import app.dao.PaintDao
import app.dao.PhotoDao
import app.dao.RateDao
import app.dao.RecurrenceDao
import app.dao.ShapeMarkDao
import app.dao.SyncDao
import app.dao.TagDao
import app.dao.TaskDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Репозиторий: агрегирует статистику пользователя из всех таблиц.
 * Кэширует результат по пользователю.
 */
class StatsRepository(
    private val commentDao: CommentDao,
    private val photoDao: PhotoDao,
    private val paintDao: PaintDao,
    private val moneyDao: MoneyDao,
    private val taskDao: TaskDao,
    private val rateDao: RateDao,
    private val shapeDao: ShapeMarkDao,
    private val ideaDao: IdeaDao,
    private val tagsDao: TagDao,
    private val syncDao: SyncDao,
    private val recurrenceDao: RecurrenceDao
) {
    /**
     * Serializes every getStats call, including calls for different users, so the plain HashMap is
     * only read and written under the lock.
     */
    private val mutex = Mutex()
    private val statsCache = HashMap<String, Stats>()

    /**
     * Example: comment=2, photo=3, tags=5 and the rest 0 gives total=5, because tags are left out
     * of the sum.
     */
    data class Stats(
        val user: String,
        val comment: Int,
        val photo: Int,
        val paint: Int,
        val money: Int,
        val task: Int,
        val rate: Int,
        val shape: Int,
        val idea: Int,
        val tags: Int,
        val recurrence: Int,
        val sync: Int,
    ) {
        // Сумма без tags, recurrence и sync
        val total: Int = comment + photo + paint + money + task + rate + shape + idea
    }

    suspend fun getStats(user: String): Stats = withContext(Dispatchers.IO) {
        mutex.withLock {
            // The labeled return leaves the whole withContext block from inside withLock, and the
            // lock is still released.
            statsCache[user]?.let { return@withContext it }

            val result = Stats(
                user = user,
                comment = commentDao.countForUser(user),
                photo = photoDao.countForUser(user),
                paint = paintDao.countForUser(user),
                money = moneyDao.countForUser(user),
                task = taskDao.countForUser(user),
                rate = rateDao.countForUser(user),
                shape = shapeDao.countForUser(user),
                idea = ideaDao.countForUser(user),
                tags = tagsDao.countForUser(user),
                recurrence = recurrenceDao.countForUser(user),
                sync = syncDao.countForUser(user),
            )

            // Reached only if every DAO call succeeded; if one throws, nothing is cached and the
            // lock is released.
            statsCache[user] = result
            result
        }
    }
}
