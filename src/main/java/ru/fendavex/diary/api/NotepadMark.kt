package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

/**
 * A notepad page. It has no day of its own, so date is normally the created value.
 */
data class NotepadMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    override val text: String,
) : Mark, TextComponent
