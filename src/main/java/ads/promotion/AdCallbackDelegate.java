/*
 * Adapts StatusListener events for a stored delegate whose type depends on the kind. Kind 0
 * forwards onStart and onStop to a StatusListener. Any other kind ignores onStart and turns onStop
 * into DismissCallback.onDismiss.
 */
package ads.promotion;

import app.callbacks.StatusListener;
import utils.DismissCallback;

/** Forwards StatusListener callbacks to its delegate when present. */
public final class AdCallbackDelegate implements StatusListener {

    public final int kind;
    /**
     * Cast on every call according to kind. A null delegate is allowed and makes both callbacks do
     * nothing.
     */
    public final Object delegate;

    public AdCallbackDelegate(Object callback, int kind) {
        this.kind = kind;
        this.delegate = callback;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                StatusListener listener = (StatusListener) delegate;
                if (listener != null) {
                    listener.onStart();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStop() {
        switch (kind) {
            case 0:
                StatusListener listener = (StatusListener) delegate;
                if (listener != null) {
                    listener.onStop();
                }
                break;
            default:
                DismissCallback dismissCallback = (DismissCallback) delegate;
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                break;
        }
    }
}
