/*
 * A receiver for a single mark's alarm. It reads the mark type and id from the intent, loads the
 * mark in the background, and lets the registered NotificationController for that class show it.
 */
package ru.fendavex.diary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.diary.data.MarkStore
import app.marks.registry.MarkRegistry
import app.marks.registry.NotificationController
import dagger.android.AndroidInjection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import ru.fendavex.diary.api.Mark
import javax.inject.Inject

/**
 * Receives the alarm of one mark that MarkAlertHelper sets.
 */
class MarkAlertReceiver : BroadcastReceiver() {

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var markRegistry: MarkRegistry

    private val logger = Logger.getLogger(this)

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // An intent missing either extra is dropped before goAsync, so no pending result is left
        // unfinished.
        val type = intent.getStringExtra("arg_mark_type") ?: return
        val id = intent.getStringExtra("arg_mark_id") ?: return
        // goAsync keeps the broadcast alive after onReceive returns; finish must be called on
        // every path, and the finally block does that.
        val result = goAsync()
        GlobalScope.launch {
            try {
                // An unknown class name, or one that is not a Mark, throws here and is logged by
                // the catch below.
                val markClass = Class.forName(type).asSubclass(Mark::class.java)
                // The mark is read again, so the notification shows it as it is now; a deleted
                // mark rings no more.
                val mark = repository.getMark(markClass, id)
                // The registry returns a controller for the mark's class, and the cast lets it
                // accept the mark as a plain Mark.
                @Suppress("UNCHECKED_CAST")
                val controller = markRegistry.getController(markClass) as NotificationController<Mark>?
                if (mark != null && controller != null) {
                    controller.onAlert(mark)
                } else {
                    logger.error("No mark or controller for %s %s", type, id)
                }
            } catch (e: Exception) {
                logger.logError(e)
            } finally {
                result.finish()
            }
        }
    }
}
