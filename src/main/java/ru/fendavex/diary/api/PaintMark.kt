package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

/**
 * A drawing. The constructor takes height before width.
 */
data class PaintMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    val height: Int,
    val width: Int,
    override val path: String,
) : Mark, ResourceComponent {

    /**
     * Not JPEG, so the timeline does not open it as a photo.
     */
    override val type: String
        get() = "image/png"
}
