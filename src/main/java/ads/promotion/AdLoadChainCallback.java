/*
 * Wraps a banner-load callback so that a failure from one provider makes the manager load again.
 * The error is passed on only once the provider at the last index of manager.adProviders has
 * failed. Successes, reset and readiness queries go straight to the wrapped callback.
 */
package ads.promotion;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ListIterator;

import app.callbacks.DefaultResultCallback;
import app.callbacks.ResultCallback;
import model.AdHolder;

/** Falls back to the next ad provider when loading fails. */
public final class AdLoadChainCallback implements DefaultResultCallback {
    /**
     * May be null, in which case results and final errors are dropped and isReady reports true.
     */
    public final DefaultResultCallback next;
    public final PromotionAdsManager manager;
    public final Context context;
    public final ListIterator iterator;
    public final ViewGroup container;
    public final String adUnitId;
    /**
     * Position of the provider behind this attempt. It is compared with adProviders.size() - 1 to
     * decide whether a retry remains.
     */
    public final int index;
    public final int style;
    /**
     * count, limit and maxIndex are kept only to be passed unchanged to loadBannerAd on retry.
     */
    public final int count;
    public final int limit;
    public final int maxIndex;

    public AdLoadChainCallback(DefaultResultCallback delegate,
                          int position,
                          PromotionAdsManager manager,
                          Context context,
                          ListIterator iterator,
                          ViewGroup container,
                          int adType,
                          String adUnitId,
                          int offset,
                          int limit,
                          int maxIndex) {
        this.next = delegate;
        this.index = position;
        this.manager = manager;
        this.context = context;
        this.iterator = iterator;
        this.container = container;
        this.style = adType;
        this.adUnitId = adUnitId;
        this.count = offset;
        this.limit = limit;
        this.maxIndex = maxIndex;
    }

    @Override
    public final void reset() {
        if (next != null) {
            next.reset();
        }
    }

    @Override
    public final void onResult(Object o) {
        AdHolder banner = (AdHolder) o;
        ResultCallback resultCallback = this.next;
        if (resultCallback != null) {
            resultCallback.onResult(banner);
        }
    }

    @Override
    public final boolean isReady() {
        return next != null ? next.isReady() : true;
    }

    @Override
    public final void onError(String errorMsg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

        int sz = manager.adProviders.size();

        // With three providers, indexes 0 and 1 retry and index 2 reports the error. With an empty
        // list, size - 1 is -1, so any non-negative index reports at once. The shared iterator and
        // the wrapped callback, not this wrapper, are handed to loadBannerAd.
        if (index < sz - 1) {
            manager.loadBannerAd(context, iterator, container, style, adUnitId, count, limit, maxIndex, next);
            return;
        }
        ResultCallback resultCallback = this.next;
        if (resultCallback != null) {
            resultCallback.onError(errorMsg);
        }
    }
}
