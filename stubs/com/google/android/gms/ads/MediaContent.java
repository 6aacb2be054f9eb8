// Stand-in for Google Mobile Ads (not served by the registry): the media of a native ad.
package com.google.android.gms.ads;

public class MediaContent {
    public float getAspectRatio() { return 1.91f; }

    public boolean hasVideoContent() { return false; }
}
