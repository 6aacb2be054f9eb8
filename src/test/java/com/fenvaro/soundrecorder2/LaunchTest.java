package com.fenvaro.soundrecorder2;

import android.content.Intent;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow. The app's Application and LaunchActivity are not in the build yet
 * (app.common.AppUtils, MainActivity), so this runs on the SDK's application base.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, application = core.BannerListenerAdapter.class)
public class LaunchTest {

    @Test
    public void privacyPageShowsTheUrlItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("privacy_url", "https://privacy.example/policy");
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        Screens.shot(page);
        assertEquals("https://privacy.example/policy", shadowOf(page.webView).getLastLoadedUrl());
    }
}
