package app.diary.data

import ru.fendavex.diary.api.Mark

/**
 * Result of fetchMarkBundle for one Timestamp; deleted holds plain strings, not Mark objects.
 */
data class MarkBundle(@field:h7.c_2("list") val list: List<Mark>,
                      @field:h7.c_2("deleted") val deleted: List<String>,
                      @field:h7.c_2("timestamp") val timestamp: Timestamp,
                      @field:h7.c_2("more") val more: Boolean)
