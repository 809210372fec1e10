/*
 * Converts diary records between their storage entities and the API objects, in both directions,
 * for each record kind. Entities keep a date and an optional time in separate fields, while most
 * API objects hold one LocalDateTime. Loading merges the two fields, using midnight when the time
 * is missing, and saving splits the value again. Recurrence templates are stored as JSON text plus
 * a type name, written and read with one shared Gson instance. Each conversion into an entity
 * takes the owning user string, and conversions out of an entity drop it.
 */
package converter

import com.fenlavik.diary.storage.entity.CommentEntity
import com.fenlavik.diary.storage.entity.IdeaEntity
import com.fenlavik.diary.storage.entity.MoneyEntity
import com.fenlavik.diary.storage.entity.NotepadEntity
import com.fenlavik.diary.storage.entity.PaintEntity
import com.fenlavik.diary.storage.entity.PhotoEntity
import com.fenlavik.diary.storage.entity.RateEntity
import com.fenlavik.diary.storage.entity.RecurrenceEntity
import com.fenlavik.diary.storage.entity.ShapeEntity
import com.fenlavik.diary.storage.entity.SyncEntity
import com.fenlavik.diary.storage.entity.TagEntity
import com.fenlavik.diary.storage.entity.TaskEntity

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.NotepadMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.Sync
import ru.fendavex.diary.api.Tag
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.api.TaskTemplate
import ru.fendavex.diary.api.Template

/**
 * Stateless singleton. Its only state is the Gson instance and the two template maps, all built
 * once at initialisation and only read afterwards, so callers can use the methods in any order.
 */
object EntityConverter {

    /**
     * Registers LocalTimeAdapter so that LocalTime fields inside recurrence templates are written
     * as text. Every other type goes through Gson's default reflective mapping.
     */
    private val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(
                LocalTime::class.java,
                LocalTimeAdapter()
            )
            .create()

    // Reads and writes LocalTime values as "HH:mm:ss" strings
    internal class LocalTimeAdapter :
        JsonSerializer<LocalTime>,
        JsonDeserializer<LocalTime> {

        // The pattern has seconds but no milliseconds, so 10:15:30.250 is written as "10:15:30"
        // and reads back as 10:15:30.000. Text without seconds, such as "10:15", does not match
        // the pattern and makes parsing throw.
        private val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

        override fun serialize(
            time: LocalTime,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(timeFormatter.print(time))
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): LocalTime {
            // asString requires a primitive element. A JSON object or array here fails before the
            // formatter is reached.
            return timeFormatter.parseLocalTime(json.asString)
        }
    }

    /**
     * A null time becomes the start of the day. On saving, the to…Entity methods always write the
     * time part back, so a record that had no time is stored again with an explicit 00:00.
     */
    private fun combineDateTime(date: LocalDate, time: LocalTime?): LocalDateTime {
        return date.toLocalDateTime(time ?: LocalTime.MIDNIGHT)
    }

    // Template type names as stored in RecurrenceEntity.type
    private val templateTypesByName = mapOf("TaskTemplate" to TaskTemplate::class.java)
    /**
     * Reverse of templateTypesByName, and both maps must change together. toRecurrenceEntity looks
     * up the exact runtime class, so any Template implementation that is saved must be listed here
     * or the `!!` throws.
     */
    private val templateNamesByType = mapOf(TaskTemplate::class.java to "TaskTemplate")

    private fun parseTemplate(from: RecurrenceEntity) : Template {
        // An unknown or missing type name throws IllegalStateException instead of falling back to
        // some default template type.
        val type = templateTypesByName[from.type] ?: error("Template is not registered")
        return gson.fromJson(from.template, type)
    }

