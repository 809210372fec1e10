package app.diary.data

/**
 * Single field returned by fetchInfo; resources is a Long, not an Int.
 */
data class Info(@field:h7.c_2("resources") val resources: Long)
