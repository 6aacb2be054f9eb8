// Stand-in for Play Billing (com.android.billingclient:billing), which the registry does not serve: called members only.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
