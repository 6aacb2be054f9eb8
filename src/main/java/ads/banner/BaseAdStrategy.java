package ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import r8.k_2;

import result.AdViewPair;

/**
 * Adaptive banner strategy. buildAdRequest is the only overridable method, so subclasses can
 * change the request but not sizes or views.
 */
public class BaseAdStrategy extends AdStrategy {
    @Override
    public final AdSize getAdSize(int i, Context context) {
        k_2.m(context, "context");
        // Integer.MIN_VALUE means "use the screen width in dp". For example, 1440 px at density
        // 3.5 gives 411 dp after truncation.
        if (i == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context,
                i);
        k_2.l(currentOrientationAnchoredAdaptiveBannerAdSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
        return currentOrientationAnchoredAdaptiveBannerAdSize;
    }

    @Override
    public final AdViewPair createAdViewAlt(Context context, View view, int i) {
        k_2.m(context, "context");
        k_2.m(view, "adView");
        return createAd(context, view, i, 4327);
    }

    @Override
    public final AdViewPair createAdForView(Context context, AdView adView) {
        k_2.m(context, "context");
        return createAd(context, adView, 4628, 4329);
    }

    @Override
    public final AdViewPair createAdView(Context context, View view, int i) {
        k_2.m(context, "context");
        k_2.m(view, "adView");
        return createAd(context, view, i, 4328);
    }

    @Override
    public AdRequest buildAdRequest() {
        // The collapsible "bottom" extras are attached as AdMobAdapter network extras, and a new
        // request is built on every call.
        Bundle bundle = com.google.android.gms.measurement.internal.a_2.g("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter.class,
                bundle).build();
        k_2.l(adRequest, "build(...)");
        return adRequest;
    }
}
