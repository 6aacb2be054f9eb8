/*
 * Wraps a native-ad load result for fallback. While providers remain in manager.adProviders after
 * this index, a failure makes the manager start another native load with the same iterator and
 * container. After the last provider, the error goes to the next link. Results and the canRetry,
 * destroy and cancel calls pass straight down the chain of AdLoadChainLink objects.
 */
package ads.promotion;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ListIterator;

import app.callbacks.ResultCallback;
import model.AdHolder;

/** Falls back to the next ad provider when loading fails. */
public final class AdLoadChainLink implements ResultCallback {
    /**
     * The rest of the chain, possibly null. When null, results and final errors are dropped,
     * canRetry returns true, and destroy and cancel do nothing.
     */
    public final AdLoadChainLink next;
    public final PromotionAdsManager manager;
    public final Context context;
    public final ListIterator iterator;
    public final ViewGroup container;
    public final String adUnitId;
    public final int index;
    public final int style;
    /**
     * size and limit hold the constructor's index and offset arguments and are only passed back to
     * loadNativeAd.
     */
    public final int size;
    public final int limit;

    public AdLoadChainLink(AdLoadChainLink child,
                       int providerIndex,
                       PromotionAdsManager manager,
                       Context context,
                       ListIterator iterator,
                       ViewGroup container,
                       int adType,
                       String adUnitId,
                       int index,
                       int offset) {
        this.next = child;
        this.index = providerIndex;
        this.manager = manager;
        this.context = context;
        this.iterator = iterator;
        this.container = container;
        this.style = adType;
        this.adUnitId = adUnitId;
        this.size = index;
        this.limit = offset;
    }

    @Override
    public final void onResult(Object o) {
        AdHolder data = (AdHolder) o;
        if (next != null) {
            next.onResult(data);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

        int providerSize = manager.adProviders.size();

        if (index < providerSize - 1) {
            manager.loadNativeAd(context, iterator, container, style, adUnitId, size, limit, next);
        } else if (next != null) {
            next.onError(errorMsg);
        }
    }

    public final boolean canRetry() {
        return next != null ? next.canRetry() : true;
    }

    public final void destroy() {
        if (next != null) {
            next.destroy();
        }
    }

    public final void cancel() {
        if (next != null) {
            next.cancel();
        }
    }
}
