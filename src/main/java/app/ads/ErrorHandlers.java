/*
 * Handles the result of an app-open ad load for an AppOpenAdManager. On success it records the
 * load time, hands the ad to the manager's static onAdLoaded, clears loading and reports Unit to
 * the ResultCallback. On failure it clears loading and sends the error text to exactly one
 * receiver.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.callbacks.ResultCallback;
import callback.AdCallback;

/** App-open load result: stores the ad and its load time, or hands the error on. */
public final class ErrorHandlers extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final Context context;
    public final ResultCallback callback;
    public final AdCallback listener;

    public ErrorHandlers(AppOpenAdManager manager, Context context, ResultCallback callback, AdCallback listener) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.loadTimeMillis = new Date().getTime();
        AppOpenAdManager.onAdLoaded(manager, ad);
        manager.loading = false;
        if (callback != null) {
            callback.onResult(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.loading = false;
        // The AdCallback takes precedence over the ResultCallback; when both are null the error is
        // dropped.
        if (listener != null) {
            listener.onError(error.toString());
        } else if (callback != null) {
            callback.onError(error.toString());
        }
    }
}
