/*
 * Saves, deletes and counts Sync records, and exposes them as a Flow of lists.
 */
package app.diary.data

import kotlinx.coroutines.flow.Flow
import ru.fendavex.diary.api.Sync

interface SyncStore {

    suspend fun deleteSync(id: String)
    suspend fun getSyncCount(): Int
    suspend fun saveSync(sync: Sync)

    fun observeSyncs(): Flow<List<Sync>>
}
