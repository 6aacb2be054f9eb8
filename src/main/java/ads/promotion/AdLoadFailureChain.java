/*
 * Wraps an interstitial-load callback for fallback. A failure while a provider after this index
 * remains makes the manager call loadInterstitialAd again with the same iterator, flag and wrapped
 * callback. Only the failure at the last index reaches the wrapped callback, and successes are
 * forwarded as they are.
 */
package ads.promotion;

import android.content.Context;

import java.util.ListIterator;

import app.callbacks.ResultCallback;

/** Falls back to the next ad provider when loading fails. */
public final class AdLoadFailureChain implements ResultCallback {
    public final ResultCallback next;
    public final PromotionAdsManager manager;
    public final Context context;
    public final ListIterator iterator;
    public final int index;
    /**
     * Passed through unchanged to loadInterstitialAd on retry.
     */
    public final int flag;

    public AdLoadFailureChain(ResultCallback callback,
                           int provIndex,
                           PromotionAdsManager manager,
                           Context context,
                           ListIterator iterator,
                           int flags) {
        this.next = callback;
        this.index = provIndex;
        this.manager = manager;
        this.context = context;
        this.iterator = iterator;
        this.flag = flags;
    }

    @Override
    public final void onResult(Object o) {
        // Results must be kotlin.Unit; any other type throws ClassCastException.
        kotlin.Unit result = (kotlin.Unit) o;
        ResultCallback resultCallback = this.next;
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

        int providerSize = manager.adProviders.size();

        // With two providers, only index 0 retries. An empty provider list makes size - 1 equal
        // -1, so the error is reported at once.
        if (index < providerSize - 1) {
            manager.loadInterstitialAd(context, iterator, flag, next);
            return;
        }
        ResultCallback resultCallback = next;
        if (resultCallback != null) {
            resultCallback.onError(errorMsg);
        }
    }
}
