/*
 * Five shared AdViewList instances, one per ad format, created empty at class load and never
 * replaced because the fields are final.
 */
package app.ads.revenue;

public abstract class AdViewRegistry {
    public static final AdViewList interstitialAds = new AdViewList();
    public static final AdViewList rewardedAds = new AdViewList();
    public static final AdViewList appOpenAds = new AdViewList();
    public static final AdViewList adViewAds = new AdViewList();
    public static final AdViewList nativeAds = new AdViewList();
}
