/*
 * Receives the outcome of a consent update: success, or an error message that may be null.
 */
package ads.promotion;

public interface ConsentListener {
    void onConsentInfoUpdateSuccess();
    void onError(String errorMessage);
}
