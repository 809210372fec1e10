/*
 * Shows the user's cloud storage subscription, its usage and the storage plans on offer, and
 * starts a purchase when a plan button is tapped. onCreate shows a progress view, registers a
 * local broadcast receiver and calls loadSubscriptions. loadSubscriptions queries the active
 * subscription and the three storage products, fills the usage panel and hands the price-sorted
 * plans to showPlans. Purchase updates reach purchaseReceiver, which may schedule a sync and
 * reloads the plans, so showPlans rebuilds its list every time it runs. Failed queries and
 * exceptions thrown while loading show an error dialog that closes the screen when dismissed.
 */
package ru.fendavex.diary.ui.purchase

import analytics.AnalyticsHub
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.PurchaseStorageBinding
import app.diary.data.DiaryApi
import app.diary.data.SyncStore
import app.diary.helpers.FileSizeUtils
import app.diary.helpers.TitleFormatter
import app.diary.helpers.setGone
import app.diary.helpers.setVisible
import app.history.SettingsManager
import app.sync.SyncScheduler
import billing.BillingManager
import billing.StoragePlanSizes
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import kotlin.comparisons.compareValues
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.fendavex.diary.R
import ui.InjectedActivity
import util.io.FileUtils

class PurchaseStorageActivity : InjectedActivity() {

    /**
     * Entry point for opening this screen; the analytics event records which caller opened it,
     * passed in as source.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context, source: String) {
            AnalyticsHub.sendEvent(AnalyticsHub.PurchaseStorageScreenEvent(source))
            context.startActivity(Intent(context, PurchaseStorageActivity::class.java))
        }
    }

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var billingService: BillingManager

    @Inject
    lateinit var remoteRepository: DiaryApi

    @Inject
    lateinit var syncRepository: SyncStore

    private val binding: PurchaseStorageBinding by lazy {
        PurchaseStorageBinding.inflate(layoutInflater)
    }

    /**
     * Fixed display names for the known product ids; a product missing from this map falls back to
     * the store title in loadSubscriptions.
     */
    private val planTitles = mapOf(
        "storage_1gb" to "1 GB",
        "storage_5gb" to "5 GB",
        "storage_10gb" to "10 GB"
    )

