/*
 * A receiver that runs the Action carried in a notification button's intent and then dismisses
 * that notification. Nothing happens for an intent without an Action.
 */
package ru.fendavex.diary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.diary.data.MarkStore
import dagger.android.AndroidInjection
import java.io.Serializable
import javax.inject.Inject

/**
 * Receives the action buttons of the task notifications that NotificationHelper posts.
 */
class ActionReceiver : BroadcastReceiver() {

    /**
     * What a notification button does. It travels in the button's intent, so it must be
     * Serializable.
     */
    interface Action : Serializable {
        fun run()
    }

    @Inject
    lateinit var repository: MarkStore

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first on every broadcast, because a receiver instance is created
        // anew for each one.
        AndroidInjection.inject(this, context)
        (intent.getSerializableExtra("arg_action_task") as? Action)?.run()
        // The button was pressed, so its notification goes.
        if (intent.hasExtra("arg_notification_id")) {
            // The default of 0 is never used here, because hasExtra was checked just above.
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("arg_notification_id", 0))
        }
    }
}
