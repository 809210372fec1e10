package ru.fendavex.diary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.diary.data.MarkStore
import app.marks.registry.MarkRegistry
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the alarm of one mark that MarkAlertHelper sets.
 */
class MarkAlertReceiver : BroadcastReceiver() {

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var markRegistry: MarkRegistry

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
    }
}