    /**
     * The entity's comment field becomes the mark's text. The date comes from combineDateTime.
     */
    fun toCommentMark(from: CommentEntity): CommentMark {
        return CommentMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            text = from.comment
        )
    }

    fun toIdeaMark(from: IdeaEntity): IdeaMark {
        return IdeaMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            text = from.comment
        )
    }

    /**
     * A null comment becomes "". toMoneyEntity writes that "" back, so the null is not restored
     * after a round trip.
     */
    fun toMoneyMark(from: MoneyEntity): MoneyMark {
        return MoneyMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            text = from.comment ?: "",
            money = from.money
        )
    }

    /**
     * Notepad entities have no date or time, so the creation timestamp serves as the date.
     * toNotepadEntity ignores the mark's date, so any change to it is not stored.
     */
    fun toNotepadMark(from: NotepadEntity): NotepadMark {
        return NotepadMark(
            id = from.id,
            date = from.created,
            created = from.created,
            changed = from.changed,
            text = from.text
        )
    }

    /**
     * The entity's paint field maps to the mark's path. Height and width are copied unchanged.
     */
    fun toPaintMark(from: PaintEntity): PaintMark {
        return PaintMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            height = from.height,
            width = from.width,
            path = from.paint
        )
    }

    /**
     * Same null-comment rule as toMoneyMark. The photo field becomes the mark's path.
     */
    fun toPhotoMark(from: PhotoEntity): PhotoMark {
        return PhotoMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            text = from.comment ?: "",
            path = from.photo
        )
    }

    fun toRateMark(from: RateEntity): RateMark {
        return RateMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            grade = from.grade
        )
    }

    /**
     * valueOf needs the stored string to equal a constant name exactly, including case, and
     * otherwise throws IllegalArgumentException. toShapeEntity stores shape.name, so values it
     * writes always read back.
     */
    fun toShapeMark(from: ShapeEntity): ShapeMark {
        return ShapeMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            shape = ShapeMark.Shape.valueOf(from.shape)
        )
    }

    /**
     * recurrence_id links the task to a Recurrence record. A null conclusion becomes "", while
     * comment and notification are passed through unchanged.
     */
    fun toTaskMark(from: TaskEntity): TaskMark {
        return TaskMark(
            id = from.id,
            date = combineDateTime(from.date, from.time),
            created = from.created,
            changed = from.changed,
            comment = from.comment,
            done = from.done,
            conclusion = from.conclusion ?: "",
            notification = from.notification,
            recurrence = from.recurrence_id
        )
    }

    /**
     * Splits the mark's single timestamp into separate date and time fields. The time is therefore
     * never null here, even for tasks first loaded with no time.
     */
    fun toTaskEntity(from: TaskMark, user: String): TaskEntity {
        return TaskEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            comment = from.comment,
            conclusion = from.conclusion,
            notification = from.notification,
            done = from.done,
            recurrence_id = from.recurrence,
            user = user
        )
    }

    fun toCommentEntity(from: CommentMark, user: String): CommentEntity {
        return CommentEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            comment = from.text,
            user = user
        )
    }

    fun toIdeaEntity(from: IdeaMark, user: String): IdeaEntity {
        return IdeaEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            comment = from.text,
            user = user
        )
    }

    fun toMoneyEntity(from: MoneyMark, user: String): MoneyEntity {
        return MoneyEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            comment = from.text,
            money = from.money,
            user = user
        )
    }

    /**
     * Only the creation and change timestamps are kept. No date or time field is written.
     */
    fun toNotepadEntity(from: NotepadMark, user: String): NotepadEntity {
        return NotepadEntity(
            id = from.id,
            created = from.created,
            changed = from.changed,
            text = from.text,
            user = user
        )
    }

    fun toPaintEntity(from: PaintMark, user: String): PaintEntity {
        return PaintEntity(
            id = from.id,
            date = from.date.toLocalDate(),
            time = from.date.toLocalTime(),
            created = from.created,
            changed = from.changed,
            height = from.height,
            width = from.width,
            paint = from.path,
            user = user
        )
    }

    fun toPhotoEntity(from: PhotoMark, user: String): PhotoEntity {
        return PhotoEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            comment = from.text,
            photo = from.path,
            user = user
        )
    }

    fun toRateEntity(from: RateMark, user: String): RateEntity {
        return RateEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            grade = from.grade,
            user = user
        )
    }

    /**
     * Stores the enum constant's name, which is the form toShapeMark expects when it calls
     * valueOf.
     */
    fun toShapeEntity(from: ShapeMark, user: String): ShapeEntity {
        return ShapeEntity(
            id = from.id,
            time = from.date.toLocalTime(),
            date = from.date.toLocalDate(),
            created = from.created,
            changed = from.changed,
            shape = from.shape.name,
            user = user
        )
    }

    /**
     * A null exdates set from storage becomes a new empty HashSet. parseTemplate throws for an
     * unregistered type, which makes the whole conversion fail.
     */
    fun toRecurrence(from: RecurrenceEntity) = Recurrence(
        id = from.id,
        rule = from.rule,
        title = from.title,
        start = from.start,
        template = parseTemplate(from),
        exdates = from.exdates ?: hashSetOf(),
        created = from.created,
        changed = from.changed
    )

    /**
     * HashSet(from.exdates) copies the set, so later changes to the Recurrence's exdates do not
     * reach the entity. The template is stored as Gson JSON, and its class name is stored in type
     * so that parseTemplate can read it back.
     */
    fun toRecurrenceEntity(from: Recurrence, user: String) = RecurrenceEntity(
        id = from.id,
        exdates = HashSet(from.exdates),
        rule = from.rule,
        start = from.start,
        template = gson.toJson(from.template),
        type = templateNamesByType[from.template::class.java]!!,
        title = from.title,
        created = from.created,
        changed = from.changed,
        user = user,
    )

    /**
     * The user is not carried into Sync. Only id, type and action are copied.
     */
    fun toSync(from: SyncEntity): Sync {
        return Sync(
            id = from.id,
            type = from.type,
            action = from.action
        )
    }

    fun toSyncEntity(from: Sync, user: String): SyncEntity {
        return SyncEntity(
            id = from.id,
            type = from.type,
            action = from.action,
            user = user
        )
    }

    /**
     * Arguments are positional: the tag text first, then its count.
     */
    fun toTag(from: TagEntity): Tag {
        return Tag(
            from.tag,
            from.count
        )
    }
}
