/*
 * Converts a TaskMark to and from a flat JSON object that uses the shared date, time, created and
 * changed layout. Besides the required comment and done flag, it carries an optional conclusion,
 * an optional "recurrence_id" and an optional notification time. The notification is stored as
 * "HH:mm:ss" text and read back with the same formatter. The class name under "type" is written
 * but not read.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.fendavex.diary.api.TaskMark

internal class TaskMarkAdapter : JsonSerializer<TaskMark>, JsonDeserializer<TaskMark> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TaskMark {
        val obj = json.asJsonObject

        // "comment" and "done" are required. A missing "conclusion" becomes an empty string, and a
        // missing "recurrence_id" or "notification" becomes null. The notification is parsed with
        // the time pattern into a LocalTime.
        return TaskMark(
            id = obj.get("id").asString,
            date = getDateAndTime(obj),
            created = getCreatedTime(obj),
            changed = getChangedTime(obj),
            comment = obj.get("comment").asString,
            done = obj.get("done").asBoolean,
            conclusion = obj.get("conclusion")?.asString.orEmpty(),
            recurrence = obj.get("recurrence_id")?.asString,
            notification = obj.get("notification")?.asString?.let(getTimeFormatter()::parseLocalTime)
        )
    }

    override fun serialize(src: TaskMark, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("comment", src.comment)
        obj.addProperty("id", src.id)
        obj.addProperty("date", getDateFormatter().print(src.date))
        obj.addProperty("time", getTimeFormatter().print(src.date))
        obj.addProperty("done", src.done)
        obj.addProperty("conclusion", src.conclusion)
        // The recurrence and notification values may be null here, and in that case they are
        // handed to addProperty as null.
        obj.addProperty("recurrence_id", src.recurrence)
        obj.addProperty("notification", src.notification?.let(getTimeFormatter()::print))
        obj.addProperty("created", src.created.toDate().time)
        obj.addProperty("changed", src.changed.toDate().time)
        obj.addProperty("type", TaskMark::class.java.name)
        return obj
    }
}
