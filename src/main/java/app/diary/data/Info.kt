/*
 * Holds the Long that Gson maps from the "resources" JSON key; fetchInfo returns it.
 */
package app.diary.data

import com.google.gson.annotations.SerializedName

data class Info(@field:SerializedName("resources") val resources: Long)
