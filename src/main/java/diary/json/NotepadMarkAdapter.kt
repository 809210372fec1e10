/*
 * Converts NotepadMark to and from the flat mark JSON layout. Unlike the comment, idea and money
 * adapters, it keeps its text under "text", so their JSON cannot be read as a notepad mark by
 * changing "type" alone.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.fendavex.diary.api.NotepadMark

class NotepadMarkAdapter : JsonSerializer<NotepadMark>, JsonDeserializer<NotepadMark> {

	override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): NotepadMark {
		val obj = json.asJsonObject
		val id = obj.get("id").asString

		val date = getDateAndTime(obj)
		val created = getCreatedTime(obj)
		val changed = getChangedTime(obj)

		// This key is required: an absent "text" key makes get return null, and this line throws.
		val text = obj.get("text").asString
		return NotepadMark(id, date, created, changed, text)
	}

	override fun serialize(src: NotepadMark, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
		val res = JsonObject()
		// This must stay the key that deserialize reads, or saved notes fail to load.
		res.addProperty("text", src.text)
		res.addProperty("id", src.id)
		res.addProperty("date", getDateFormatter().print(src.date))
		res.addProperty("time", getTimeFormatter().print(src.date))
		res.addProperty("created", src.created.toDate().time)
		res.addProperty("changed", src.changed.toDate().time)
		res.addProperty("type", NotepadMark::class.java.name)
		return res
	}

}
