package app.diary.data

import ru.fendavex.diary.api.Recurrence

/**
 * Result of fetchRecurrenceBundle for one Timestamp; deleted holds plain strings.
 */
data class RecurrenceBundle(@field:h7.c_2("list") val list: List<Recurrence>,
                            @field:h7.c_2("deleted") val deleted: List<String>,
                            @field:h7.c_2("timestamp") val timestamp: Timestamp,
                            @field:h7.c_2("more") val more: Boolean)
