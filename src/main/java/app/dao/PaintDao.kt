/*
 * Declares the suspend calls for drawing marks, each limited to one user, that PaintDaoImpl runs
 * as SQL on the xpaintmark table.
 */
package app.dao

import com.fenlavik.diary.storage.entity.PaintEntity

/**
 * Reads and writes the `xpaintmark` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface PaintDao {

    /**
     * Gives null when no row has both this user and this id.
     */
    suspend fun get(user: String, id: String): PaintEntity?

    /**
     * [from] and [to] are yyyy-MM-dd texts; both ends are inclusive.
     */
    suspend fun getInRange(user: String, from: String, to: String): List<PaintEntity>

    suspend fun getAll(user: String): List<PaintEntity>

    /**
     * Matches the comment with LIKE [pattern] ESCAPE '\', so a literal \, % or _ in the pattern
     * must be escaped with util.LikeEscaper.
     */
    suspend fun search(user: String, pattern: String): List<PaintEntity>

    suspend fun insertOrUpdate(entity: PaintEntity)

    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    /**
     * Counts only rows stored under this user, so rows still under 'none' are not included.
     */
    suspend fun countForUser(user: String): Int
}
