/*
 * Gson-mapped result of fetchMarkBundle: marks, the id strings under "deleted", a Timestamp and a
 * more flag, each bound to its JSON key.
 */
package app.diary.data

import com.google.gson.annotations.SerializedName
import ru.fendavex.diary.api.Mark

data class MarkBundle(@field:SerializedName("list") val list: List<Mark>,
                      @field:SerializedName("deleted") val deleted: List<String>,
                      @field:SerializedName("timestamp") val timestamp: Timestamp,
                      @field:SerializedName("more") val more: Boolean)
