package listener;

/** The OK button of CommonDialog. */
public interface ConfirmListener {
    void onConfirm();
}
