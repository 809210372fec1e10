/*
 * Declares the suspending photo-row operations that PhotoDaoImpl carries out. Reads, delete,
 * assignUser and countForUser take the owning user as an argument, while insertOrUpdate takes the
 * owner from the entity it saves.
 */
package app.dao

import com.fenlavik.diary.storage.entity.PhotoEntity

/**
 * Reads and writes the `xphotomark` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface PhotoDao {

    /**
     * Returns null when this user has no row with the given id.
     */
    suspend fun get(user: String, id: String): PhotoEntity?

    /**
     * [from] and [to] are yyyy-MM-dd texts; both ends are inclusive.
     */
    suspend fun getInRange(user: String, from: String, to: String): List<PhotoEntity>

    suspend fun getAll(user: String): List<PhotoEntity>

    /**
     * Matches the comment with LIKE [pattern] ESCAPE '\', so a literal \, % or _ in the pattern
     * must be escaped with util.LikeEscaper.
     */
    suspend fun search(user: String, pattern: String): List<PhotoEntity>

    suspend fun insertOrUpdate(entity: PhotoEntity)

    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    suspend fun countForUser(user: String): Int
}
