/*
 * Implements the reminder hooks for task marks. setupAlert decides whether to set or clear the
 * alarm, cancelAlert clears it, and onAlert turns a fired alarm into a task notification.
 * MarkAlertHelper handles the alarm itself and NotificationHelper the notification.
 */
package registry

import alerts.MarkAlertHelper
import alerts.NotificationHelper
import app.diary.data.MarkStore
import app.marks.registry.NotificationController
import dagger.Lazy
import org.joda.time.LocalDateTime
import ru.fendavex.diary.api.TaskMark

/**
 * Keeps a task's reminder alarm in step with the task: one exact alarm on the task's day at its
 * notification time, while the task is not done and that time is still ahead.
 */
class TaskMarkHandler(
    private val repository: Lazy<MarkStore>,
    private val alertHelper: MarkAlertHelper,
    private val notificationHelper: NotificationHelper
) : NotificationController<TaskMark> {

    override fun setupAlert(mark: TaskMark) {
        // Joins the task's calendar day to its notification time; a task without a notification
        // time gets no alarm time.
        val alertTime = mark.notification?.let { mark.date.toLocalDate().toLocalDateTime(it) }
        // Every other case cancels, so a task that is marked done or whose time has passed loses
        // any pending alarm when setupAlert runs again.
        if (alertTime != null && !mark.done && alertTime.isAfter(LocalDateTime.now())) {
            alertHelper.setAlert(alertTime, mark)
        } else {
            alertHelper.cancelAlert(mark)
        }
    }

    override fun cancelAlert(mark: TaskMark) {
        alertHelper.cancelAlert(mark)
    }

    override fun onAlert(mark: TaskMark) {
        notificationHelper.showTaskNotification(mark)
    }
}
