/*
 * Converts a RateMark to and from a flat JSON object that has the same date, time, created and
 * changed layout as the other mark adapters. The grade is stored as a plain JSON number. The class
 * name written under "type" is ignored when reading.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.fendavex.diary.api.RateMark

internal class RateMarkAdapter : JsonSerializer<RateMark>, JsonDeserializer<RateMark> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RateMark {
        val obj = json.asJsonObject

        // "id", "grade", "date" and "time" must all be present. If "grade" is missing, get returns
        // null and the call throws.
        return RateMark(
            id = obj.get("id").asString,
            date = getDateAndTime(obj),
            created = getCreatedTime(obj),
            changed = getChangedTime(obj),
            grade = obj.get("grade").asInt
        )
    }

    override fun serialize(src: RateMark, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("id", src.id)
        obj.addProperty("date", getDateFormatter().print(src.date))
        obj.addProperty("time", getTimeFormatter().print(src.date))
        obj.addProperty("created", src.created.toDate().time)
        obj.addProperty("changed", src.changed.toDate().time)
        obj.addProperty("grade", src.grade)
        obj.addProperty("type", RateMark::class.java.name)
        return obj
    }
}
