/*
 * Opens TaskActivity over the calling activity. The mark goes over as the extras that
 * DetailActivity.markArgs builds, added to the intent before it starts.
 */
package handlers

import android.app.Activity
import android.content.Intent
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.ui.mark.TaskActivity
import ui.DetailActivity

class TaskEditorHandler : MarkEditor<TaskMark> {

    override fun edit(activity: Activity, mark: TaskMark) {
        val intent = Intent(activity, TaskActivity::class.java)
        activity.startActivity(intent.putExtras(DetailActivity.markArgs(mark)))
    }
}
