/*
 * Keeps every argument of a banner request: the container, the view, the order and the two
 * margins. When the first load fails, the same banner can then be requested again in the same
 * place, and the result goes to the same continuation.
 */
package entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.AdStrategy;
import app.callbacks.DefaultResultCallback;
import callback.AdCallback;

/** When a banner fails with its first key, loads it again with the placement's second key. */
public final class BannerLoadFallback implements AdCallback {
    public final AdStrategy bannerAd;
    public final Context context;
    public final int source;
    public final ViewGroup container;
    public final View view;
    public final int order;
    public final int topMargin;
    public final int bottomMargin;
    public final DefaultResultCallback continuation;
    public final int kind;

    public BannerLoadFallback(AdStrategy bannerAd, Context context, int source, ViewGroup container, View view, int order,
                              int topMargin, int bottomMargin, DefaultResultCallback continuation, int kind) {
        this.bannerAd = bannerAd;
        this.context = context;
        this.source = source;
        this.container = container;
        this.view = view;
        this.order = order;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.continuation = continuation;
        this.kind = kind;
    }

    /**
     * The error object is not read. The repeat request is built only from the captured fields and
     * passes the caller's continuation on, so the outcome of the retry reaches the caller. kind is
     * not passed to the request.
     */
    @Override
    public void invoke(Object error) {
        bannerAd.requestAd(context, source, container, view, order, topMargin, bottomMargin, continuation);
    }
}
