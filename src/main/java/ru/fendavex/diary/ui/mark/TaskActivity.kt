/*
 * Edits or creates a task mark. A task has a comment, a done flag, a conclusion shown only while
 * done, an optional reminder time and, for an occurrence of a recurrence, a read-only view of its
 * rule. Reminder edits stay in notification until saving, and the checkbox shows or hides the
 * conclusion fields as it changes. hasUnsavedChanges compares every field with the mark, but a new
 * task counts only its comment. saveChanges copies the fields into the mark and keeps its
 * recurrence; a new task gets a random UUID, the current time twice and no recurrence.
 */
package ru.fendavex.diary.ui.mark

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.lifecycle.lifecycleScope
import app.binding.TaskEditBinding
import app.diary.data.RecurrenceStore
import app.diary.helpers.DateUtils
import app.diary.helpers.setVisibleOrGone
import app.diary.view.TagFilterViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.TaskMark
import ui.DetailActivity

/**
 * The editor of a task. It is started with DetailActivity.markArgs to edit a mark, with
 * DetailActivity.dateArgs to add one on a date, or with no extras to add one now.
 */
class TaskActivity : DetailActivity() {

    @Inject
    lateinit var helper: TagFilterViewModel

    @Inject
    lateinit var recurrenceRepository: RecurrenceStore

    private lateinit var binding: TaskEditBinding

    private var mark: TaskMark? = null

    private lateinit var shownDate: LocalDateTime

    /**
     * The reminder time on the task's day, or null for none.
     */
    private var notification: LocalTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mark = markArg()
        binding.datePanel.dateTime = mark?.date ?: dateArg()
        shownDate = binding.datePanel.dateTime
        binding.commentView.setText(mark?.comment)
        binding.conclusionView.setText(mark?.conclusion)
        // A new task starts undone.
        binding.doneView.isChecked = mark?.done ?: false
        // As in the list, the conclusion belongs to a done task.
        showConclusion(binding.doneView.isChecked)
        // Hiding the conclusion does not clear it, so a conclusion typed before unchecking done is
        // still saved.
        binding.doneView.setOnCheckedChangeListener { _, done -> showConclusion(done) }
        notification = mark?.notification
        showNotification()
        binding.remindTimeView.setOnClickListener { pickNotification() }
        binding.remindCancelView.setOnClickListener {
            notification = null
            showNotification()
        }
        // Hidden until the recurrence loads. It stays hidden for a task with no recurrence, or
        // when the lookup finds nothing.
        binding.recurrenceView.setVisibleOrGone(false)
        mark?.recurrence?.let { showRecurrence(it) }
        bindTagsBar(binding.bottomToolbar, binding.commentView, helper)
    }

    override fun currentMark(): Mark? = mark

    override fun hasUnsavedChanges(): Boolean {
        val comment = binding.commentView.text.toString()
        // An edited task compares its conclusion even while it is hidden. A new task with only a
        // reminder or a done tick counts as unchanged and closes without saving.
        return mark?.let {
            comment != it.comment || binding.doneView.isChecked != it.done ||
                binding.conclusionView.text.toString() != it.conclusion ||
                notification != it.notification || binding.datePanel.dateTime != shownDate
        } ?: comment.isNotEmpty()
    }

    override fun saveChanges() {
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        val now = LocalDateTime.now()
        val comment = binding.commentView.text.toString()
        val done = binding.doneView.isChecked
        val conclusion = binding.conclusionView.text.toString()
        val date = binding.datePanel.dateTime
        // copy carries the recurrence over for an edited task, and the last argument for a new
        // task is null.
        saveAndFinish(
            mark?.copy(
                date = date, changed = now, comment = comment, done = done, conclusion = conclusion,
                notification = notification
            ) ?: TaskMark(UUID.randomUUID().toString(), date, now, now, comment, done, conclusion, notification, null),
            mark == null
        )
    }

    private fun showConclusion(visible: Boolean) {
        binding.conclusionTitleView.setVisibleOrGone(visible)
        binding.conclusionView.setVisibleOrGone(visible)
    }

    private fun showNotification() {
        // With no reminder, the button shows the prompt text and the cancel button is hidden.
        binding.remindTimeView.text = notification?.let { DateUtils.formatLocalTime(it) } ?: getString(R.string.edit_reminder)
        binding.remindCancelView.setVisibleOrGone(notification != null)
    }

    /**
     * The picker starts at the reminder time, or at the task's time when there is none.
     */
    private fun pickNotification() {
        // For a task at 18:30 with no reminder, the picker opens at 18:30. The reminder keeps only
        // an hour and a minute, with no date of its own.
        val time = notification ?: binding.datePanel.dateTime.toLocalTime()
        TimePickerDialog(this, { _, hour, minute ->
            notification = LocalTime(hour, minute)
            showNotification()
        }, time.hourOfDay, time.minuteOfHour, DateFormat.is24HourFormat(this)).show()
    }

    /**
     * The rule of the recurrence this task is an occurrence of, shown only; it is edited on the
     * recurrence's own screen.
     */
    private fun showRecurrence(id: String) {
        // The rule view is for display only, so its listener and clickability are removed to keep
        // taps from acting on it.
        binding.recurrenceRuleView.setOnClickListener(null)
        binding.recurrenceRuleView.isClickable = false
        // The lookup runs in lifecycleScope, so it is cancelled if the screen is destroyed first.
        // A missing recurrence returns early and leaves the section hidden.
        lifecycleScope.launch {
            val recurrence = recurrenceRepository.getRecurrence(id) ?: return@launch
            binding.recurrenceRuleView.startDate = recurrence.start
            binding.recurrenceRuleView.rule = recurrence.rule
            binding.recurrenceView.setVisibleOrGone(true)
        }
    }
}
