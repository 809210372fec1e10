/*
 * Shared date and type helpers for the Gson adapters in this package: fixed Joda patterns for a
 * date, a time and a combined date-time, a Gson Type for a string HashSet, and readers that pull
 * timestamps out of a JsonObject. "created" and "changed" are read as epoch milliseconds. When
 * "created" is missing, the readers try "changed" if its year is after 2000, then the separate
 * "date" and "time" strings or the "start" string. The public getters only delegate to private
 * values and functions, so every adapter shares one formatter set.
 */
package diary.json

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.HashSet
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so Gson can
 * rebuild a HashSet of strings rather than a raw collection.
 */
private val stringSetType: Type = object : TypeToken<HashSet<String>>() {}.type
private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
private val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
private val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

fun getDateFormatter(): DateTimeFormatter {
    return dateFormatter
}

fun getStringSetType(): Type {
    return stringSetType
}

fun getTimeFormatter(): DateTimeFormatter {
    return timeFormatter
}

fun getChangedTime(jsonObject: JsonObject): LocalDateTime {
    return readChanged(jsonObject)
}

fun getCreatedTime(jsonObject: JsonObject): LocalDateTime {
    return readCreated(jsonObject)
}

fun getCreatedOrStartTime(jsonObject: JsonObject): LocalDateTime {
    return readCreatedOrStart(jsonObject)
}

fun getDateAndTime(jsonObject: JsonObject): LocalDateTime {
    return parseDateAndTime(jsonObject)
}

private fun readChanged(jsonObject: JsonObject): LocalDateTime {
    // A present value is epoch milliseconds turned into a local time in the JVM's default zone. A
    // missing key gives epoch 0 read in UTC, which the year > 2000 checks below then reject.
    return jsonObject.get("changed")?.let {
        val timestamp = it.asLong
        LocalDateTime(timestamp)
    } ?: LocalDateTime(0L, DateTimeZone.UTC)
}

// Falls back to "changed" when it looks like a real date, else to the mark's date and time
private fun readCreated(jsonObject: JsonObject): LocalDateTime {
    return jsonObject.get("created")?.let {
        val timestamp = it.asLong
        LocalDateTime(timestamp)
    } ?: readChanged(jsonObject).takeIf {
        // The epoch-0 fallback from readChanged has year 1970 and fails this test, so a record
        // with neither timestamp falls through to its date and time strings.
        it.year > 2000
    }
    ?: parseDateAndTime(jsonObject)
}

// Falls back to "changed" when it looks like a real date, else to the "start" value
private fun readCreatedOrStart(jsonObject: JsonObject): LocalDateTime {
    return jsonObject.get("created")?.let {
        val timestamp = it.asLong
        LocalDateTime(timestamp)
    } ?: readChanged(jsonObject).takeIf {
        it.year > 2000
    }
    ?: LocalDateTime(jsonObject.get("start").asString)
}

/**
 * Joins the two fields with one space to match the "yyyy-MM-dd HH:mm:ss" pattern. Both "date" and
 * "time" must be present and in those shapes, or the lookup or the parse throws.
 */
private fun parseDateAndTime(jsonObject: JsonObject) = dateTimeFormatter.parseLocalDateTime(
    jsonObject.get("date").asString + " " + jsonObject.get("time").asString
)
