package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

/**
 * money is positive for income and negative for spending.
 */
data class MoneyMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    override val text: String,
    val money: Double,
) : Mark, TextComponent
