package ru.fendavex.diary.api

import java.io.Serializable

/**
 * A hashtag and the number of marks that hold it.
 */
data class Tag(
    val tag: String,
    val count: Int,
) : Serializable
