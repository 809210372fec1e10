/*
 * Keeps the last 20 mark kinds chosen as one comma-joined string in the default shared
 * preferences. recordMark appends a kind and trims the list, and getFrequentMarks reads the same
 * string back to pick two mark classes. Until 20 entries exist, it returns CommentMark and
 * PhotoMark.
 */
package app.history

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.diary.helpers.kindNameOf
import app.diary.helpers.kindToClass
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.PhotoMark

class MarkHistory(context: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun loadHistory(): List<String> {
        return prefs.getString("mark_history", null)?.split(",") ?: emptyList()
    }

    fun getFrequentMarks(): List<Class<out Mark>> {
        val defaultMarks = listOf(CommentMark::class.java, PhotoMark::class.java)
        val history = loadHistory()
        // Fewer than 20 entries, an empty history included, keeps the defaults, so a fresh install
        // always offers comment and photo marks.
        if (history.size < 20) {
            return defaultMarks
        }
        val counts = history.groupingBy { it }.eachCount().toMutableMap()

        // Zero counts let the defaults fill the second slot when all 20 entries name one kind.
        for (mark in defaultMarks) {
            val kind = mark.kindNameOf()
            if (!counts.containsKey(kind)) {
                counts[kind] = 0
            }
        }

        val top2 = counts.toList()
            .sortedByDescending { it.second }
            .map { it.first }
            .take(2)

        return top2.map { it.kindToClass().javaObjectType }
    }

    fun recordMark(mark: Class<out Mark>) {
        val history = loadHistory() + mark.kindNameOf()
        // Only the newest 20 entries are kept, so the oldest kind drops off once the list is full.
        val trimmed = history.takeLast(20)
        prefs.edit().putString("mark_history", trimmed.joinToString(",")).apply()
    }
}
