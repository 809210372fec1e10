/*
 * Converts a ShapeMark to and from a flat JSON object that uses the shared date and time layout.
 * The shape enum is stored under its constant name. The class name written under "type" is not
 * read back.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.fendavex.diary.api.ShapeMark

internal class ShapeMarkAdapter : JsonSerializer<ShapeMark>, JsonDeserializer<ShapeMark> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ShapeMark {
        val obj = json.asJsonObject

        // valueOf needs the exact constant name. An unknown or renamed constant in stored data
        // throws IllegalArgumentException, so renaming a Shape constant breaks reading older
        // records.
        return ShapeMark(
            id = obj.get("id").asString,
            date = getDateAndTime(obj),
            created = getCreatedTime(obj),
            changed = getChangedTime(obj),
            shape = ShapeMark.Shape.valueOf(obj.get("shape").asString)
        )
    }

    override fun serialize(src: ShapeMark, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("id", src.id)
        obj.addProperty("date", getDateFormatter().print(src.date))
        obj.addProperty("time", getTimeFormatter().print(src.date))
        obj.addProperty("created", src.created.toDate().time)
        obj.addProperty("changed", src.changed.toDate().time)
        obj.addProperty("shape", src.shape.name)
        obj.addProperty("type", ShapeMark::class.java.name)
        return obj
    }
}
