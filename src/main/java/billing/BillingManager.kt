/*
 * Wraps one BillingClient behind suspend calls. Every query first calls connect, which reuses a
 * ready client or starts a connection; if that fails, the query returns the connection's code with
 * an empty list. The client's async callbacks become coroutine results through
 * suspendCancellableCoroutine. Results from the store's purchase screen come back through
 * onPurchasesUpdated, which records a bought full version in SettingsManager before broadcasting.
 */
package billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.history.SettingsManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.io.Serializable
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's access to Google Play Billing. Every purchase update goes out as the local broadcast
 * "ACTION_PURCHASES_UPDATED" with the response code in "CODE" and an ArrayList of
 * [PurchaseDetails] in "PURCHASES".
 */
class BillingManager(context: Context, private val config: SettingsManager) : PurchasesUpdatedListener {

    /**
     * One product of a purchase and the purchase's state (a Purchase.PurchaseState value).
     */
    class PurchaseDetails(val sku: String, val state: Int) : Serializable

    /**
     * Serves both subscription and one-time purchases. On a failed connection, billingResult is
     * the connection's result.
     */
    class SubsPurchases(val billingResult: BillingResult, val purchases: List<Purchase>)

    /**
     * The response code of the query, and the details of the products found.
     */
    class SubsDetails(val result: Int, val details: List<ProductDetails>)

    /**
     * The application context outlives any activity, so neither the client nor the broadcasts hold
     * on to the caller's activity.
     */
    private val appContext = context.applicationContext

    /**
     * The listener is this object, so every purchase update lands in onPurchasesUpdated.
     * enablePendingPurchases lets purchases paid later arrive in the PENDING state.
     */
    private val client = BillingClient.newBuilder(appContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * The subscriptions the user holds. When the billing service cannot be reached, the result
     * carries that response code and no purchases.
     */
    suspend fun querySubsPurchases(): SubsPurchases = queryPurchases(BillingClient.ProductType.SUBS)

    /**
     * The one-time products the user owns, such as the full version.
     */
    suspend fun queryInAppPurchases(): SubsPurchases = queryPurchases(BillingClient.ProductType.INAPP)

    private suspend fun queryPurchases(type: String): SubsPurchases {
        val connection = connect()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
            return SubsPurchases(connection, emptyList())
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(type)
            .build()
        // If the calling coroutine is cancelled while the query runs, the cancellable continuation
        // ignores the late resume from the callback.
        return suspendCancellableCoroutine { continuation ->
            client.queryPurchasesAsync(params) { result, purchases ->
                continuation.resume(SubsPurchases(result, purchases))
            }
        }
    }

    suspend fun querySubsDetails(vararg productIds: String): SubsDetails =
        queryDetails(BillingClient.ProductType.SUBS, productIds)

    /**
     * Details of one-time products, such as the full version.
     */
    suspend fun queryInAppDetails(vararg productIds: String): SubsDetails =
        queryDetails(BillingClient.ProductType.INAPP, productIds)

    private suspend fun queryDetails(type: String, productIds: Array<out String>): SubsDetails {
        val connection = connect()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
            return SubsDetails(connection.responseCode, emptyList())
        }
        // All ids go into one request, each with the same product type:
        // querySubsDetails("storage_1gb", "storage_5gb") asks for two SUBS products at once. Only
        // the response code is kept from the result.
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(type)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return suspendCancellableCoroutine { continuation ->
            client.queryProductDetailsAsync(params) { result, details ->
                continuation.resume(SubsDetails(result.responseCode, details))
            }
        }
    }

    /**
     * Opens the store's purchase screen for one offer of a product. The returned response code only
     * tells whether it opened; the outcome arrives later as a purchase update. One-time products
     * have no offer token.
     */
    fun launchBillingFlow(activity: Activity, details: ProductDetails, offerToken: String?): Int {
        // A null offerToken leaves the token unset, which is the one-time product case.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .apply { offerToken?.let { setOfferToken(it) } }
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(product))
            .build()
        return client.launchBillingFlow(activity, params).responseCode
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Flattens purchases into one entry per product id, so a purchase of two products in state
        // PURCHASED gives two entries. A null purchases list gives an empty one.
        val details = ArrayList<PurchaseDetails>()
        purchases.orEmpty().forEach { purchase ->
            purchase.products.forEach { details.add(PurchaseDetails(it, purchase.purchaseState)) }
        }
        // A bought full version is kept in the settings.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && details.any {
                it.sku == PurchaseActivity.FULL_VERSION && it.state == Purchase.PurchaseState.PURCHASED }) {
            config.setFullVersion(true)
        }
        // Sent on every update, errors included, so listeners always learn the code. details is an
        // ArrayList because this putExtra needs a Serializable.
        val intent = Intent("ACTION_PURCHASES_UPDATED")
            .putExtra("CODE", billingResult.responseCode)
            .putExtra("PURCHASES", details)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /**
     * Connects once; later calls answer OK while the connection holds and connect again after it
     * was lost.
     */
    private suspend fun connect(): BillingResult {
        // A ready client gets a made-up OK result without a new connection.
        if (client.isReady) {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        }
        return suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // isActive guards against a setup callback that arrives after the waiting
                    // coroutine was cancelled.
                    if (continuation.isActive) continuation.resume(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    // The next query connects again
                }
            })
        }
    }
}
