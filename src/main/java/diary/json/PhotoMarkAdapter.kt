/*
 * Converts a PhotoMark to and from a flat JSON object. The mark's date is written as separate
 * "date" and "time" strings and read back by joining them. "created" and "changed" are
 * epoch-millisecond numbers, and when "created" is missing it is filled from the fallbacks in the
 * date helpers. The "type" property holds the Java class name; serialize writes it, but
 * deserialize never reads it.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.fendavex.diary.api.PhotoMark

internal class PhotoMarkAdapter : JsonSerializer<PhotoMark>, JsonDeserializer<PhotoMark> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PhotoMark {
        val obj = json.asJsonObject

        // "id", "photo", "date" and "time" are required. A missing "comment" gives empty text
        // instead of failing.
        return PhotoMark(
            id = obj.get("id").asString,
            date = getDateAndTime(obj),
            created = getCreatedTime(obj),
            changed = getChangedTime(obj),
            text = obj.get("comment")?.asString.orEmpty(),
            path = obj.get("photo").asString,
        )
    }

    override fun serialize(src: PhotoMark, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("comment", src.text)
        obj.addProperty("id", src.id)
        obj.addProperty("date", getDateFormatter().print(src.date))
        obj.addProperty("time", getTimeFormatter().print(src.date))
        // toDate uses the default zone, the same zone the readers use to rebuild these values, so
        // a round trip keeps the wall-clock time.
        obj.addProperty("created", src.created.toDate().time)
        obj.addProperty("changed", src.changed.toDate().time)
        obj.addProperty("photo", src.path)
        obj.addProperty("type", PhotoMark::class.java.name)
        return obj
    }
}
