/*
 * Robolectric tests of PromotionAdsManager's consent, banner, interstitial, app-open, native,
 * exit-dialog, install-referrer and premium paths. Before and after each test, newProcess clears
 * static state that outlives an application, so setUp's getAdsManager builds a fresh manager for
 * the new application. Each test calls the manager, then idles the main looper so posted callbacks
 * run. It then checks view containers, started activities, the analytics event log, counters on
 * MobileAds and UserMessagingPlatform, or shared preferences.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import ads.promotion.ConsentFailureHandler;
import ads.promotion.ConsentListener;
import ads.promotion.ConsentUpdateHandler;
import ads.promotion.PromotionAdsManager;
import app.ads.revenue.AdsConfig;
import app.promotion.PromotionHelper;
import functions.ConsentParams;
import region.RegionChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ads layer over the stand-ins. The app's Application class is not in the build yet
 * (app.common.AppUtils), so the tests run on its SDK base class, core.BannerListenerAdapter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, application = core.BannerListenerAdapter.class)
public class AdsTest {
    /**
     * JUnit makes a new instance per test, so this holds the default locale from before the test;
     * tearDown restores it after setUp and the consent test have changed it.
     */
    private final Locale locale = Locale.getDefault();
    private Activity activity;
    private PromotionAdsManager manager;

    /** The manager is built once per process; each test has a new application. */
    static void newProcess() {
        // Clearing the holder's instance makes the next getAdsManager build a new manager instead
        // of returning one bound to an earlier test's application. The initializer goes back to
        // the default config's consent manager factory.
        PromotionAdsManager.holder.instance = null;
        PromotionAdsManager.holder.initializer = PromotionAdsManager.DEFAULT_CONFIG.consentManagerFactory;
        // the app-open slot is a static of the registry
        app.ads.AppOpenAdManager appOpen = (app.ads.AppOpenAdManager)
                app.ads.revenue.AdAdapterRegistry.fallbackAdapter.entries.get(500);
        // The app-open manager lives in a static registry entry, so its loaded ad and its loading
        // and showing flags would survive between tests. Clearing them keeps isAppOpenAvailable
        // from seeing an earlier test's ad.
        appOpen.ad = null;
        appOpen.loading = appOpen.showing = appOpen.isShowing = false;
        // PromotionHelper's static dialog counter also restarts at 0.
        PromotionHelper.dialogTimes = 0;
    }

    @Before
    public void setUp() {
        newProcess();
        // A fixed US default makes locale-dependent behavior the same on any host; the consent
        // test switches to Germany for its EEA case.
        Locale.setDefault(Locale.US);
        // Zero impression value, so only the banner test, which sets its own, logs a nonzero
        // revenue.
        MobileAds.impressionValueMicros = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = PromotionHelper.getAdsManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        newProcess(); // no later test meets this test's loaded ads
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; callbacks the ads layer posts there run only
        // when a test calls this.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void consentFormThenAdsInTheEea() {
        Locale.setDefault(Locale.GERMANY);
        // The forms counter is read first, so the check below requires exactly one more form from
        // this request.
        int forms = UserMessagingPlatform.formsShown;
        assertFalse(manager.canShowAds());
        boolean[] told = new boolean[1];
        ConsentListener listener = new ConsentListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                told[0] = true;
            }

            @Override
            public void onError(String errorMessage) {
            }
        };
        // the launch screen's request (AbstractLaunchActivity.onClick)
        manager.consentInformation.requestConsentInfoUpdate(activity, RegionChecker.buildConsentRequest(manager.application),
                new ConsentUpdateHandler(manager, new ConsentParams(), activity, listener), new ConsentFailureHandler(listener, 0));
        idle();
        idle();
        assertEquals(forms + 1, UserMessagingPlatform.formsShown);
        assertTrue(manager.canShowAds());
        assertTrue(manager.webViewPreloaded);
        assertTrue(told[0]);
    }

    @Test
    public void bannerShowsInItsContainerAndItsRevenueIsLogged() {
        // 12345 micros is 12345 / 1,000,000 = 0.012345, the value the event log must contain
        // below.
        MobileAds.impressionValueMicros = 12345;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        manager.showBanner(activity, container);
        idle();
        // The banner becomes the container's only child, an AdView whose first child is a TextView
        // reading "Ad".
        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
        idle();
        String events = FirebaseAnalytics.getInstance(activity).getEvents().toString();
        assertTrue(events, events.contains("Ad_Impression_Revenue") && events.contains("value=0.012345"));
        manager.removeBanner(container);
        assertEquals(0, container.getChildCount());
        assertTrue(adView.isDestroyed());
    }

    @Test
    public void interstitialShowsThenWaitsOutItsFrequencyWindow() {
        boolean[] shown = new boolean[4];
        for (int call = 0; call < 4; call++) {
            manager.showInterstitial(activity);
            idle();
            // The ad is ready in every round, so a refused show can only come from the frequency
            // rule, not from a missing ad.
            assertTrue(manager.isInterstitialReady(100));
            shown[call] = manager.showPromotionInterstitial(activity, "", false, null);
            if (shown[call]) {
                // Each successful show starts AdActivity; reading the next started activity
                // consumes it, so each round checks only its own start.
                assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // calls 1, 2 and 4 show (the window widens by one after each show)
        assertTrue(shown[0]);
        assertTrue(shown[1]);
        assertFalse(shown[2]);
        assertTrue(shown[3]);
    }

    @Test
    public void appOpenAdLoadsAndShowsOverTheActivity() {
        manager.showAppOpen();
        idle();
        assertTrue(manager.isAppOpenAvailable(activity));
        manager.launchAppOpenActivity(activity);
        android.content.Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        // the ad closes: the next one is loaded at once
        org.robolectric.android.controller.ActivityController<AdActivity> ad =
                Robolectric.buildActivity(AdActivity.class, shown).setup();
        // Requests are cleared just before the ad closes, so the count below holds only the reload
        // that the close triggers.
        MobileAds.requests.clear();
        ad.get().finish();
        // Finishing and then pausing, stopping and destroying the AdActivity acts as the user
        // closing the ad.
        ad.pause().stop().destroy();
        idle();
        assertEquals(1, MobileAds.requests.size());
        assertTrue(manager.isAppOpenAvailable(activity));
    }

    @Test
    public void nativeAdFillsTheGuidePageSlot() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // GuidePageActivity's call
        manager.loadNativeAd(activity, manager.adProviders.listIterator(), container, 302, "", 0, 0, null);
        idle();
        // Screens.shot captures the filled screen; the native ad view is then the container's
        // first child.
        Screens.shot(activity);
        com.google.android.gms.ads.nativead.NativeAdView adView =
                (com.google.android.gms.ads.nativead.NativeAdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getHeadlineView()).getText().toString());
    }

    @Test
    public void exitDialogBannerIsKeptForTheDialog() {
        boolean[] loaded = new boolean[1];
        manager.showExitRateBanner(activity, "", -1, new app.callbacks.DefaultResultCallback() {
            @Override
            public void onResult(Object result) {
                loaded[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        idle();
        assertTrue(loaded[0]);
        // A successful exit-dialog load keeps the ad in currentAdHolder and its view in the
        // manager's own bannerContainer, not in a container from the caller.
        assertNotNull(manager.currentAdHolder);
        assertEquals(1, manager.bannerContainer.getChildCount());
    }

    @Test
    public void installReferrerIsReadOnceAndMarksAMetaInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the Play Store's referrer service on the device
        android.content.ComponentName service = new android.content.ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        // The store package is installed and the referrer service's bind intent is resolved to a
        // component. bindService also gets the service's binder, so the referrer read at app start
        // finds a service.
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 83000000;
        shadowOf(app.getPackageManager()).installPackage(store);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.serviceInfo = new android.content.pm.ServiceInfo();
        resolve.serviceInfo.packageName = service.getPackageName();
        resolve.serviceInfo.name = service.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), resolve);
        com.google.android.finsky.externalreferrer.GetInstallReferrerService.referrer = "utm_source=Facebook&utm_medium=ads";
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                com.google.android.finsky.externalreferrer.GetInstallReferrerService.binder());

        app.onCreate(); // the next start reads it
        android.content.SharedPreferences prefs = AdsConfig.getPrefs();
        // Polls up to 50 times, running looper tasks and then sleeping 100 ms, so the read gets
        // about 5 s; it stops as soon as the flag is set.
        for (int i = 0; i < 50 && !prefs.getBoolean("isLoadInstallReferrer", false); i++) {
            idle();
            Thread.sleep(100);
        }
        assertTrue(prefs.getBoolean("isLoadInstallReferrer", false));
        assertTrue(prefs.getBoolean("isReferrerByMeta", false));
        String events = FirebaseAnalytics.getInstance(app).getEvents().toString();
        // The source is logged lower-cased, so utm_source in the event differs in case from the
        // referrer the service returned.
        assertTrue(events, events.contains("InstallReferrer") && events.contains("utm_source=facebook"));
    }

    @Test
    public void noAdLoadsForAPremiumUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A purchase the billing stand-in reports (the test's own call); the VIP status is then read from it.
        com.android.billingclient.api.StandInStore.addPurchase(com.android.billingclient.api.BillingClient.ProductType.INAPP,
                new com.android.billingclient.api.Purchase("{\"productId\":\"vip_lifetime_normal\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", ""));
        billing.factory.BillingFactory.init(app);
        // updateVipStatus is a suspend function, so it runs in a coroutine launched from Java on
        // the main dispatcher, with the lambda receiving the scope and the continuation.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(),
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, cont) -> billing.factory.BillingFactory.vipProductManager().updateVipStatus(cont));
        // Idling the main looper runs the launched coroutine, so the VIP status is updated before
        // the store is emptied.
        idle();
        // With the store emptied, the ad checks below can only see the premium status that
        // updateVipStatus recorded.
        com.android.billingclient.api.StandInStore.reset();
        FrameLayout container = new FrameLayout(activity);
        manager.showBanner(activity, container);
        manager.showInterstitial(activity);
        manager.showAppOpen();
        idle();
        // A premium user gets no banner child, no ready interstitial and no available app-open ad.
        assertEquals(0, container.getChildCount());
        assertFalse(manager.isInterstitialReady(100));
        assertFalse(manager.isAppOpenAvailable(activity));
    }
}
