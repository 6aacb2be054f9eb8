/*
 * Status listener that also receives a failure message as text.
 */
package app.callbacks;

public interface ErrorListener extends StatusListener {
    void onFailure(String error);
}
