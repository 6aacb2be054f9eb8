package core;

import ads.promotion.IAdsHelperConfig;
import app.ads.revenue.AdTypeConfigurer;
import app.ads.revenue.AdViewRegistry;
import app.ads.revenue.AdsConfig;
import app.ads.revenue.InstallReferrerJob;
import app.ads2.MobileAdsInitializer;
import app.callbacks.ExtendedStatusListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * The application base the ad SDK expects: it hosts the ads and takes part in the promotion. At
 * start it gives the revenue tracking its context, puts a paid-event listener on every ad format,
 * reads the install referrer once and initialises the ads SDK.
 */
public class BannerListenerAdapter extends AbstractApplication implements ExtendedStatusListener, IAdsHelperConfig {

    @Override
    public void onCreate() {
        super.onCreate();
        AdsConfig.appContext = this;
        new AdTypeConfigurer(this, 1).invoke(AdViewRegistry.adViewAds);
        new AdTypeConfigurer(this, 3).invoke(AdViewRegistry.appOpenAds);
        new AdTypeConfigurer(this, 5).invoke(AdViewRegistry.interstitialAds);
        new AdTypeConfigurer(this, 7).invoke(AdViewRegistry.rewardedAds);
        new AdTypeConfigurer(this, 9).invoke(AdViewRegistry.nativeAds);
        BuildersKt.launch(AdsConfig.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallReferrerJob(2, null));
        BuildersKt.launch(AdsConfig.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileAdsInitializer(this, null));
    }
}
