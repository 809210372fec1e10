package app.diary.data

import h8.b_2
import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Tag

interface MarkStore {

    suspend fun saveMark(mark: Mark)
    suspend fun deleteMark(mark: Mark)
    /**
     * Returns null when no mark of this class has the id.
     */
    suspend fun getMark(clazz: Class<out Mark>, id: String): Mark?
    suspend fun getMarks(from: LocalDate, to: LocalDate, vararg filter: Class<out Mark>): List<Mark>
    suspend fun getAllMarks(filter: Array<Class<out Mark>>): List<Mark>
    suspend fun searchMarks(text: String): List<Mark>

    fun observeTitles(): b_2<String>
    fun observeUpdatedIds(): b_2<String>
    fun observeDeletedIds(): b_2<String>

    suspend fun getTags(): List<Tag>
}
