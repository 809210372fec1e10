/*
 * Converts IdeaMark to and from the same flat JSON layout as CommentMark, including keeping its
 * text under the "comment" key, so the two differ only in the class name written to "type".
 * Created and changed times are written as the numbers from toDate().time, and on read the whole
 * object is handed to getCreatedTime and getChangedTime.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.fendavex.diary.api.IdeaMark

class IdeaMarkAdapter : JsonSerializer<IdeaMark>, JsonDeserializer<IdeaMark> {

	override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): IdeaMark {
		val obj = json.asJsonObject
		val id = obj.get("id").asString

		val date = getDateAndTime(obj)
		val created = getCreatedTime(obj)
		val changed = getChangedTime(obj)

		// Unlike in MoneyMark, a missing "comment" key is not tolerated here.
		val text = obj.get("comment").asString
		return IdeaMark(id, date, created, changed, text)
	}

	override fun serialize(src: IdeaMark, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
		val res = JsonObject()
		res.addProperty("comment", src.text)
		res.addProperty("id", src.id)
		res.addProperty("date", getDateFormatter().print(src.date))
		res.addProperty("time", getTimeFormatter().print(src.date))
		res.addProperty("created", src.created.toDate().time)
		res.addProperty("changed", src.changed.toDate().time)
		res.addProperty("type", IdeaMark::class.java.name)
		return res
	}

}
