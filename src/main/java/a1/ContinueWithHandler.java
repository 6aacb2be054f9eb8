/*
 * Passes each native ad from a multi-ad request to the chain link as an AdEntry of type 1. With no
 * link, the ad is destroyed at once.
 */
package a1;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.promotion.AdLoadChainLink;
import entry.AdEntry;

/** Hands each native ad of a multi-ad request to the chain. */
public final class ContinueWithHandler implements NativeAd.OnNativeAdLoadedListener {
    public final AdLoadChainLink link;
    public final int kind;

    public ContinueWithHandler(AdLoadChainLink link, int kind) {
        this.link = link;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (link != null) {
            link.onResult(new AdEntry(ad, 1));
        } else {
            // Nothing will take this ad, so it is destroyed here instead of being kept alive.
            ad.destroy();
        }
    }
}
