package ru.fendavex.diary.ui.recurrence.pattern

import android.os.Bundle
import ru.fendavex.diary.api.TaskTemplate

/**
 * Edits a TaskTemplate. TaskTemplate is not Serializable, so newInstance keeps its fields in the
 * arguments one by one.
 */
class TaskPatternFragment : PatternBaseFragment<TaskTemplate>() {

    companion object {

        @JvmStatic
        fun newInstance(template: TaskTemplate): TaskPatternFragment = TaskPatternFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_COMMENT", template.comment)
                putSerializable("ARG_TIME", template.time)
                // No key for a template without a reminder.
                template.reminder?.let { putInt("ARG_REMINDER", it) }
            }
        }
    }
}
