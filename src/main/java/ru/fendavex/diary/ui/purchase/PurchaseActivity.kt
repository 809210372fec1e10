package ru.fendavex.diary.ui.purchase

import analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import app.history.SettingsManager
import billing.BillingManager
import javax.inject.Inject
import ui.InjectedActivity

/**
 * The full version purchase screen.
 */
class PurchaseActivity : InjectedActivity() {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, source: String) {
            // The event carries the caller's source and is sent before the screen opens.
            AnalyticsHub.sendEvent(AnalyticsHub.FullVersionScreenEvent(source))
            context.startActivity(Intent(context, PurchaseActivity::class.java))
        }
    }

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var billingService: BillingManager
}
