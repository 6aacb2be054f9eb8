package androidx.activity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.functions.Function0;

/**
 * The app's own lambda the original build placed in this package: the response info of an ad, read
 * when a paid event is logged. Kind 2 a banner, 3 an app-open ad, 4 an interstitial, 5 a rewarded
 * ad, 6 a native ad.
 */
public final class g0_2 implements Function0<Object> {
    public final Object ad;
    public final int kind;

    public g0_2(Object ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return ((AdView) ad).getResponseInfo();
            case 3:
                return ((AppOpenAd) ad).getResponseInfo();
            case 4:
                return ((InterstitialAd) ad).getResponseInfo();
            case 5:
                return ((RewardedAd) ad).getResponseInfo();
            default:
                return ((NativeAd) ad).getResponseInfo();
        }
    }
}
