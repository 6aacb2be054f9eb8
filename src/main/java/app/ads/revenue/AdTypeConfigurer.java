/*
 * Hooks AdMob paid-event reporting onto loaded ads, with adType choosing the role. Odd values fill
 * an AdViewList with a configurer for the matching format. Even values take an ad of that format
 * and set a PaidEventListener on it, so each paid event ends in RevenueTrackingJob.
 */
package app.ads.revenue;

import android.content.Context;

import androidx.activity.g0_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class AdTypeConfigurer extends Lambda implements Function1 {
    /**
     * Even values 0, 2, 4, 6 and 8 attach listeners to a banner AdView, app-open, interstitial,
     * rewarded and native ad; 1, 3, 5, 7 and any other value register the matching even
     * configurer.
     */
    public final int adType;
    public final Context context;

    public AdTypeConfigurer(Context context, int adType) {
        super(1);
        this.adType = adType;
        this.context = context;
    }

    /**
     * Adds a configurer one below the odd adType, e.g. 5 adds 4 for interstitials; any value other
     * than 1, 3, 5 or 7 adds 8, the native-ad configurer. The null-check label only names the
     * format.
     */
    public final void registerAdType(AdViewList adViewList) {
        int i = this.adType;
        Context context = this.context;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(adViewList, "$this$adView");
                adViewList.add(new AdTypeConfigurer(context, 0));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(adViewList, "$this$appOpenAd");
                adViewList.add(new AdTypeConfigurer(context, 2));
                return;
            case 5:
                Intrinsics.checkNotNullParameter(adViewList, "$this$interstitialAd");
                adViewList.add(new AdTypeConfigurer(context, 4));
                return;
            case 7:
                Intrinsics.checkNotNullParameter(adViewList, "$this$rewardedAd");
                adViewList.add(new AdTypeConfigurer(context, 6));
                return;
            default:
                Intrinsics.checkNotNullParameter(adViewList, "$this$nativeAd");
                adViewList.add(new AdTypeConfigurer(context, 8));
                return;
        }
    }

    /**
     * Even cases cast obj to their ad format and install a listener, while the others cast it to
     * AdViewList, so passing the wrong kind of object throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.adType;
        Context context = this.context;
        switch (i) {
            case 0:
                AdView adView = (AdView) obj;
                Intrinsics.checkNotNullParameter(adView, "it");
                // The ad goes into the g0_2 source, which RevenueTrackingJob invokes later to read
                // the ResponseInfo for the ad_source field.
                adView.setOnPaidEventListener(new PaidEventListener(context, adView.getAdUnitId(), new g0_2(adView, 2)));
                return unit;
            case 1:
                registerAdType((AdViewList) obj);
                return unit;
            case 2:
                AppOpenAd appOpenAd = (AppOpenAd) obj;
                Intrinsics.checkNotNullParameter(appOpenAd, "it");
                appOpenAd.setOnPaidEventListener(new PaidEventListener(context, appOpenAd.getAdUnitId(), new g0_2(appOpenAd, 3)));
                return unit;
            case 3:
                registerAdType((AdViewList) obj);
                return unit;
            case 4:
                InterstitialAd interstitialAd = (InterstitialAd) obj;
                Intrinsics.checkNotNullParameter(interstitialAd, "it");
                interstitialAd.setOnPaidEventListener(new PaidEventListener(context, interstitialAd.getAdUnitId(), new g0_2(interstitialAd, 4)));
                return unit;
            case 5:
                registerAdType((AdViewList) obj);
                return unit;
            case 6:
                RewardedAd rewardedAd = (RewardedAd) obj;
                Intrinsics.checkNotNullParameter(rewardedAd, "it");
                rewardedAd.setOnPaidEventListener(new PaidEventListener(context, rewardedAd.getAdUnitId(), new g0_2(rewardedAd, 5)));
                return unit;
            // Case 7 and any value outside 0 to 8 reach registerAdType, where 7 adds the rewarded
            // configurer and anything else adds the native one.
            case 7:
            default:
                registerAdType((AdViewList) obj);
                return unit;
            case 8:
                NativeAd nativeAd = (NativeAd) obj;
                Intrinsics.checkNotNullParameter(nativeAd, "it");
                // Native ads pass a null unit id, so their revenue events carry a null
                // ad_unit_name.
                nativeAd.setOnPaidEventListener(new PaidEventListener(context, null, new g0_2(nativeAd, 6)));
                return unit;
        }
    }
}
