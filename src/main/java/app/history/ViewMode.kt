/*
 * Maps stored string ids to the calendar and timeline view modes. Lookup matches ids exactly and
 * gives null, or the caller's default, for any unknown id.
 */
package app.history

enum class ViewMode(val id: String) {
  CALENDAR("calendar"),
  TIMELINE("timeline");

  companion object {
    @JvmStatic
    fun fromId(id: String): ViewMode? = values().firstOrNull { it.id == id }

    @JvmStatic
    fun fromIdOrDefault(id: String, def: ViewMode): ViewMode =
        values().firstOrNull { it.id == id } ?: def
  }
}
