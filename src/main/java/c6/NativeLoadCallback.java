/*
 * Chains native ad requests across a placement's keys. Each failed request runs this callback,
 * which starts the next request with a new callback one step lower. A chain started at step 1
 * therefore tries each key at most once before the error reaches the link.
 */
package c6;

import android.content.Context;
import android.view.ViewGroup;

import ads.promotion.AdLoadChainLink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Called when a native request with one key fails: tries the next key of the placement (after
 * the own id the primary key, after the primary key the secondary one), else reports the error.
 */
public final class NativeLoadCallback implements Function2<Object, Object, Object> {
    public final int source;
    public final int closeIconRes;
    public final int scrollListener;
    /**
     * 1 means the primary key is still untried, 0 means only the secondary key is left, and -1 or
     * lower means every key has been tried.
     */
    public final int step;
    public final Context context;
    public final ViewGroup viewGroup;
    public final AdLoadChainLink link;
    public final NativeAdEntry loader;
    public final String scenario;

    public NativeLoadCallback(int source, int closeIconRes, int scrollListener, int step, Context context, ViewGroup viewGroup,
                              AdLoadChainLink link, NativeAdEntry loader, String scenario) {
        this.source = source;
        this.closeIconRes = closeIconRes;
        this.scrollListener = scrollListener;
        this.step = step;
        this.context = context;
        this.viewGroup = viewGroup;
        this.link = link;
        this.loader = loader;
        this.scenario = scenario;
    }

    /** (count of ads asked, error text) */
    @Override
    public Object invoke(Object count, Object error) {
        if (step == 1) {
            String key = loader.getAdsKeyPrimary(source, context);
            if (key != null && !key.isEmpty()) {
                // Asks for one ad with the primary key. Its callback has step 0, so if that
                // request also fails, the chain goes straight to the secondary key.
                loader.loadNativeAds(context, viewGroup, key, 1, scenario, scrollListener, closeIconRes, link,
                        new NativeLoadCallback(source, closeIconRes, scrollListener, 0, context, viewGroup, link, loader, scenario));
                return Unit.INSTANCE;
            }
        }
        // Reached at step 1 when the primary key is null or empty, or at step 0.
        if (step >= 0) {
            String key = loader.getAdsKeySecondary(source, context);
            if (key != null && !key.isEmpty()) {
                // The next callback has step -1, so a failure with the secondary key ends the
                // chain.
                loader.loadNativeAds(context, viewGroup, key, 1, scenario, scrollListener, closeIconRes, link,
                        new NativeLoadCallback(source, closeIconRes, scrollListener, -1, context, viewGroup, link, loader, scenario));
                return Unit.INSTANCE;
            }
        }
        // Every key is used up or blank, so the error goes to the link as text. A null error
        // becomes "null". Without a link, nothing reports the failure.
        if (link != null) link.onError(String.valueOf(error));
        return Unit.INSTANCE;
    }
}
