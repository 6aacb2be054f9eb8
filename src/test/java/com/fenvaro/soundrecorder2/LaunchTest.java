package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow. The app's Application and LaunchActivity are not in the build yet
 * (app.common.AppUtils, MainActivity), so this runs on the SDK's application base.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, application = core.BannerListenerAdapter.class)
public class LaunchTest {

    /** Stands in for LaunchActivity (not in the build yet): main screen and privacy link only. */
    public static class Launch extends AbstractLaunchActivity {
        boolean privacyOpened;

        @Override
        public Class getMainActivityClass() {
            return Activity.class;
        }

        @Override
        public void onLaunchFinished() {
            privacyOpened = true;
        }
    }

    @org.junit.Before
    public void setUp() {
        AdsTest.newProcess();
    }

    @Test
    public void firstRunTermsThenStartGoesOnToTheMainScreen() throws Exception {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        ShadowLooper.idleMainLooper();
        Screens.shot(launch);
        assertEquals(View.VISIBLE, launch.containerLayout.getVisibility());
        TextView terms = launch.termOfServiceTextView;
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        assertTrue(launch.privacyOpened);

        launch.startButton.performClick();
        assertFalse(launch.getSharedPreferences("music_share_date", 0).getBoolean("is_splash_show_again", true));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void laterRunSplashShowsTheAppOpenAdOverTheMainScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0).edit()
                .putBoolean("is_splash_show_again", false).commit();
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        Screens.shot(launch);
        launch.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // newest first: the app-open ad over the main screen
        assertEquals(com.google.android.gms.ads.AdActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void privacyPageShowsTheUrlItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("privacy_url", "https://privacy.example/policy");
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        Screens.shot(page);
        assertEquals("https://privacy.example/policy", shadowOf(page.webView).getLastLoadedUrl());
    }
}
