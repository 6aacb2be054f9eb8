// Stand-in for Play Billing (com.android.billingclient:billing), which the registry does not serve: called members only.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
