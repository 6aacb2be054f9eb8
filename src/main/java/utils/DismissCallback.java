package utils;

/** Told when a promotion screen closes. */
public interface DismissCallback {
    void onDismiss();
}
