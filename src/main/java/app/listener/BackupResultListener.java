package app.listener;

import listener.ConfirmListener;

/** A dialog's confirm action (onAction) and its error report. */
public interface BackupResultListener extends ConfirmListener {
    void onAction();

    void onError(String error);

    @Override
    default void onConfirm() {
        onAction();
    }
}
