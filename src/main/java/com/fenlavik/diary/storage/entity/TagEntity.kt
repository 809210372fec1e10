/*
 * Immutable data record pairing a tag string with an integer count and a user.
 */
package com.fenlavik.diary.storage.entity

data class TagEntity(
        val tag: String,
        val count: Int,
        val user: String,
)
