/*
 * Tallies the outcomes of one request for several native ads in a counters array shared with the
 * code that made the request. The fallback, primary, runs only when failures reach count and
 * nothing has loaded.
 */
package ads.promotion.style;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function2;

/** Counts the answers to one multi-ad request: counters[0] loaded, counters[1] failed. */
public final class NativeAdsLoadListener extends AdListener {
    public final Integer[] counters;
    public final SimpleNativeAdLoader loader;
    public final int count;
    public final Function2 primary;

    public NativeAdsLoadListener(Integer[] counters, SimpleNativeAdLoader loader, int count, Function2 primary) {
        this.counters = counters;
        this.loader = loader;
        this.count = count;
        this.primary = primary;
    }

    @Override
    public void onAdLoaded() {
        counters[0] = counters[0] + 1;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        counters[1] = counters[1] + 1;
        // With count 3, the first and second failures do nothing. The third, with no load seen,
        // calls primary with 3 and that error. A single load before then stops the fallback.
        if (counters[0] == 0 && counters[1] >= count && primary != null) {
            primary.invoke(count, error.toString());
        }
    }
}
