/*
 * Runs the full version purchase screen. onCreate fills the texts and registers a local broadcast
 * receiver. It then hides the main layout behind a progress view while a coroutine loads the
 * product details of FULL_VERSION. buy launches the billing flow with those details, or shows an
 * error dialog when there are none or the launch fails. The screen closes itself when a purchases
 * broadcast reports the full version as purchased.
 */
package ru.fendavex.diary.ui.purchase

import analytics.AnalyticsHub
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.PurchaseActivityBinding
import app.diary.helpers.setGone
import app.diary.helpers.setVisible
import app.history.SettingsManager
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.fendavex.diary.R
import ui.InjectedActivity

/**
 * The full version purchase screen.
 */
class PurchaseActivity : InjectedActivity() {

    companion object Launcher {
        /** The one-time product of the full version. */
        const val FULL_VERSION = "full_version"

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

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val binding: PurchaseActivityBinding by lazy {
        PurchaseActivityBinding.inflate(layoutInflater)
    }

    /**
     * Null until the details query returns OK with at least one product; while it is null, buy
     * shows the error dialog.
     */
    private var details: ProductDetails? = null

    private val purchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("UNCHECKED_CAST") val purchases =
                intent.getSerializableExtra("PURCHASES") as? ArrayList<BillingManager.PurchaseDetails>
            // A missing or wrongly typed PURCHASES extra gives an empty list, so nothing counts as
            // bought.
            val bought = purchases.orEmpty().any {
                it.sku == FULL_VERSION && it.state == Purchase.PurchaseState.PURCHASED
            }
            // Both conditions are needed: an OK code and a full_version entry in the PURCHASED
            // state. A failed update or an entry in any other state leaves the screen open.
            if (intent.getIntExtra("CODE", -1) == BillingClient.BillingResponseCode.OK && bought) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.subtitleView.text = config.getPurchaseSubtext()
        binding.footerView.text = config.getFullVersionText()
        val promoEnd = config.getPromoEndDate()
        // The discount line shows only while the promo end date lies in the future, formatted with
        // the default locale's date format.
        if (promoEnd != null && promoEnd.after(Date())) {
            binding.discountView.text = getString(
                R.string.purchase_discount_until,
                DateFormat.getDateInstance().format(promoEnd)
            )
        } else {
            binding.discountView.setGone()
        }
        binding.buyView.setOnClickListener { buy() }
        // Registered here and unregistered in onDestroy, so purchase updates are heard for the
        // whole life of the activity, even while it is in the background.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(purchaseReceiver, IntentFilter("ACTION_PURCHASES_UPDATED"))

        binding.mainLayout.setGone()
        binding.progressView.setVisible()
        // The coroutine belongs to the activity's lifecycle scope and is cancelled if the activity
        // is destroyed first.
        lifecycle.coroutineScope.launch {
            val result = billingService.queryInAppDetails(FULL_VERSION)
            details = result.details.firstOrNull()
                ?.takeIf { result.result == BillingClient.BillingResponseCode.OK }
            binding.progressView.setGone()
            binding.mainLayout.setVisible()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(purchaseReceiver)
        super.onDestroy()
    }

    private fun buy() {
        AnalyticsHub.sendEvent(AnalyticsHub.BuyClickEvent(source = "purchase_activity", product = FULL_VERSION))
        // The outcome of a launched flow arrives in purchaseReceiver.
        val product = details
        // With no details, the result is taken as BILLING_UNAVAILABLE, which gives the same dialog
        // as a failed launch.
        val result = if (product == null) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
        } else {
            billingService.launchBillingFlow(this, product, null)
        }
        if (result != BillingClient.BillingResponseCode.OK) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error_generic_title)
                .setMessage(R.string.error_generic_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
