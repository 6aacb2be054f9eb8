package util;

/** The answer of the purchase check on the main screen. */
public interface PurchaseCallback {
    void onPurchaseStateChanged(boolean purchased);
}
