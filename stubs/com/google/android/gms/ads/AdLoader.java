// Stand-in for Google Mobile Ads (not served by the registry): native requests fill on the main
// looper with stand-in NativeAds and report onAdLoaded, onAdImpression and one paid event each.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final AdListener listener;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private boolean loading;

    AdLoader(Builder b) {
        adUnitId = b.adUnitId;
        listener = b.listener;
        onLoaded = b.onLoaded;
    }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Each ad always fills and reports its impression at load, unlike Google Mobile Ads, which can
     * fail and records impressions once an ad is shown.
     */
    public void loadAds(AdRequest request, int count) {
        loading = true;
        MobileAds.requests.add(adUnitId);
        MobileAds.post(() -> {
            for (int i = 0; i < count; i++) {
                NativeAd ad = new NativeAd();
                if (onLoaded != null) onLoaded.onNativeAdLoaded(ad);
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                }
                if (ad.getOnPaidEventListener() != null) ad.getOnPaidEventListener().onPaidEvent(MobileAds.nextValue());
            }
            loading = false;
        });
    }

    public static class Builder {
        final String adUnitId;
        AdListener listener;
        NativeAd.OnNativeAdLoadedListener onLoaded;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Options are ignored here, unlike the real builder.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onLoaded = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
