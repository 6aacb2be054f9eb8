// Stand-in for Play Billing (com.android.billingclient:billing), which the registry does not serve: called members only.
// As in the library, a purchase is built from its JSON (productId or productIds, purchaseToken, purchaseState,
// obfuscatedProfileId); the stand-in store only holds what a test's own call puts there.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    public int getPurchaseState() {
        // 4 is a pending purchase, 2 an unspecified one; anything else counts as purchased.
        switch (json.optInt("purchaseState", 1)) {
            case 4:
                return PurchaseState.PENDING;
            case 2:
                return PurchaseState.UNSPECIFIED_STATE;
            default:
                return PurchaseState.PURCHASED;
        }
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String profile = json.optString("obfuscatedProfileId", null);
        return profile == null ? null : new AccountIdentifiers(profile);
    }

    public String getOriginalJson() {
        return json.toString();
    }
}
