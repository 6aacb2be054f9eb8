// Stand-in for Play Billing (not served): one pricing phase under its minified name, read from the store's JSON, as
// search.flow.ConstraintsController builds a list of them from a JSON array.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class m_2 {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String billingPeriod;
    public final int billingCycleCount;
    public final int recurrenceMode;

    public m_2(JSONObject json) {
        formattedPrice = json.optString("formattedPrice");
        priceAmountMicros = json.optLong("priceAmountMicros");
        priceCurrencyCode = json.optString("priceCurrencyCode");
        billingPeriod = json.optString("billingPeriod");
        billingCycleCount = json.optInt("billingCycleCount");
        recurrenceMode = json.optInt("recurrenceMode");
    }
}
