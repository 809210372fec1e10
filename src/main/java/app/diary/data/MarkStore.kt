/*
 * Declares local storage for marks as suspend calls: save, delete, lookup by class and id,
 * date-range and class-filtered queries, text search and tags. Three Observables emit id strings
 * for saved, updated and deleted marks.
 */
package app.diary.data

import io.reactivex.Observable
import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Tag

interface MarkStore {

    suspend fun saveMark(mark: Mark)
    suspend fun deleteMark(mark: Mark)
    suspend fun getMark(clazz: Class<out Mark>, id: String): Mark?
    suspend fun getMarks(from: LocalDate, to: LocalDate, vararg filter: Class<out Mark>): List<Mark>
    suspend fun getAllMarks(filter: Array<Class<out Mark>>): List<Mark>
    suspend fun searchMarks(text: String): List<Mark>

    fun observeSavedIds(): Observable<String>
    fun observeUpdatedIds(): Observable<String>
    fun observeDeletedIds(): Observable<String>

    suspend fun getTags(): List<Tag>
}
