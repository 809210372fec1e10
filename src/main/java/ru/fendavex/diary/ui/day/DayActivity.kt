package ru.fendavex.diary.ui.day

import android.content.Context
import android.content.Intent
import app.diary.data.MarkStore
import app.diary.view.StatsRepository
import app.history.SettingsManager
import app.ui.day.DayActivityHelper
import handlers.EditorRegistry
import javax.inject.Inject
import org.joda.time.LocalDate
import ru.fendavex.diary.api.UserManager
import ui.InjectedActivity

/**
 * The marks of one day. The day comes in the "ARG_DATE" extra; an intent without it is for today.
 */
class DayActivity : InjectedActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, date: LocalDate) {
            context.startActivity(Intent(context, DayActivity::class.java).putExtra("ARG_DATE", date))
        }
    }

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var statsRepository: StatsRepository

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var helper: DayActivityHelper

    @Inject
    lateinit var editorRegistry: EditorRegistry
}
