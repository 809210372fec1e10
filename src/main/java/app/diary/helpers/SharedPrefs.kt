/*
 * Each call opens a fresh editor for one value. apply() updates memory at once and writes to disk
 * asynchronously without reporting failure.
 */
package app.diary.helpers

import android.content.SharedPreferences

inline fun SharedPreferences.putBooleanPref(key: String, value: Boolean) =
        edit().putBoolean(key, value).apply()

inline fun SharedPreferences.putLongPref(key: String, value: Long) =
        edit().putLong(key, value).apply()

inline fun SharedPreferences.putStringPref(key: String, value: String) =
        edit().putString(key, value).apply()
