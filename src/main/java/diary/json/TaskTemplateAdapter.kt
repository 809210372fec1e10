/*
 * Converts a TaskTemplate to and from JSON, either as a keyed object or as an object with unknown
 * keys. When a "comment" key is present, the fields are read by name. Otherwise each primitive
 * value is sorted by its kind: a string shaped like "HH:mm:ss" is taken as the time, any other
 * string as the comment, and a number as the reminder. serialize always writes the keyed form, so
 * its output is always read through the first branch.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.LocalTime
import ru.fendavex.diary.api.TaskTemplate

internal class TaskTemplateAdapter : JsonSerializer<TaskTemplate>, JsonDeserializer<TaskTemplate> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TaskTemplate {
        val obj = json.asJsonObject
        // In the keyed form, "time" is required and must match the "HH:mm:ss" pattern. "reminder"
        // may be missing, which gives null.
        if (obj.has("comment")) {
            return TaskTemplate(
                comment = obj.get("comment").asString,
                time = getTimeFormatter().parseLocalTime(obj.get("time").asString),
                reminder = obj.get("reminder")?.asInt
            )
        }

        // Without a "comment" key, infer each field from the type and shape of the primitive values
        var time = LocalTime.MIDNIGHT
        // If no value matches, the result is a midnight template with an empty comment and no
        // reminder.
        var comment = ""
        var reminder: Int? = null

        // Objects and arrays are skipped. Keys are visited in the object's order, and a later
        // match overwrites an earlier one, so with two plain strings the last one becomes the
        // comment.
        obj.keySet()
            .map { obj.get(it) }
            .filter { it.isJsonPrimitive }
            .forEach { element ->
                val primitive = element.asJsonPrimitive

                // The pattern needs exactly two digits in each part. So "07:30:00" becomes the
                // time, while "7:30" falls to the next branch and becomes the comment.
                if (primitive.isString && primitive.asString.matches(Regex("^\\d\\d:\\d\\d:\\d\\d$"))) {
                    time = LocalTime.parse(primitive.asString)
                } else if (primitive.isString) {
                    comment = primitive.asString
                } else if (primitive.isNumber) {
                    reminder = primitive.asInt
                }
            }

        return TaskTemplate(
            comment = comment,
            time = time,
            reminder = reminder
        )
    }

    override fun serialize(src: TaskTemplate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("comment", src.comment)
        obj.addProperty("time", getTimeFormatter().print(src.time))
        // A null reminder is passed to addProperty as null. The reader then treats it through the
        // keyed branch, because "comment" is always written.
        obj.addProperty("reminder", src.reminder)
        return obj
    }
}
