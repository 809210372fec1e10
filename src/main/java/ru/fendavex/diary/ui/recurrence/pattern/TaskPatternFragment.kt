/*
 * Edits a task template's comment, time and reminder. newInstance stores the template's fields in
 * the arguments. onCreateView fills the views from them, or from the saved state after recreation.
 * The reminder lives in a field that showReminder displays. getTemplate builds a new TaskTemplate
 * from the current views and that field.
 */
package ru.fendavex.diary.ui.recurrence.pattern

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.binding.PatternTaskBinding
import app.diary.helpers.setVisibleOrGone
import org.joda.time.LocalTime
import ru.fendavex.diary.R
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
    private var binding: PatternTaskBinding? = null

    /**
     * A ReminderOptions id, or null for no reminder.
     */
    private var reminder: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PatternTaskBinding.inflate(inflater, container, false)
        this.binding = binding
        // The comment keeps its own state; time and reminder come from the saved state if any.
        val state = savedInstanceState?.takeIf { it.containsKey("ARG_TIME") } ?: requireArguments()
        if (savedInstanceState == null) {
            binding.commentView.setText(state.getString("ARG_COMMENT"))
        }
        // The saved state is used only when it holds ARG_TIME, which onSaveInstanceState writes
        // only while a view exists; otherwise the arguments are read.
        binding.timeView.time = state.getSerializable("ARG_TIME") as LocalTime
        // A missing key means no reminder, in the arguments and in the saved state alike.
        reminder = if (state.containsKey("ARG_REMINDER")) state.getInt("ARG_REMINDER") else null
        // The tapped row's index in reminder_options becomes the reminder id.
        binding.reminderView.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.edit_reminder)
                .setItems(R.array.reminder_options) { _, which ->
                    reminder = which
                    showReminder()
                }
                .show()
        }
        binding.reminderCancelView.setOnClickListener {
            reminder = null
            showReminder()
        }
        // Shows the reminder loaded above before the view is returned.
        showReminder()
        return binding.root
    }

    private fun showReminder() {
        val binding = binding ?: return
        val labels = resources.getStringArray(R.array.reminder_options)
        // An index outside the label array falls back to the edit_reminder text, the same text
        // shown for no reminder.
        binding.reminderView.text = reminder?.let { labels.getOrNull(it) } ?: getString(R.string.edit_reminder)
        binding.reminderCancelView.setVisibleOrGone(reminder != null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let { outState.putSerializable("ARG_TIME", it.timeView.time) }
        // A null reminder writes no key.
        reminder?.let { outState.putInt("ARG_REMINDER", it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getTemplate(): TaskTemplate {
        // Throws IllegalArgumentException when called without a view, that is, between
        // onDestroyView and the next onCreateView.
        val binding = requireNotNull(binding)
        return TaskTemplate(binding.commentView.text.toString(), binding.timeView.time, reminder)
    }
}
