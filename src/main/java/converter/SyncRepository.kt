/*
 * Maps Sync values to and from rows through EntityConverter and scopes every query to the current
 * user.
 */
package converter

import app.dao.SyncDao
import app.diary.data.SyncStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.fendavex.diary.api.Sync
import ru.fendavex.diary.api.UserManager

/**
 * The queue of changes waiting for upload, kept per user in the sync table.
 */
class SyncRepository(private val userManager: UserManager, private val syncDao: SyncDao) : SyncStore {

    /**
     * userManager.uid is read on each call, so after a user switch the same repository works on
     * the new user's rows.
     */
    override suspend fun saveSync(sync: Sync) = syncDao.insert(EntityConverter.toSyncEntity(sync, userManager.uid))

    override suspend fun deleteSync(id: String) = syncDao.delete(userManager.uid, id)

    override suspend fun getSyncCount(): Int = syncDao.countForUser(userManager.uid)

    /**
     * The uid is read once, when the flow is made, so an existing flow keeps following the user it
     * started with.
     */
    override fun observeSyncs(): Flow<List<Sync>> =
        syncDao.observeAll(userManager.uid).map { list -> list.map(EntityConverter::toSync) }
}
