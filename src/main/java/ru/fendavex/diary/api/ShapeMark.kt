/*
 * A day decoration that draws one outline around a day. Because it is Single, a day holds at most
 * one shape.
 */
package ru.fendavex.diary.api

import org.joda.time.LocalDateTime

/**
 * The shape drawn around a day. The shape is stored by its constant name.
 */
data class ShapeMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    val shape: Shape,
) : Mark, Decorator, Single {

    /**
     * Each constant is one outline the day view can be drawn with.
     */
    enum class Shape {
        CIRCLE,
        STAR,
        OCTAGON,
        PENTAGON,
        TRIANGLE_UP,
        TRIANGLE_DOWN,
        TRIANGLE_LEFT,
        TRIANGLE_RIGHT,
        RHOMBUS,
        SQUARE
    }
}
