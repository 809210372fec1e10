/*
 * Declares suspend reads and writes over stored comments, every one filtered by a user string;
 * CommentDaoImpl carries them out through Room.
 */
package app.dao

import com.fenlavik.diary.storage.entity.CommentEntity

/**
 * Reads and writes the `xcommentmark` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface CommentDao {

    suspend fun get(user: String, id: String): CommentEntity?

    /**
     * [from] and [to] are yyyy-MM-dd texts; both ends are inclusive.
     */
    suspend fun getInRange(user: String, from: String, to: String): List<CommentEntity>

    suspend fun getAll(user: String): List<CommentEntity>

    /**
     * Matches the comment with LIKE [pattern] ESCAPE '\', so a literal \, % or _ in the pattern
     * must be escaped with util.LikeEscaper.
     */
    suspend fun search(user: String, pattern: String): List<CommentEntity>

    suspend fun insertOrUpdate(entity: CommentEntity)

    /**
     * Deletes only when both user and id match; an id owned by another user is left alone.
     */
    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    /**
     * Rows still under 'none' are not counted for a user until assignUser moves them.
     */
    suspend fun countForUser(user: String): Int
}
