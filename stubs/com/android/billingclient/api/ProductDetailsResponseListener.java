// Stand-in for Play Billing (com.android.billingclient:billing), which the registry does not serve: called members only.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}
