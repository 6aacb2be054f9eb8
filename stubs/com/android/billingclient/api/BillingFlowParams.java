// Stand-in for Play Billing (com.android.billingclient:billing), which the registry does not serve: called members only.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required");
                }
                if (productDetails.getSubscriptionOfferDetails() != null && offerToken == null) {
                    throw new IllegalArgumentException("offerToken is required for subscriptions");
                }
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    final List<ProductDetailsParams> products;
    /**
     * Stored but never read by this stub's BillingClient, while the library passes it to the store
     * and returns it on the purchase through AccountIdentifiers.
     */
    final String obfuscatedProfileId;

    private BillingFlowParams(List<ProductDetailsParams> products, String obfuscatedProfileId) {
        this.products = products;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> products;
        private String obfuscatedProfileId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        public BillingFlowParams build() {
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new BillingFlowParams(products, obfuscatedProfileId);
        }
    }
}
