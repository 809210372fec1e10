/*
 * A synchronous wrapper around MarkStore's suspend functions. Each call blocks the calling thread
 * until the store returns.
 */
package ru.fendavex.diary.data

import app.diary.data.MarkStore
import kotlinx.coroutines.runBlocking
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Tag
import ru.fendavex.diary.ui.tag.TagListFragment

/**
 * Blocking access to the MarkStore for the older version's screens and receiver, which read
 * synchronously (ActivitySearch, StatTagActivity, AlertReceiver).
 */
class MarkRepository(private val store: MarkStore) {

    /**
     * runBlocking holds the caller's thread until the search ends; called on the main thread, it
     * stalls the UI for that time.
     */
    fun searchMarks(text: String): List<Mark> = runBlocking { store.searchMarks(text) }

    fun getTags(): List<Tag> = runBlocking { store.getTags() }

    /** The marks whose text holds the tag as a whole word, as the tags screen finds them. */
    fun getMarksByTag(tag: String): List<Mark> = TagListFragment.withTag(searchMarks(tag), tag)

    /**
     * This returns null when no mark of that class has the id.
     */
    fun getMark(clazz: Class<out Mark>, id: String): Mark? = runBlocking { store.getMark(clazz, id) }
}
