/*
 * Holds one loaded interstitial ad for a placement, with flags for a running load and a pending
 * request. loadAd sets loading and starts InterstitialAd.load, whose results go to
 * InterstitialLoadCallback. setInterstitialAd stores a loaded ad, clears pending and passes the ad
 * to each configurer in AdViewRegistry.interstitialAds. show hands the stored ad to an activity
 * once, and release drops the ad and clears both flags.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.callbacks.ResultCallback;
import app.callbacks.StatusListener;
import callback.AdCallback;

/** An interstitial placement: the loaded ad (holder) and its load state. */
public class InterstitialAd2 {
    public boolean loading;
    public boolean pending;
    public InterstitialAd holder;

    public final void setInterstitialAd(InterstitialAd ad) {
        this.holder = ad;
        this.pending = false;
        // Every registered item is invoked as a Function1 with the new ad, so an item of another
        // type throws ClassCastException.
        for (Object configurer : app.ads.revenue.AdViewRegistry.interstitialAds.items) {
            ((kotlin.jvm.functions.Function1) configurer).invoke(ad);
        }
    }

    public final void prepare(Context context) {
        // The SDK is initialized with the application context, and only while its initialized flag
        // is still false.
        if (!MobileAds.initialized) {
            MobileAds.initialize(context.getApplicationContext());
        }
    }

    /** Loads without a key of its own; a failure ends at the continuation. */
    public final void requestAd(Context context, int source, ResultCallback continuation) {
        // The empty ad unit id is passed on as it is. On failure, pending is cleared before the
        // error is forwarded to the continuation.
        loadAd(context, "", continuation, new AdCallback() {
            @Override
            public void onError(String error) {
                pending = false;
                continuation.onError(error);
            }
        });
    }

    public final void loadAd(Context context, String adUnitId, ResultCallback continuation, AdCallback fallback) {
        loading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(fallback, this, continuation));
    }

    /** Shows the loaded ad once; the listener hears the show (onStart) and the dismissal (onStop). */
    public final boolean show(Activity activity, StatusListener listener) {
        InterstitialAd ad = holder;
        if (ad == null) {
            return false;
        }
        // The ad is cleared before it is shown, so a second show call returns false instead of
        // showing the same ad again.
        holder = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onStop();
            }

            // A failed show also reports onStop, so a listener waiting for onStop still hears one.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (listener != null) listener.onStop();
            }
        });
        ad.show(activity);
        return true;
    }

    /**
     * Forgets the ad without showing it and resets the load state for a fresh request.
     */
    public final void release() {
        holder = null;
        pending = false;
        loading = false;
    }
}
