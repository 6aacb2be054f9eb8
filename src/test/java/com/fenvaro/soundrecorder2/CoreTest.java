/*
 * Drives the app's launch under Robolectric. Each test starts LaunchActivity, clicks or focuses
 * it, and advances the main looper's clock. It then reads the started-activity queue to see where
 * the flow went. setUp and tearDown reset static process state, so first-run preferences, ad state
 * and lifecycle state don't carry from one test to the next. laterRunToTheMainScreen writes the
 * two "already seen" preferences, runs the splash and closes the app-open ad it starts. It returns
 * a live MainActivity controller that the gate and background tests build on. The consent tests
 * switch the JVM locale and static fields of UserMessagingPlatform, and restore them in finally
 * blocks.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.fenvaro.soundrecorder2.activity.GuidePageActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.activity.SettingActivity;
import com.fenvaro.soundrecorder2.app.LaunchActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow (issue 3) through the app's own Application, LaunchActivity and GuidePageActivity:
 * terms and consent on the first run, the guide's four pages once, the splash (and the app-open ad) on
 * later runs, the privacy link and page, and the theme set before the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreTest {

    /**
     * The process resets run before Screens.createProviders, so each test starts from the same
     * static state whatever ran before it.
     */
    @Before
    public void setUp() throws Exception {
        AdsTest.newProcess();
        newLibraryProcess();
        Screens.createProviders();
    }

    @After
    public void tearDown() throws Exception {
        // the next test class starts without this test's ads manager (a loaded interstitial) and process lifecycle
        AdsTest.newProcess();
        newLibraryProcess();
    }

    /** androidx.startup and the process lifecycle keep their state in statics: a new process starts them afresh. */
    private static void newLibraryProcess() throws Exception {
        // Clearing the private singleton makes the next AppInitializer.getInstance build a new
        // instance, so startup initializers run again. getDeclaredField throws
        // NoSuchFieldException if the name is absent, which fails setUp.
        java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        // Each pair is a private field name of ProcessLifecycleOwner and its value in a new
        // process: no started or resumed activities, pause and stop already sent, and a fresh
        // registry. A new LifecycleRegistry starts at INITIALIZED, so the lifecycle reaches
        // STARTED and RESUMED again as screens start.
        Object[][] fresh = {{"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true},
                {"registry", new androidx.lifecycle.LifecycleRegistry(owner)}};
        for (Object[] field : fresh) {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(owner, field[1]);
        }
    }

    /**
     * Resolves a view id from its resource entry name at runtime. getIdentifier returns 0 when no
     * id of that name exists.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Goes through the started activities, newest first, to the first of the given class (null when none). */
    private static Intent started(Activity activity, Class<?> type) {
        Intent next;
        // Each call removes an intent from the shadow's queue, so intents passed over here are
        // gone for later reads.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents without a component are skipped rather than dereferenced.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            // a later run never shows the guide
            assertNotEquals(GuidePageActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
        // Reached once the queue is empty with no match.
        return null;
    }

    @Test
    public void firstRunStartThenTheGuideFourPagesThenTheMainScreen() throws Exception {
        LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(launch);
        launch.findViewById(id(launch, "start_button")).performClick();
        // The click records that the terms screen must not show again. The default of true makes a
        // missing key fail the assertion.
        assertFalse(launch.getSharedPreferences("music_share_date", 0).getBoolean("is_splash_show_again", true));
        // Ten seconds of main-looper time let work posted by the click run, consent included,
        // before the started queue is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent guide = started(launch, GuidePageActivity.class);
        assertNotNull(guide);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launch).getBoolean("is_show_guide_page", true));

        GuidePageActivity page = Screens.start(GuidePageActivity.class, guide);
        TextView next = page.nextButton;
        String[] titles = new String[4];
        // Page indexes 0 to 3 are checked before each click. The fourth click is expected to leave
        // the guide for the main screen.
        for (int i = 0; i < 4; i++) {
            assertEquals(i, page.viewPager.getCurrentItem());
            titles[i] = page.titleText.getText().toString();
            Screens.shot(page);
            next.performClick();
            ShadowLooper.idleMainLooper();
        }
        // Four distinct titles show that each click moved to a different page.
        assertEquals(4, java.util.Arrays.stream(titles).distinct().count());
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exact equality, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePrivacyPageWithItsUrl() throws Exception {
        LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
        TextView terms = launch.findViewById(id(launch, "term_of_service_content_text_view"));
        // The first ClickableSpan of the terms text is taken as the privacy link. Calling onClick
        // directly skips touch hit-testing.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        Intent privacy = shadowOf(launch).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://privacy.example/policy", privacy.getStringExtra("privacy_url"));

        // The page is started from the captured intent, so it reads the same extra that was just
        // checked.
        PrivacyActivity page = Screens.start(PrivacyActivity.class, privacy);
        Screens.shot(page);
        assertEquals("https://privacy.example/policy", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void laterRunSplashGoesToTheMainScreenWithoutTheGuideUnderTheAppOpenAd() throws Exception {
        // commit writes synchronously, so LaunchActivity reads both values when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0).edit()
                .putBoolean("is_splash_show_again", false).commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_show_guide_page", false).commit();
        LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(launch);
        // The test delivers window focus itself; the splash flow is expected to go on from this
        // event.
        launch.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // newest first: the app-open ad over the main screen
        assertEquals(com.google.android.gms.ads.AdActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // The ad intent was taken above, so started finds the main-screen intent beneath it and
        // fails if the guide shows up on the way.
        assertNotNull(started(launch, MainActivity.class));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void themeTwoIsLightAndThreeIsDark() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("theme", 2).commit();
        // Only create runs, so the assertion shows the night mode is set while the first screen is
        // created.
        Robolectric.buildActivity(LaunchActivity.class).create();
        // Stored theme 2 maps to MODE_NIGHT_NO; 3 (below) maps to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().putInt("theme", 3).commit();
        Robolectric.buildActivity(LaunchActivity.class).create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** A later run from the splash: the app-open ad over the main screen is closed; the main screen. */
    private static ActivityController<MainActivity> laterRunToTheMainScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0).edit()
                .putBoolean("is_splash_show_again", false).commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_show_guide_page", false).commit();
        // setup runs create, start, post-create, resume and visible.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, new Intent()).setup();
        launch.get().onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The newest intent is the app-open ad. It is taken first so that started then reaches the
        // main screen's intent.
        Intent ad = shadowOf(launch.get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                started(launch.get(), MainActivity.class)).setup();
        // The splash is destroyed before the ad closes, so MainActivity is the only resumed screen
        // when the ad goes away.
        launch.pause().stop().destroy();
        close(ad);
        Screens.resetTapGuard();
        return main;
    }

    /** The full-screen ad of the intent shows, and the user closes it. */
    private static void close(Intent ad) {
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, ad).setup();
        shown.get().finish();
        shown.pause().stop().destroy();
        // Idling after destroy runs callbacks posted during the ad's teardown before the caller
        // checks what started next.
        ShadowLooper.idleMainLooper();
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing else was started; tests use this to prove that a click started
        // nothing more.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsOpensWhenTheInterstitialClosesAndAGateInTheFrequencyWindowOpensAtOnce() throws Exception {
        MainActivity main = laterRunToTheMainScreen().get();
        // Each pass first starts only the ad: next(main) returns null once the ad intent is taken.
        // SettingActivity appears only after the ad is closed.
        for (int gate = 0; gate < 2; gate++) {
            // gates 1 and 2 show the interstitial (reloaded a second after it closes), the screen once it closes
            main.menuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_setting));
            Intent ad = shadowOf(main).getNextStartedActivity();
            assertNull(next(main));
            close(ad);
            assertEquals(SettingActivity.class.getName(), next(main));
            // One second covers the reload delay, so the second gate finds a loaded interstitial
            // again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The third gate opens the recycle bin with no ad. The trailing null check proves nothing
        // else was started.
        main.menuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_recycle_bin));
        assertEquals(RecycleBinActivity.class.getName(), next(main));
        assertNull(next(main));
    }

    @Test
    public void noInterstitialAtTheGateForAPremiumUser() throws Exception {
        // The billing store holds a vip_lifetime_normal purchase before the app starts, so the
        // premium check runs with it present.
        StandInStore.addPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"vip_lifetime_normal\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", ""));
        try {
            MainActivity main = laterRunToTheMainScreen().get();
            main.menuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_setting));
            assertEquals(SettingActivity.class.getName(), next(main));
            assertNull(next(main));
        } finally {
            // Reset in finally, so a failed assertion doesn't leave later tests as a premium user.
            StandInStore.reset();
        }
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackFromTheBackground() throws Exception {
        ActivityController<MainActivity> main = laterRunToTheMainScreen();
        // the app goes to the background (the process lifecycle stops 700 ms after the last screen) and comes back
        main.pause().stop();
        // One second is past the 700 ms delay, so the process lifecycle has reached stopped before
        // the app returns; going to the background starts nothing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(next(main.get()));
        main.restart().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Coming back to the foreground starts the app-open ad.
        assertEquals(AdActivity.class.getName(), next(main.get()));
    }

    @Test
    public void firstRunUserWhoRefusesConsentReachesTheGuide() throws Exception {
        // Locale.setDefault is JVM-wide, so the old default is saved here and restored in finally.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        UserMessagingPlatform.formConsents = false;
        // The counter is read first, so the assertion counts only the form shown in this test.
        int forms = UserMessagingPlatform.formsShown;
        try {
            LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
            launch.findViewById(id(launch, "start_button")).performClick();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Exactly one form was shown, and the flow still reaches the guide after the refusal.
            assertEquals(forms + 1, UserMessagingPlatform.formsShown);
            assertNotNull(started(launch, GuidePageActivity.class));
        } finally {
            Locale.setDefault(locale);
            UserMessagingPlatform.formConsents = true;
        }
    }

    @Test
    public void firstRunUserWhoseConsentFormFailsToLoadReachesTheGuide() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // The form load reports a FormError (code 2). The flow is expected to go on to the guide
        // regardless; the error is cleared in finally.
        UserMessagingPlatform.formError = new FormError(2, "no connection");
        try {
            LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
            launch.findViewById(id(launch, "start_button")).performClick();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertNotNull(started(launch, GuidePageActivity.class));
        } finally {
            Locale.setDefault(locale);
            UserMessagingPlatform.formError = null;
        }
    }
}
