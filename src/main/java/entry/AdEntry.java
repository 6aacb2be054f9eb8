/*
 * Keeps a loaded ad with a kind that tells release() how to free it: the AdView constructor always
 * sets kind 0, and the other constructor stores whatever kind it is given.
 */
package entry;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import model.AdHolder;

/** Holds one loaded ad: kind 0 an AdView (banner), kind 1 a native ad. */
public final class AdEntry implements AdHolder {
    public final int kind;
    public final Object ad;

    public AdEntry(AdView adView) {
        this.kind = 0;
        this.ad = adView;
    }

    public AdEntry(Object nativeAd, int kind) {
        this.kind = kind;
        this.ad = nativeAd;
    }

    @Override
    public void release() {
        // Only kind 0 is handled as an AdView; any other kind is cast to a native ad.
        if (kind == 0) {
            AdView adView = (AdView) ad;
            // The banner is taken out of its parent before destroy(), so no layout keeps holding
            // the destroyed view.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView.destroy();
        } else {
            ((com.google.android.gms.ads.nativead.NativeAd) ad).destroy();
        }
    }
}
