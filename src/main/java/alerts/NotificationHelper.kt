/*
 * Posts the app's notifications on a single channel: a reminder that opens DayActivity and a task
 * notification that opens TaskActivity with a done button. On Android O and later the channel is
 * created in init, so it exists before any notify call names it. The done button broadcasts to
 * ActionReceiver a TaskDoneAction plus the notification id. That action reloads the task and saves
 * a copy with done set to true.
 */
package alerts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.R
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.receiver.ActionReceiver
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.mark.TaskActivity
import java.util.Random

class NotificationHelper(private val context: Context) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        // This id must match the one passed to both builders below, or notifications on O and
        // later have no channel.
        val channelId = "Channel_1"
        val channel = NotificationChannel(channelId, "Channel One", NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            lightColor = Color.RED
            enableVibration(true)
            // Android reads the first value as the delay before vibrating, then alternates on and
            // off durations in milliseconds.
            vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }


        notificationManager.createNotificationChannel(channel)
    }

    fun showReminder() {
        val intent = Intent(context, DayActivity::class.java)
        // A random request code gives each reminder its own PendingIntent instead of updating an
        // earlier one.
        val pendingIntent = PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = "Channel_1"
        val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_pencil)
                .setTicker(context.getString(R.string.reminder_message))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)

        // A random notification id means a new reminder is added beside one still shown rather
        // than replacing it.
        notificationManager.notify(Random().nextInt(), builder.build())
    }

    fun showTaskNotification(taskMark: TaskMark) {
        // Kept in a variable because the same id goes both to notify and into the action intent,
        // so the receiver can refer to this exact notification.
        val notId = Random().nextInt()

        val intent = Intent(context, TaskActivity::class.java).apply {
            putExtra("ARG_MARK", taskMark)
        }
        val pendingIntent = PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val actionIntent = Intent("ru.example.diary.notification_action").apply {
            setClass(context, ActionReceiver::class.java)
            // Only the task id is carried, so the done state is applied to the mark as stored when
            // the button is pressed, not to the snapshot shown here.
            putExtra("arg_action_task", TaskDoneAction(taskMark.id))
            putExtra("arg_notification_id", notId)
        }
        val doneIntent = PendingIntent.getBroadcast(context, Random().nextInt(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        val channelId = "Channel_1"
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.task_view_title))
                .setContentText(taskMark.comment)
                .setSmallIcon(R.drawable.ic_event)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .addAction(R.drawable.ic_check, context.getString(R.string.task_view_done), doneIntent)

        notificationManager.notify(notId, notificationBuilder.build())
    }

    class TaskDoneAction(val taskId: String) : ActionReceiver.Action {
        override fun run() {
            // The store comes from the app-wide component, as the action holds no context or
            // dependencies of its own.
            val markStore = DiaryApp.component.markRepository()
            GlobalScope.launch {
                (markStore.getMark(TaskMark::class.java, taskId) as TaskMark?)?.let {
                    markStore.saveMark(it.copy(done = true))
                }
            }
        }
    }
}
