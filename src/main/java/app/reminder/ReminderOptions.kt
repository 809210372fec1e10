/*
 * Fixed table that maps a reminder id to a lead time in minutes, looked up by id.
 */
package app.reminder

/**
 * How long before a recurring task a reminder goes off. TaskTemplate.reminder stores the id of one
 * of these options; null there means no reminder.
 */
object ReminderOptions {

    /**
     * minutes is the lead time before the task. Id 7 holds 24 * 60 = 1440, one day ahead;
     * findOption(4) gives 30 minutes, and findOption(8) gives null.
     */
    class Option(val id: Int, val minutes: Int)

    /**
     * Ids are the positions in this list, and stored templates refer to them, so options may be
     * added at the end but never moved or removed.
     */
    private val options = listOf(
        Option(0, 0),
        Option(1, 5),
        Option(2, 10),
        Option(3, 15),
        Option(4, 30),
        Option(5, 60),
        Option(6, 120),
        Option(7, 24 * 60)
    )

    /**
     * Null for an id no option has, which callers treat as no reminder.
     */
    @JvmStatic
    fun findOption(id: Int): Option? = options.firstOrNull { it.id == id }
}
