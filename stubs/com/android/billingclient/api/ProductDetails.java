// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing, not served
// here). The stand-in client makes one for each product it is asked about: a subscription titled
// with its product id, with one offer (token = product id) whose one pricing phase has no price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    public static final class PricingPhase {
        private PricingPhase() {
        }

        public String getFormattedPrice() {
            return "\u2014";
        }

        public long getPriceAmountMicros() {
            return 0;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList =
                Collections.singletonList(new PricingPhase());

        private PricingPhases() {
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases = new PricingPhases();

        private SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId) {
        this.productId = productId;
        this.subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId));
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return productId;
    }

    /**
     * Never null here, even for a product queried as in-app, unlike Play Billing, which gives null
     * for one-time products.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
