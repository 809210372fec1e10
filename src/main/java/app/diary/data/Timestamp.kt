/*
 * Pair of Int seconds and nanoseconds that Gson maps from JSON.
 */
package app.diary.data

import com.google.gson.annotations.SerializedName

data class Timestamp(@field:SerializedName("seconds") val seconds: Int,
                     @field:SerializedName("nanoseconds") val nanoseconds: Int)
