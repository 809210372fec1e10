/*
 * Converts MoneyMark to and from the flat mark JSON layout and adds a "money" amount, stored as a
 * JSON number and read back as a Double. Of the mark adapters shown, it alone accepts JSON with no
 * text key.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.fendavex.diary.api.MoneyMark

class MoneyMarkAdapter : JsonSerializer<MoneyMark>, JsonDeserializer<MoneyMark> {

	override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): MoneyMark {
		val obj = json.asJsonObject
		val id = obj.get("id").asString

		val date = getDateAndTime(obj)
		val created = getCreatedTime(obj)
		val changed = getChangedTime(obj)

		// An absent "comment" key makes get return null, and the safe call turns that into an
		// empty string instead of an exception.
		val commentText = obj.get("comment")?.asString ?: ""
		// asDouble also parses a numeric string such as "12.5".
		val money = obj.get("money").asDouble

		return MoneyMark(id, date, created, changed, commentText, money)
	}

	override fun serialize(src: MoneyMark, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
		val res = JsonObject()
		res.addProperty("comment", src.text)
		res.addProperty("id", src.id)
		res.addProperty("date", getDateFormatter().print(src.date))
		res.addProperty("time", getTimeFormatter().print(src.date))
		res.addProperty("created", src.created.toDate().time)
		res.addProperty("changed", src.changed.toDate().time)
		res.addProperty("money", src.money)
		res.addProperty("type", MoneyMark::class.java.name)
		return res
	}
}
