/*
 * Same four-field shape as MarkBundle but carrying Recurrence objects; fetchRecurrenceBundle
 * returns it, and Gson fills each field from its annotated JSON key.
 */
package app.diary.data

import com.google.gson.annotations.SerializedName
import ru.fendavex.diary.api.Recurrence

data class RecurrenceBundle(@field:SerializedName("list") val list: List<Recurrence>,
                            @field:SerializedName("deleted") val deleted: List<String>,
                            @field:SerializedName("timestamp") val timestamp: Timestamp,
                            @field:SerializedName("more") val more: Boolean)