    /**
     * Receives purchase updates sent on the local broadcast channel registered in
     * registerReceiver.
     */
    private val purchaseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing CODE extra yields -1, which matches none of the branches below and so
                // ends in the error dialog.
                when (val result = intent.getIntExtra("CODE", -1)) {
                    BillingClient.BillingResponseCode.OK -> {
                        // The cast with as? gives null if PURCHASES is absent or of another type;
                        // the sync is then skipped, but the plans are still reloaded.
                        @Suppress("UNCHECKED_CAST") val activePurchases =
                            intent.getSerializableExtra("PURCHASES")
                                    as? ArrayList<BillingManager.PurchaseDetails>
                        // A sync starts only when some purchased item's sku contains "storage";
                        // pending purchases do not trigger it.
                        activePurchases?.find {
                            it.sku.contains("storage") && it.state == Purchase.PurchaseState.PURCHASED
                        }?.let {
                            SyncScheduler.startSync(this@PurchaseStorageActivity)
                        }

                        // Update cached subscriptions data with new info
                        loadSubscriptions()
                    }
                    // The user backed out of the purchase flow, so nothing changes on screen and
                    // no error is shown.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        // Swallow event
                    }
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        // Reload subscription data
                        loadSubscriptions()
                    }
                    else -> {
                        // Any other response code counts as a failure; the dialog uses the default
                        // no-op dismiss action, so the screen stays open.
                        showErrorDialog(IllegalStateException("Got status $result"))
                    }
                }
            }
        }

    /**
     * Paired with unregisterReceiver in onDestroy, so updates are received for as long as the
     * activity exists.
     */
    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(purchaseReceiver, IntentFilter("ACTION_PURCHASES_UPDATED"))
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(purchaseReceiver)
    }

    /**
     * Runs on the lifecycle scope, so the work is cancelled when the activity is destroyed;
     * exceptions thrown inside go to errorHandler.
     */
    private fun loadSubscriptions() {
        lifecycle.coroutineScope.launch(errorHandler) {
            val activePurchase = billingService.querySubsPurchases()
            val skuList = arrayOf(
                "storage_1gb",
                "storage_5gb",
                "storage_10gb"
            )
            // Product details for the same three ids that planTitles knows.
            val oldPlanInfo = billingService.querySubsDetails(*skuList)

            // If either query failed, or no product details came back, there is nothing to show,
            // so the dialog closes the activity when it is dismissed.
            if (oldPlanInfo.result != BillingClient.BillingResponseCode.OK
                || activePurchase.billingResult.responseCode != BillingClient.BillingResponseCode.OK
                || oldPlanInfo.details.isEmpty()
            ) {
                showErrorDialog(
                    IllegalStateException(
                        "Could not get subs details " +
                                "(subs: ${activePurchase.billingResult.responseCode}, " +
                                "details: ${oldPlanInfo.result})"
                    ),
                    ErrorFinisher(this@PurchaseStorageActivity)
                )
                return@launch
            }

            // Only the first returned purchase is used, and below only its first product id, both
            // for the usage panel and for marking the active plan.
            val activePlan = activePurchase.purchases.firstOrNull()
            if (activePlan == null) {
                binding.noSubscriptionLayout.setVisible()
                binding.subscriptionLayout.setGone()
            } else {
                // Cloud storage content
                updateStorageUsage(currentPlan = activePlan.products.first())

                // Show content
                binding.subscriptionLayout.setVisible()
                binding.noSubscriptionLayout.setGone()
            }

            // Plans
            val list = oldPlanInfo.details
                .sortedWith(PlanPriceComparator())
                .map {
                    // The price and offer token come from the first offer's first pricing phase; a
                    // product with no offer details throws here, and errorHandler turns that into
                    // the closing dialog.
                    StoragePlan(
                        name = planTitles[it.productId] ?: it.title,
                        price = it
                            .subscriptionOfferDetails!![0]
                            .pricingPhases
                            .pricingPhaseList[0].formattedPrice,
                        active = activePlan?.products
                            ?.first() == it.productId,
                        skuDetails = it,
                        offerToken = it.subscriptionOfferDetails!![0].offerToken
                    )
                }

            showPlans(list)
        }
    }

    /**
     * Suspends for the remote usage figures and the local sync count, then fills the usage, sync
     * and status views.
     */
    private suspend fun updateStorageUsage(currentPlan: String) {
        val stats = remoteRepository.fetchInfo()

        // Update storage used
        binding.storageSpaceView.max = 100
        // Usage as a whole percentage of the plan size; for example, 250 used out of a plan size
        // of 1000 gives progress 25.
        binding.storageSpaceView.progress =
            (stats.resources * 100.0 / StoragePlanSizes.sizeOf(currentPlan)).toInt()
        binding.storageSpaceDescriptionView.text =
            getString(
                R.string.account_view_label_used_space,
                FileUtils.formatSize(stats.resources),
                FileUtils.formatSize(StoragePlanSizes.sizeOf(currentPlan))
            )

        // Update sync status
        val syncCount = syncRepository.getSyncCount()
        // A positive count means items are still waiting to sync; zero shows the all-synced label.
        if (syncCount > 0) {
            binding.syncStatusView.text = getString(
                R.string.account_view_label_sync_waiting,
                syncCount
            )
        } else {
            binding.syncStatusView.text = getString(R.string.account_view_label_all_synced)
        }

        // Update storage status
        binding.storageStatusView.text =
            getString(
                R.string.account_view_label_cloud_storage_full,
                String.format(
                    "%.2f",
                    stats.resources * 100.0 / StoragePlanSizes.sizeOf(currentPlan)
                ) + "%"
            )
    }

    /**
     * Swaps the progress view for the content and rebuilds the plan rows; removeAllViews keeps
     * reloads from adding duplicate rows.
     */
    private fun showPlans(list: List<StoragePlan>) {
        binding.progressView.setGone()
        binding.mainView.setVisible()
        binding.storagePlanLayout.removeAllViews()

        // Size of the local storage directory, used both for the label and to pick the recommended
        // plan.
        val localSize =
            FileSizeUtils.computeSize(config.getStorageDir())
        binding.localStorageView.text = getString(
            R.string.cloud_storage_label_current_data,
            FileUtils.formatSize(localSize)
        )
        // The plan id suggested for the current local size; a row whose product id matches it gets
        // the highlighted layout.
        val suggestedPlanId = StoragePlanSizes.planIdFor(localSize)
        AnalyticsHub.sendEvent(
            AnalyticsHub.ShowStoragePlansEvent(
                sizeInGb = localSize,
                product = list.find { it.active }?.skuDetails?.productId,
                recommended = suggestedPlanId
            )
        )

        val inflater = LayoutInflater.from(this@PurchaseStorageActivity)
        list.forEach { plan ->
            @LayoutRes val layout = when {
                plan.skuDetails.productId == suggestedPlanId -> {
                    R.layout.list_item_storage_suggested_plan
                }
                else -> {
                    R.layout.list_item_storage_plan
                }
            }
            // Inflated with attachToRoot false so the row takes the container's layout params but
            // is added only by the addView call below.
            val planView = inflater
                .inflate(layout, binding.storagePlanLayout, false)
            val planNameView = planView.findViewById<TextView>(R.id.planNameView)
            val planBuyView = planView.findViewById<Button>(R.id.planBuyView)

            planNameView.text = plan.name

            // The active plan shows a current-plan label and a disabled button, so only other
            // plans can be bought.
            planBuyView.text = if (plan.active) {
                getString(R.string.cloud_storage_label_current_plan)
            } else {
                plan.price
            }
            planBuyView.isEnabled = !plan.active
            binding.storagePlanLayout.addView(planView)

            planBuyView.setOnClickListener {
                startPurchase(plan.skuDetails, plan.offerToken)
            }
        }
    }

    /**
     * Logs the click, then asks the billing manager to open the store purchase flow for the chosen
     * product and offer.
     */
    private fun startPurchase(skuDetails: ProductDetails, offerToken: String) {
        AnalyticsHub.sendEvent(
            AnalyticsHub.BuyClickEvent(
                source = "purchase_storage_activity",
                product = skuDetails.productId
            )
        )
        when (val result = billingService.launchBillingFlow(this, skuDetails, offerToken)) {
            // OK only means the flow opened; purchase updates are then handled in
            // purchaseReceiver.
            BillingClient.BillingResponseCode.OK -> {
                // Do nothing, will wait for the result
            }
            else -> {
                showErrorDialog(IllegalStateException("Could not start the buying process ($result)"))
            }
        }
    }

    /**
     * Passed to launch in loadSubscriptions; declared after the methods but set up when the
     * activity object is created, before onCreate runs.
     */
    private val errorHandler = ErrorHandler(this)

    /**
     * Logs and reports the error, then shows a generic dialog; onDismiss runs however the dialog
     * is closed, whether by OK or back.
     */
    private fun showErrorDialog(
        throwable: Throwable,
        onDismiss: () -> Unit = NoOpAction
    ) {
        logger.d(throwable)
        AnalyticsHub.sendEvent(
            AnalyticsHub.GenericErrorEvent(e = throwable)
        )
        // A finishing activity gets no dialog, so onDismiss does not run in that case.
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error_generic_title)
                .setMessage(R.string.error_generic_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { onDismiss() }
                .create()
                .show()
        }
    }

    /**
     * The progress view stays visible until showPlans runs; the receiver is registered before
     * loadSubscriptions so updates arriving during loading are not missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Reformats the title text set in the layout.
        binding.titleView.text = TitleFormatter.format(binding.titleView.text.toString())
        setSupportActionBar(binding.toolbarView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.mainView.setGone()
        binding.progressView.setVisible()
        registerReceiver()
        loadSubscriptions()
    }

    /**
     * Unregistering before super.onDestroy stops broadcasts from reaching this activity after it
     * is torn down.
     */
    override fun onDestroy() {
        unregisterReceiver()
        super.onDestroy()
    }

    /**
     * One plan row: the display name, the formatted price, whether it is the current subscription,
     * and the product details and offer token needed to launch the billing flow.
     */
    data class StoragePlan(
        val name: String,
        val price: String,
        val active: Boolean,
        val skuDetails: ProductDetails,
        val offerToken: String
    )

    /**
     * Default dismiss action for errors that should leave the screen open.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {
            // Noop
        }
    }

    /**
     * Dismiss action used by ErrorHandler to close the screen after an unexpected exception.
     */
    private class ActivityFinisher(
        private val activity: PurchaseStorageActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Dismiss action used when the subscription queries fail; it closes the screen.
     */
    private class ErrorFinisher(
        private val activity: PurchaseStorageActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Orders products by the first offer's first pricing phase amount in micros, cheapest first;
     * for example, 990000 sorts before 4990000.
     */
    private class PlanPriceComparator : Comparator<ProductDetails> {
        override fun compare(o1: ProductDetails, o2: ProductDetails): Int =
            compareValues(
                o1.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros,
                o2.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            )
    }

    /**
     * Works as a coroutine context element keyed by CoroutineExceptionHandler, so it can be passed
     * straight to launch; uncaught exceptions show the error dialog and then finish the activity.
     */
    private class ErrorHandler(
        private val activity: PurchaseStorageActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            activity.showErrorDialog(exception, ActivityFinisher(activity))
        }
    }

}
