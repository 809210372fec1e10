/*
 * Converts PaintMark to and from the flat mark JSON layout. In place of text, it stores integer
 * "width" and "height" values and a path string under "paint". The "paint" key is filled from the
 * mark's path property.
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.fendavex.diary.api.PaintMark

class PaintMarkAdapter : JsonSerializer<PaintMark>, JsonDeserializer<PaintMark> {

	override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): PaintMark {
		val obj = json.asJsonObject
		val id = obj.get("id").asString

		val date = getDateAndTime(obj)
		val created = getCreatedTime(obj)
		val changed = getChangedTime(obj)

		// Width, height and paint are all required, and a missing key throws because get returns
		// null.
		val width = obj.get("width").asInt
		val height = obj.get("height").asInt
		val paintPath = obj.get("paint").asString

		// The constructor takes height before width, the reverse of the order they are read in.
		// Swapping these arguments would exchange the two values on every load.
		return PaintMark(id, date, created, changed, height, width, paintPath)
	}

	override fun serialize(src: PaintMark, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
		val res = JsonObject()
		res.addProperty("height", src.height)
		res.addProperty("width", src.width)
		res.addProperty("id", src.id)
		res.addProperty("date", getDateFormatter().print(src.date))
		res.addProperty("time", getTimeFormatter().print(src.date))
		res.addProperty("created", src.created.toDate().time)
		res.addProperty("changed", src.changed.toDate().time)
		res.addProperty("paint", src.path)
		res.addProperty("type", PaintMark::class.java.name)
		return res
	}

}
