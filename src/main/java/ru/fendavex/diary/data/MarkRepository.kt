package ru.fendavex.diary.data

import app.diary.data.MarkStore
import kotlinx.coroutines.runBlocking
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Tag
import ru.fendavex.diary.api.TextComponent

/**
 * Blocking access to the MarkStore for the older version's screens and receiver, which read
 * synchronously (ActivitySearch, StatTagActivity, AlertReceiver).
 */
class MarkRepository(private val store: MarkStore) {

    fun searchMarks(text: String): List<Mark> = runBlocking { store.searchMarks(text) }

    fun getTags(): List<Tag> = runBlocking { store.getTags() }

    /** The marks whose text holds the tag as a whole word ("#work" is not in "#workshop"). */
    fun getMarksByTag(tag: String): List<Mark> {
        val pattern = Regex(Regex.escape(tag) + "(?!\\w)")
        return searchMarks(tag).filter { it is TextComponent && pattern.containsMatchIn(it.text) }
    }

    fun getMark(clazz: Class<out Mark>, id: String): Mark? = runBlocking { store.getMark(clazz, id) }
}
