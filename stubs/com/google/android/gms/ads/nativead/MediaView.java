// Stand-in for Google Mobile Ads (not served by the registry): shows the media as a plain block.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
        setBackgroundColor(0xFF5A8AC8);
        setMinimumHeight((int) (80 * getResources().getDisplayMetrics().density));
    }

    public MediaContent getMediaContent() { return mediaContent; }

    private ImageView.ScaleType scaleType;

    public void setImageScaleType(ImageView.ScaleType type) { scaleType = type; }

    public ImageView.ScaleType getImageScaleType() { return scaleType; }
}
