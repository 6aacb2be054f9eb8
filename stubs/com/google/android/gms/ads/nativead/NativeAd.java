// Stand-in for Google Mobile Ads (not served by the registry): a native ad whose headline is
// "Ad" and whose other assets are plain placeholders.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private boolean destroyed;
    private OnPaidEventListener paidListener;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public Uri getUri() { return null; }
    }

    /**
     * Fixed text in this stub; the library returns the loaded ad's own assets.
     */
    public String getHeadline() { return "Ad"; }

    public String getBody() { return "Ad"; }

    public String getCallToAction() { return "Open"; }

    public String getAdvertiser() { return null; }

    public Double getStarRating() { return null; }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                // A flat colour here, not the advertiser's icon image.
                return new ColorDrawable(0xFF285AA0);
            }
        };
    }

    public MediaContent getMediaContent() { return new MediaContent(); }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }

    public OnPaidEventListener getOnPaidEventListener() { return paidListener; }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; }
}
