/*
 * The file contract shared by photo and drawing marks.
 */
package ru.fendavex.diary.api

/**
 * A mark backed by a file: path is the file name in the image storage, type its MIME type.
 */
interface ResourceComponent {
    val path: String
    val type: String
}
