/*
 * Lets Gson read the abstract Mark type by loading the class named in the "type" field and
 * deserializing the same JSON as that class, so a concrete adapter does the field work.
 * Serializing passes the mark without a type, so Gson uses its runtime class, and that class's
 * adapter writes "type".
 */
package diary.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.fendavex.diary.api.Mark

class MarkAdapter : JsonSerializer<Mark>, JsonDeserializer<Mark> {

	override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): Mark {
		val className = json.asJsonObject.get("type").asString

		var clazz: Class<*>? = null
		try {
			// Passing false skips static initialization while the name is resolved.
			clazz = Class.forName(className, false, MarkAdapter::class.java.classLoader)
		} catch (ignored: ClassNotFoundException) {
		}

		if (clazz == null) {
			throw JsonParseException("Type [$className] is not found")
		}

		if (!Mark::class.java.isAssignableFrom(clazz)) {
			throw JsonParseException("Type [$className] is not a mark type")
		}

		return context.deserialize(json, clazz)
	}

	override fun serialize(mark: Mark, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
		return context.serialize(mark)
	}
}
