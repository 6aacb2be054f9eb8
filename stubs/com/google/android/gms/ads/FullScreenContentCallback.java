// Stand-in for Google Mobile Ads (not served by the registry): full-screen ad show/dismiss callbacks.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
    public void onAdShowedFullScreenContent() {}
    public void onAdImpression() {}
    public void onAdClicked() {}
}
