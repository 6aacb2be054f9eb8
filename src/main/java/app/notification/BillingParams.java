package app.notification;

import com.android.billingclient.api.BillingResult;

public final class BillingParams {
    public int quantity;
    public String productId;

    /**
     * Builds a new BillingResult from both fields on every call, without checking either value.
     */
    public final BillingResult toBillingParams() {
        return BillingResult.newBuilder().setResponseCode(quantity).setDebugMessage(productId).build();
    }
}
