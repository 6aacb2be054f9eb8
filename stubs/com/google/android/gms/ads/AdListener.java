// Stand-in for Google Mobile Ads (not served by the registry): banner/native load callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdImpression() {}
    public void onAdOpened() {}
}
