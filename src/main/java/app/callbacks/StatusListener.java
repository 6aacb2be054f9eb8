/*
 * Listener told when an operation starts and when it stops.
 */
package app.callbacks;

public interface StatusListener {
    void onStart();
    void onStop();
}
