package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

/**
 * The grade of a day, painted as the day's colour.
 */
data class RateMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    val grade: Int,
) : Mark, Decorator, Single
