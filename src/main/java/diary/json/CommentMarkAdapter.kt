/*
 * Converts CommentMark to and from a flat JSON object built key by key with Gson. The mark's date
 * is written as separate "date" and "time" strings from two formatters, and on read the whole
 * object is handed to the date helpers. "type" holds the class name that MarkAdapter loads to
 * choose CommentMark.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.fendavex.diary.api.CommentMark

class CommentMarkAdapter : JsonSerializer<CommentMark>, JsonDeserializer<CommentMark> {

	override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): CommentMark {
		val obj = json.asJsonObject
		// A missing "id" or "comment" key throws, because get returns null for absent keys.
		val id = obj.get("id").asString

		val date = getDateAndTime(obj)
		val created = getCreatedTime(obj)
		val changed = getChangedTime(obj)

		val commentText = obj.get("comment").asString
		return CommentMark(id, date, created, changed, commentText)
	}

	override fun serialize(src: CommentMark, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
		val res = JsonObject()
		res.addProperty("comment", src.text)
		res.addProperty("id", src.id)
		res.addProperty("date", getDateFormatter().print(src.date))
		res.addProperty("time", getTimeFormatter().print(src.date))
		res.addProperty("created", src.created.toDate().time)
		res.addProperty("changed", src.changed.toDate().time)
		res.addProperty("type", CommentMark::class.java.name)
		return res
	}

}
