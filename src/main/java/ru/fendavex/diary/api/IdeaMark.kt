/*
 * A dated idea entry whose text is searched for hashtags.
 */
package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

data class IdeaMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    override val text: String,
) : Mark, TextComponent
