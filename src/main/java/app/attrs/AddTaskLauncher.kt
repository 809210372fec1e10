/*
 * Opens a new-entry editor for a chosen moment, packing that moment into the launch Intent with
 * DetailActivity.dateArgs.
 */
package app.attrs

import android.app.Activity
import android.content.Intent
import org.joda.time.LocalDateTime
import ru.fendavex.diary.ui.mark.TaskActivity
import ui.DetailActivity

/**
 * Opens an editor screen for a new entry at dateTime: the task editor, or the one given.
 */
object AddTaskLauncher {

    /**
     * Together these let Java call AddTaskLauncher.launch(activity, dateTime) directly, with no
     * INSTANCE and no editor argument.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(
        activity: Activity,
        dateTime: LocalDateTime,
        editor: Class<out Activity> = TaskActivity::class.java
    ) {
        // The editors read the date of a new entry from the same arguments DetailActivity builds.
        activity.startActivity(Intent(activity, editor).putExtras(DetailActivity.dateArgs(dateTime)))
    }
}
