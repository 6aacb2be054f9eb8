/*
 * Same fallback pattern for app-open loads. On failure, while this index is below the last
 * position in manager.adProviders, the manager calls loadAppOpenAd again with the shared iterator,
 * flag and next link. Otherwise the error goes to the next link, if there is one.
 */
package ads.promotion;

import android.content.Context;

import java.util.ListIterator;

import app.callbacks.ResultCallback;

/** Falls back to the next ad provider when loading fails. */
public final class AdLoadRetryChain implements ResultCallback {
    /**
     * Null ends the chain, and then results and the final error are dropped.
     */
    public final AdLoadRetryChain next;
    public final PromotionAdsManager manager;
    public final Context context;
    public final ListIterator iterator;
    public final int index;
    public final int flag;

    public AdLoadRetryChain(AdLoadRetryChain callback,
                         int providerIndex,
                         PromotionAdsManager manager,
                         Context context,
                         ListIterator iterator,
                         int flags) {
        this.next = callback;
        this.index = providerIndex;
        this.manager = manager;
        this.context = context;
        this.iterator = iterator;
        this.flag = flags;
    }

    @Override
    public final void onResult(Object o) {
        // A result that is not kotlin.Unit throws ClassCastException here.
        kotlin.Unit result = (kotlin.Unit) o;
        if (next != null) {
            next.onResult(result);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

        int providerSize = manager.adProviders.size();

        if (index < providerSize - 1) {
            manager.loadAppOpenAd(context, iterator, flag, next);
        } else if (next != null) {
            next.onError(errorMsg);
        }
    }
}
