/*
 * Receives either a result object or an error message string.
 */
package app.callbacks;

public interface ResultCallback {
    void onResult(Object result);
    void onError(String error);
}
