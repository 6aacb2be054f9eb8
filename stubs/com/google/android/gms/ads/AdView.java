// Stand-in for Google Mobile Ads (not served by the registry): a banner that "loads" on the main
// looper as a plain placeholder with the word "Ad" and reports onAdLoaded, onAdImpression and one
// paid event.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean destroyed;
    private final VideoControls controls = new VideoControls();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) { this.adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String id) { this.adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    /** The SDK-internal video controls of the banner (mute). */
    public VideoControls zza() { return controls; }

    /**
     * Unlike Google Mobile Ads, which throws IllegalStateException when the ad size or ad unit id
     * is unset, this stub loads anyway: an empty id is recorded and a null size gives a
     * wrap_content height.
     */
    public void loadAd(AdRequest request) {
        MobileAds.requests.add(adUnitId);
        MobileAds.post(() -> {
            if (destroyed) return;
            removeAllViews();
            TextView tv = new TextView(getContext());
            tv.setText("Ad");
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(Color.rgb(40, 90, 160));
            int h = adSize != null ? adSize.getHeightInPixels(getContext()) : LayoutParams.WRAP_CONTENT;
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, h));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(MobileAds.nextValue());
        });
    }

    public boolean isDestroyed() { return destroyed; }

    /**
     * Empty in this stub, unlike the library's pause(), which pauses the ad's processing.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public static final class VideoControls {
        public boolean muted;

        public void mute(boolean mute) { muted = mute; }
    }
}
