/*
 * The contract for marks whose free text is searched and counted for hashtags.
 */
package ru.fendavex.diary.api

/**
 * A mark with free text; its hashtags are counted as tags.
 */
interface TextComponent {
    val text: String
}
