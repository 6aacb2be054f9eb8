package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.soundrecorder2.activity.GuidePageActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.app.LaunchActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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

    @Before
    public void setUp() {
        AdsTest.newProcess();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Goes through the started activities, newest first, to the first of the given class (null when none). */
    private static Intent started(Activity activity, Class<?> type) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            // a later run never shows the guide
            assertNotEquals(GuidePageActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
        return null;
    }

    @Test
    public void firstRunStartThenTheGuideFourPagesThenTheMainScreen() throws Exception {
        LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(launch);
        launch.findViewById(id(launch, "start_button")).performClick();
        assertFalse(launch.getSharedPreferences("music_share_date", 0).getBoolean("is_splash_show_again", true));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent guide = started(launch, GuidePageActivity.class);
        assertNotNull(guide);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launch).getBoolean("is_show_guide_page", true));

        GuidePageActivity page = Screens.start(GuidePageActivity.class, guide);
        TextView next = page.nextButton;
        String[] titles = new String[4];
        for (int i = 0; i < 4; i++) {
            assertEquals(i, page.viewPager.getCurrentItem());
            titles[i] = page.titleText.getText().toString();
            Screens.shot(page);
            next.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, java.util.Arrays.stream(titles).distinct().count());
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePrivacyPageWithItsUrl() throws Exception {
        LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
        TextView terms = launch.findViewById(id(launch, "term_of_service_content_text_view"));
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        Intent privacy = shadowOf(launch).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://privacy.example/policy", privacy.getStringExtra("privacy_url"));

        PrivacyActivity page = Screens.start(PrivacyActivity.class, privacy);
        Screens.shot(page);
        assertEquals("https://privacy.example/policy", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void laterRunSplashGoesToTheMainScreenWithoutTheGuideUnderTheAppOpenAd() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0).edit()
                .putBoolean("is_splash_show_again", false).commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_show_guide_page", false).commit();
        LaunchActivity launch = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(launch);
        launch.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // newest first: the app-open ad over the main screen
        assertEquals(com.google.android.gms.ads.AdActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(started(launch, MainActivity.class));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void themeTwoIsLightAndThreeIsDark() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("theme", 2).commit();
        Robolectric.buildActivity(LaunchActivity.class).create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().putInt("theme", 3).commit();
        Robolectric.buildActivity(LaunchActivity.class).create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
