/*
 * Reflects an app-open ad's full-screen display in the AppOpenAdManager and passes each event to
 * an optional ErrorListener. Showing the ad sets isShowing. Dismissal or a failure to show drops
 * the stored ad and clears both showing flags, so a shown ad is never kept for reuse.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.callbacks.ErrorListener;

/** Show callbacks of an app-open ad: the ad is used once, and the listener hears start, stop or failure. */
public final class AppOpenCallback extends FullScreenContentCallback {
    public final int kind;
    public final AppOpenAdManager manager;
    public final ErrorListener listener;

    public AppOpenCallback(int kind, AppOpenAdManager manager, ErrorListener listener) {
        this.kind = kind;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowing = true;
        if (listener != null) listener.onStart();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.ad = null;
        manager.showing = false;
        manager.isShowing = false;
        if (listener != null) listener.onStop();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show resets the manager in the same way as a dismissal, and the listener
        // receives only the error message.
        manager.ad = null;
        manager.showing = false;
        manager.isShowing = false;
        if (listener != null) listener.onFailure(error.getMessage());
    }
}
