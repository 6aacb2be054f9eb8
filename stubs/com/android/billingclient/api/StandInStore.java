// Stand-in for the Play Store's billing service behind the Play Billing stand-in (not a library class).
// It lists the app's products with their prices and holds no purchase: only a test's own call to
// addPurchase puts one there. Every purchase flow the app launches comes back cancelled (unpaid).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StandInStore {

    private static final String USD = "USD";
    private static final List<ProductDetails> PRODUCTS = new ArrayList<>();
    private static final List<Purchase> SUBS_PURCHASES = new ArrayList<>();
    private static final List<Purchase> INAPP_PURCHASES = new ArrayList<>();
    private static final List<String> FLOWS = new ArrayList<>();

    static {
        List<ProductDetails.SubscriptionOfferDetails> subs = new ArrayList<>();
        addPlan(subs, "monthly", "P1M", 2_990_000L, 1_490_000L, 1_990_000L);
        addPlan(subs, "yearly", "P1Y", 19_990_000L, 9_990_000L, 13_990_000L);
        PRODUCTS.add(new ProductDetails("vip_subs", BillingClient.ProductType.SUBS, "VIP", null, subs));
        addLifetime("vip_lifetime_base", 39_990_000L);
        addLifetime("vip_lifetime_normal", 29_990_000L);
        addLifetime("vip_lifetime_new_user", 14_990_000L);
        addLifetime("vip_lifetime_old_user", 19_990_000L);
    }

    private StandInStore() {
    }

    /** A base plan tagged base/normal, and a first-period offer for new users and one for old users. */
    private static void addPlan(List<ProductDetails.SubscriptionOfferDetails> list, String plan, String period,
                                long price, long newUserPrice, long oldUserPrice) {
        ProductDetails.PricingPhase regular = new ProductDetails.PricingPhase(price, USD, period, 0);
        list.add(new ProductDetails.SubscriptionOfferDetails(plan, null, Arrays.asList("base", "normal"),
                "token-" + plan, Collections.singletonList(regular)));
        list.add(new ProductDetails.SubscriptionOfferDetails(plan, plan + "-newuser", Collections.singletonList("newuser"),
                "token-" + plan + "-newuser",
                Arrays.asList(new ProductDetails.PricingPhase(newUserPrice, USD, period, 1), regular)));
        list.add(new ProductDetails.SubscriptionOfferDetails(plan, plan + "-olduser", Collections.singletonList("olduser"),
                "token-" + plan + "-olduser",
                Arrays.asList(new ProductDetails.PricingPhase(oldUserPrice, USD, period, 1), regular)));
    }

    private static void addLifetime(String id, long price) {
        PRODUCTS.add(new ProductDetails(id, BillingClient.ProductType.INAPP, "VIP lifetime",
                new ProductDetails.OneTimePurchaseOfferDetails(price, USD), null));
    }

    /** For tests: the account owns this purchase from now on. */
    public static synchronized void addPurchase(String productType, Purchase purchase) {
        (BillingClient.ProductType.SUBS.equals(productType) ? SUBS_PURCHASES : INAPP_PURCHASES).add(purchase);
    }

    /** For tests: the account owns nothing. */
    public static synchronized void clearPurchases() {
        SUBS_PURCHASES.clear();
        INAPP_PURCHASES.clear();
    }

    /** For tests: the account owns nothing and no flow was launched. */
    public static synchronized void reset() {
        SUBS_PURCHASES.clear();
        INAPP_PURCHASES.clear();
        FLOWS.clear();
    }

    /** The products of the purchase flows launched so far, oldest first. */
    public static synchronized List<String> launchedFlows() {
        return new ArrayList<>(FLOWS);
    }

    static synchronized void flowLaunched(String productId) {
        FLOWS.add(productId);
    }

    static synchronized List<Purchase> purchases(String productType) {
        return new ArrayList<>(BillingClient.ProductType.SUBS.equals(productType) ? SUBS_PURCHASES : INAPP_PURCHASES);
    }

    static List<ProductDetails> details(List<QueryProductDetailsParams.Product> wanted) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : wanted) {
            for (ProductDetails d : PRODUCTS) {
                if (d.getProductId().equals(p.productId) && d.getProductType().equals(p.productType)) {
                    found.add(d);
                }
            }
        }
        return found;
    }

    static String format(long micros, String currency) {
        String amount = String.format(Locale.US, "%.2f", micros / 1_000_000.0);
        return USD.equals(currency) ? "$" + amount : amount + " " + currency;
    }
}
