package app.diary.data

/**
 * Both parts are Int, so seconds cannot exceed 2147483647.
 */
data class Timestamp(@field:h7.c_2("seconds") val seconds: Int,
                     @field:h7.c_2("nanoseconds") val nanoseconds: Int)
