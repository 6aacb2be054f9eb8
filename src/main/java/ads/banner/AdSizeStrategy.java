/*
 * Chooses banner ad parameters by an integer variant that is fixed at construction. Each create
 * method passes a variant-specific integer constant to the inherited createAd, and getAdSize
 * returns a size for that variant. Variants 1 and 2 share the same constants in the create methods
 * but differ in size, and variant 3 and any other value likewise share constants but get different
 * sizes. All four methods switch on the same field, so a new variant needs a case in each of the
 * four switches.
 */
package ads.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import result.AdViewPair;

public final class AdSizeStrategy extends AdStrategy {
    /**
     * Selects the branch in every switch below: 0 to 3 have explicit cases, and any other value,
     * negatives included, falls to default.
     */
    public final int variant;

    public AdSizeStrategy(int variant) {
        this.variant = variant;
    }

    @Override
    public final AdViewPair createAdView(Context context, View view, int i) {
        // The int i is passed through unchanged and only the trailing constant varies by variant;
        // for example, variant 2 passes 4325, the same as variant 1.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4319);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4325);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4325);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4322);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4322);
        }
    }

    @Override
    public final AdViewPair createAdForView(Context context, AdView adView) {
        // Unlike the other two create methods, this one does not null-check the view, and its
        // third argument is 4628 for every variant.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                return createAd(context, adView, 4628, 4320);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return createAd(context, adView, 4628, 4326);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return createAd(context, adView, 4628, 4326);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                return createAd(context, adView, 4628, 4323);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return createAd(context, adView, 4628, 4323);
        }
    }

    @Override
    public final AdViewPair createAdViewAlt(Context context, View view, int i) {
        // For every variant the constant here is one below the one used by createAdView; for
        // example, variant 0 uses 4318 against 4319.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4318);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4324);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4324);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4321);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(view, "adView");
                return createAd(context, view, i, 4321);
        }
    }

    @Override
    public final AdSize getAdSize(int i, Context context) {
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                // Integer.MIN_VALUE means no width was given, so the screen width in pixels is
                // divided by density to get dp; for example, 1080 px at density 2.75 gives 392.7,
                // which the cast truncates to 392.
                if (i == Integer.MIN_VALUE) {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
                }
                // The adaptive banner API takes this width in dp, which is why the fallback above
                // converts pixels first, and the height it picks depends on the current
                // orientation.
                AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        context,
                        i);
                Intrinsics.checkNotNullExpressionValue(currentOrientationAnchoredAdaptiveBannerAdSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
                return currentOrientationAnchoredAdaptiveBannerAdSize;
            }
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return new AdSize(300, 100);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return new AdSize(300, 250);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                // A width of -1 is the AdSize full-width value, so this banner spans the available
                // width at a fixed height of 250.
                return new AdSize(-1, 250);
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                // Every variant outside 0 to 3 gets the library's 300x250 medium rectangle, which
                // has the same dimensions as variant 2 but comes from the shared constant.
                AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                Intrinsics.checkNotNullExpressionValue(adSize, "MEDIUM_RECTANGLE");
                return adSize;
            }
        }
    }
}
