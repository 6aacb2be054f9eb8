package app.notification;

import com.android.billingclient.api.h_2;

public final class BillingParams {
    public int quantity;
    public String productId;

    /**
     * Builds a new h_2 from both fields on every call, without checking either value.
     */
    public final h_2 toBillingParams() {
        h_2 params = new h_2();
        params.a = quantity;
        params.b = productId;
        return params;
    }
}
