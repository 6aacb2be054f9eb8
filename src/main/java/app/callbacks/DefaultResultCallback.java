/*
 * Result callback whose readiness check defaults to true and whose reset does nothing.
 */
package app.callbacks;

public interface DefaultResultCallback extends ResultCallback {
    default boolean isReady() {
        return true;
    }
    default void reset() {}
}
