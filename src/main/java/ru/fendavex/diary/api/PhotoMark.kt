/*
 * A photo entry with a caption; path is the JPEG file and type is always image/jpeg.
 */
package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

data class PhotoMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    override val text: String,
    override val path: String,
) : Mark, TextComponent, ResourceComponent {

    override val type: String
        get() = "image/jpeg"
}
