/*
 * Wraps a StatusListener so its start and stop events still arrive. After stop, it can also ask
 * the manager to show an interstitial on the given activity one second later.
 */
package ads.promotion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.StatusListener;

/** Delays post-ad action after dismissing the callback chain. */
public final class AdDelayedCallback implements StatusListener {

    public final StatusListener callback;
    public final boolean showDelayed;
    public final PromotionAdsManager manager;
    public final Activity activity;

    public AdDelayedCallback(StatusListener callback, boolean showDelayed, PromotionAdsManager manager, Activity activity) {
        this.callback = callback;
        this.showDelayed = showDelayed;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        StatusListener statusListener = callback;
        if (statusListener != null) {
            statusListener.onStart();
        }
    }

    @Override
    public final void onStop() {
        StatusListener statusListener = callback;
        if (statusListener != null) {
            statusListener.onStop();
        }
        // The listener's onStop runs first. The interstitial request is then posted to the main
        // looper with a 1000 ms delay, so it runs on the UI thread, and the activity stays
        // referenced until then.
        if (showDelayed) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> manager.showInterstitial(activity), 1000L);
        }
    }
}
