/*
 * Declares the suspend calls that add, remove, count and list one user's queued entries, plus a
 * flow that re-reads that list whenever the table changes.
 */
package app.dao

import com.fenlavik.diary.storage.entity.SyncEntity
import kotlinx.coroutines.flow.Flow

/**
 * The queue of local changes waiting to go to the server, in `sync`, one entry per id.
 */
interface SyncDao {

    /**
     * Replaces an entry queued earlier under the same id.
     */
    suspend fun insert(entity: SyncEntity)

    /**
     * Removes only an entry whose user and id both match.
     */
    suspend fun delete(user: String, id: String)

    suspend fun countForUser(user: String): Int

    suspend fun getAll(user: String): List<SyncEntity>

    /**
     * Emits the user's queue on collection and again after every change to the table.
     */
    fun observeAll(user: String): Flow<List<SyncEntity>>
}
