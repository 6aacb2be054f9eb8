/*
 * Keeps the arguments of an interstitial request so that, after a failed load, the same placement
 * can be asked again with the same context, source and continuation.
 */
package entry;

import android.content.Context;

import ads.InterstitialAd2;
import app.callbacks.ResultCallback;
import callback.AdCallback;

/** When an interstitial fails with its first key, loads it again without one. */
public final class InterstitialLoadFallback implements AdCallback {
    public final InterstitialAd2 interstitialAd;
    public final Context context;
    public final int source;
    public final ResultCallback continuation;
    public final int kind;

    public InterstitialLoadFallback(InterstitialAd2 interstitialAd, Context context, int source, ResultCallback continuation, int kind) {
        this.interstitialAd = interstitialAd;
        this.context = context;
        this.source = source;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onError(String error) {
        // loading is cleared before the repeat request. The error text is not read.
        interstitialAd.loading = false;
        interstitialAd.requestAd(context, source, continuation);
    }
}
