/*
 * Immutable data record holding four strings: an id, a type, an action and a user.
 */
package com.fenlavik.diary.storage.entity

data class SyncEntity(
        val id: String,
        val type: String,
        val action: String,
        val user: String,
)
