// Stand-in for Google Mobile Ads (not served by the registry): what interstitial and app-open ads
// share. show() opens AdActivity with the word "Ad"; closing it reports the dismissal.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    /** An ad shows once; a second show() reports a show failure, as the service does. */
    public void show(Activity activity) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        AdActivity.show(activity, fullScreenContentCallback, onPaidEventListener);
    }

    protected static <T> void deliver(String adUnitId, AdLoadCallback<T> callback, T ad) {
        MobileAds.requests.add(adUnitId);
        MobileAds.post(() -> callback.onAdLoaded(ad));
    }
}
