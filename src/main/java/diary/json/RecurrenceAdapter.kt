/*
 * Converts a Recurrence to and from JSON. Its template is stored as JSON text nested inside a
 * string property, alongside a short "type" name. serialize looks up that name from the template's
 * runtime class. deserialize maps the name back to a class, reparses the text and hands it to the
 * Gson context, which uses whatever adapter is registered for that class. "exdates" is a string
 * set that may be missing. When "created" is missing, it falls back to "changed" and then to
 * "start".
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.HashSet
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.TaskTemplate

internal class RecurrenceAdapter : JsonSerializer<Recurrence>, JsonDeserializer<Recurrence> {
    /**
     * This map and nameByClass must list the same pairs. serialize writes a name from nameByClass,
     * and deserialize resolves that name through this map.
     */
    private val classByName = mapOf(
        "TaskTemplate" to TaskTemplate::class.java
    )

    private val nameByClass = mapOf(
        TaskTemplate::class.java to "TaskTemplate"
    )

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Recurrence {
        val obj = json.asJsonObject
        // A name not in the map yields a null class, which is then passed to the template
        // deserialization below.
        val type = classByName[obj.get("type").asString]
        return Recurrence(
            id = obj.get("id").asString,
            rule = obj.get("rule").asString,
            start = getDateFormatter().parseLocalDate(obj.get("start").asString),
            title = obj.get("title").asString,
            exdates = obj.get("exdates")?.let {
                // A missing "exdates" key gives an empty set. When the key is present, the
                // string-set type token makes Gson rebuild the elements as strings.
                context.deserialize<HashSet<String>>(it, getStringSetType())
            } ?: emptySet(),
            template = context.deserialize(JsonParser().parse(obj.get("template").asString), type),
            created = getCreatedOrStartTime(obj),
            changed = getChangedTime(obj)
        )
    }

    override fun serialize(src: Recurrence, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("id", src.id)
        obj.addProperty("rule", src.rule)
        obj.addProperty("start", getDateFormatter().print(src.start))
        obj.addProperty("title", src.title)
        obj.add("exdates", context.serialize(src.exdates))
        obj.addProperty("type", nameByClass[src.template::class.java])
        // The template is serialized to a tree and then flattened to text, so the stored
        // "template" value is a string holding JSON.
        obj.addProperty("template", context.serialize(src.template).toString())
        obj.addProperty("created", src.created.toDate().time)
        obj.addProperty("changed", src.changed.toDate().time)
        return obj
    }
}
