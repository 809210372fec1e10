// Stand-in for Google Play Billing's client (com.android.billingclient:billing, not served here).
// There is no store behind it: it connects at once, answers that nothing is bought, offers each
// product it is asked about as a subscription with no price ("—"), and cannot start a purchase.
// It never calls the PurchasesUpdatedListener; only a test's own call can deliver a purchase, or
// set the purchases it answers as owned (setOwnedPurchases).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The listener is not kept, unlike Play Billing, which holds it to report purchase
         * updates.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no checks, unlike Play Billing, whose build throws IllegalArgumentException
         * without a listener or without enablePendingPurchases.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }

    private static final Map<String, List<Purchase>> owned = new ConcurrentHashMap<>();

    private volatile boolean ready;

    private BillingClient() {
    }

    /** For tests only: what every client answers as owned of a product type from now on. */
    public static void setOwnedPurchases(String productType, List<Purchase> purchases) {
        owned.put(productType, purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                owned.getOrDefault(params.getProductType(), Collections.emptyList()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId()));
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
