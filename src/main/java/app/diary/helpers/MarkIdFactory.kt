/*
 * Turns each mark or recurrence into a stable id by joining a type tag with its fields and passing
 * the bytes to UUID.nameUUIDFromBytes, which yields an MD5-based version 3 UUID. markUuid
 * dispatches on the concrete mark class, prints its date with the seconds pattern and hands the
 * pieces to the matching builder. uuidOfRecurrence does the same with a day-only date. Equal
 * inputs give equal ids, so an id can be recomputed from content at any time.
 */
package app.diary.helpers

import java.util.UUID
import org.joda.time.format.DateTimeFormat
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.TaskMark

/**
 * Builds deterministic name-based UUIDs from the type and content of marks and recurrences.
 */
object MarkIdFactory {

    /**
     * Seconds resolution: two marks that differ only in milliseconds print the same date string.
     */
    private val dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    private val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * Kotlin's substringAfter returns the whole path unchanged when the marker is absent.
     */
    fun extractImageName(path: String) = path.substringAfter("com.example.diary/Images/")

    /**
     * Fields are joined with no separator, e.g. id "7", date "2020-01-02 10:00:00", text "hi"
     * hashes the bytes of "CommentMark72020-01-02 10:00:00hi".
     */
    fun commentUuid(
        id: String,
        date: String,
        text: String
    ) = UUID.nameUUIDFromBytes(("CommentMark" + id + date + text).toByteArray()).toString()

    fun ideaUuid(
        id: String,
        date: String,
        text: String
    ) = UUID.nameUUIDFromBytes(("IdeaMark" + id + date + text).toByteArray()).toString()

    /**
     * The amount is appended through Double.toString, so 5 becomes "5.0" and 1e7 becomes "1.0E7".
     */
    fun moneyUuid(
        id: String,
        date: String,
        text: String,
        money: Double
    ) = UUID.nameUUIDFromBytes(("MoneyMark" + id + date + text + money).toByteArray()).toString()

    fun paintUuid(
        id: String,
        date: String,
        paint: String
    ) = UUID.nameUUIDFromBytes(("PaintMark" + id + date + paint).toByteArray()).toString()

    fun photoUuid(
        id: String,
        date: String,
        text: String,
        photo: String
    ) = UUID.nameUUIDFromBytes(("PhotoMark" + id + date + text + photo).toByteArray()).toString()

    fun rateUuid(
        id: String,
        date: String,
        grade: Int
    ) = UUID.nameUUIDFromBytes(("RateMark" + id + date + grade).toByteArray()).toString()

    /**
     * Start is joined before rule and title, not in parameter order, so callers must pass
     * arguments by meaning.
     */
    fun recurrenceUuid(
        id: String,
        rule: String,
        title: String,
        start: String
    ) = UUID.nameUUIDFromBytes(("Recurrence" + id + start + rule + title).toByteArray()).toString()

    fun shapeUuid(
        id: String,
        date: String,
        shape: String
    ) = UUID.nameUUIDFromBytes(("ShapeMark" + id + date + shape).toByteArray()).toString()

    fun taskUuid(
        id: String,
        date: String,
        comment: String,
        conclusion: String
    ) = UUID.nameUUIDFromBytes(("TaskMark" + id + date + comment + conclusion).toByteArray()).toString()

    /**
     * A Mark subtype with no branch here reaches else and throws. For ShapeMark, the enum
     * constant's name is hashed, so renaming a constant changes existing ids.
     */
    fun markUuid(mark: Mark) = when(mark) {
            is CommentMark -> commentUuid(mark.id, dateTimeFormat.print(mark.date), mark.text)
            is IdeaMark -> ideaUuid(mark.id, dateTimeFormat.print(mark.date), mark.text)
            is MoneyMark -> moneyUuid(mark.id, dateTimeFormat.print(mark.date), mark.text, mark.money)
            is RateMark -> rateUuid(mark.id, dateTimeFormat.print(mark.date), mark.grade)
            is ShapeMark -> shapeUuid(mark.id, dateTimeFormat.print(mark.date), mark.shape.name)
            is PhotoMark -> photoUuid(mark.id, dateTimeFormat.print(mark.date), mark.text, mark.path)
            is PaintMark -> paintUuid(mark.id, dateTimeFormat.print(mark.date), mark.path)
            is TaskMark -> taskUuid(mark.id, dateTimeFormat.print(mark.date), mark.comment, mark.conclusion)
            else -> throw IllegalStateException("Unknown class $mark")
        }

    /**
     * Start is printed with the day-only pattern, so its time of day never affects the id.
     */
    fun uuidOfRecurrence(recurrence: Recurrence) = with(recurrence) {
        recurrenceUuid(id, rule, title, dateFormat.print(start))
    }
}
