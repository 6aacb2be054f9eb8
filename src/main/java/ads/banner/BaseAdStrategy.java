/*
 * A fixed-configuration banner strategy. Sizes come from the anchored adaptive API for the given
 * width or the screen width, and each create method passes its own constant to the inherited
 * createAd. Every ad request carries an AdMob extras bundle that asks for a collapsible banner at
 * the bottom. Of the members shown, only buildAdRequest can be overridden.
 */
package ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import result.AdViewPair;

public class BaseAdStrategy extends AdStrategy {
    @Override
    public final AdSize getAdSize(int i, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Integer.MIN_VALUE stands for no width, and the screen width is converted to dp; for
        // example, 720 px at density 2.0 gives 360.
        if (i == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context,
                i);
        Intrinsics.checkNotNullExpressionValue(currentOrientationAnchoredAdaptiveBannerAdSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
        return currentOrientationAnchoredAdaptiveBannerAdSize;
    }

    @Override
    public final AdViewPair createAdViewAlt(Context context, View view, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "adView");
        // Each create method uses its own constant (4327, 4328 or 4329), none of which is shared
        // with AdSizeStrategy.
        return createAd(context, view, i, 4327);
    }

    @Override
    public final AdViewPair createAdForView(Context context, AdView adView) {
        Intrinsics.checkNotNullParameter(context, "context");
        return createAd(context, adView, 4628, 4329);
    }

    @Override
    public final AdViewPair createAdView(Context context, View view, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "adView");
        return createAd(context, view, i, 4328);
    }

    @Override
    public AdRequest buildAdRequest() {
        // The collapsible key with the value bottom is attached for the AdMob adapter class, so
        // only that adapter receives it as network extras.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("collapsible", "bottom"));
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter.class,
                bundle).build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
        return adRequest;
    }
}
