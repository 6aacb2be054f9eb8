/*
 * Receives a loaded native ad for one waiting container of a BaseNativeAdLoader. If the container
 * is no longer in waitingAdLayouts, the ad is destroyed. Otherwise the container stops waiting and
 * each configurer in AdViewRegistry.nativeAds sees the ad. The ad is then stored in adLayouts,
 * releasing any ad it replaces, and populateNativeAdView draws it with the close resource and
 * chain link.
 */
package ads.promotion.style;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.promotion.AdLoadChainLink;
import entry.AdEntry;

/** A native ad arrived: shown in its layout if the layout still waits for it, else destroyed. */
public final class RetryCallback implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup viewGroup;
    public final BaseNativeAdLoader loader;
    public final int closeRes;
    public final AdLoadChainLink link;

    public RetryCallback(ViewGroup viewGroup, BaseNativeAdLoader loader, int closeRes, AdLoadChainLink link) {
        this.viewGroup = viewGroup;
        this.loader = loader;
        this.closeRes = closeRes;
        this.link = link;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (viewGroup == null || !loader.waitingAdLayouts.contains(viewGroup)) {
            ad.destroy();
            return;
        }
        // The container leaves the waiting set first, so a second ad arriving for the same
        // container is destroyed instead of shown.
        loader.waitingAdLayouts.remove(viewGroup);
        for (Object configurer : app.ads.revenue.AdViewRegistry.nativeAds.items) {
            ((kotlin.jvm.functions.Function1) configurer).invoke(ad);
        }
        AdEntry entry = new AdEntry(ad, 1);
        model.AdHolder old = loader.adLayouts.put(viewGroup, entry);
        // The replaced holder is released, so only the new ad stays tied to the container.
        if (old != null) old.release();
        loader.populateNativeAdView(viewGroup, ad, entry, closeRes, link);
    }
}
