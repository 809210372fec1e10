// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the
// products whose details are queried.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {

    public static final class Product {

        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Accepts a missing id or type, unlike Play Billing, which throws
             * IllegalArgumentException unless both are set.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }

        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        String getProductId() {
            return productId;
        }
    }

    public static final class Builder {
        private final List<Product> productList = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.productList.clear();
            this.productList.addAll(productList);
            return this;
        }

        /**
         * Accepts an empty list or mixed product types, both of which Play Billing rejects with
         * IllegalArgumentException.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(new ArrayList<>(productList));
        }
    }

    private final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<Product> getProductList() {
        return productList;
    }
}
