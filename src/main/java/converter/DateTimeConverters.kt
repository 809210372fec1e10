/*
 * Pairs of converters between joda-time values and fixed text patterns, all sharing one set of
 * formatters and one null-tolerant parse helper.
 */
package converter

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Converts joda-time values to and from the text kept in the database columns. The formats are
 * fixed by stored data and sort as text the way the values sort. A null value gives null, and so
 * does a null or unreadable string.
 */
class DateTimeConverters {

    /**
     * The pattern has no fraction, so 09:41:37.250 is stored as "09:41:37" and reads back without
     * the millis. The same holds for date-times.
     */
    fun localTimeToString(value: LocalTime?): String? = value?.toString(TIME)

    fun localDateToString(value: LocalDate?): String? = value?.toString(DATE)

    fun localDateTimeToString(value: LocalDateTime?): String? = value?.toString(DATE_TIME)

    fun stringToLocalTime(value: String?): LocalTime? = parse(value) { TIME.parseLocalTime(it) }

    fun stringToLocalDate(value: String?): LocalDate? = parse(value) { DATE.parseLocalDate(it) }

    fun stringToLocalDateTime(value: String?): LocalDateTime? =
        parse(value) { DATE_TIME.parseLocalDateTime(it) }

    /**
     * Joda's parse methods throw IllegalArgumentException on text that does not fit the pattern,
     * such as "not-a-date". Only that exception is caught, so any other exception still
     * propagates.
     */
    private inline fun <T> parse(value: String?, parser: (String) -> T): T? {
        if (value == null) return null
        return try {
            parser(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Joda formatters are immutable and thread-safe, so all instances share these.
     */
    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
        val DATE: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val DATE_TIME: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    }
}
