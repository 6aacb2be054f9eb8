package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvaro.soundrecorder2.activity.GuidePageActivity;
import com.fenvaro.soundrecorder2.app.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start (README): runs it from LaunchActivity through Application.onCreate, first the
 * first-run screen (start tapped) and the guide's pages (next tapped), then a later run that goes on from
 * the splash; every screen shown is written to target/screens/. The replacement promotion server serves
 * three promoted apps (this one among them) throughout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        standin.promotion.PromotionServer promotions = Screens.promotions();
        Screens.createProviders();
        Activity first = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(first);
        // the first run's terms: a new user taps start
        View start = first.findViewById(first.getResources().getIdentifier("start_button", "id", first.getPackageName()));
        if (start != null) {
            start.performClick();
        }
        Activity guide = Screens.follow(first, 10_000);
        // the guide's four pages: the user taps next on each, the last opens the main screen
        if (guide instanceof GuidePageActivity) {
            for (int page = 0; page < 4; page++) {
                ((GuidePageActivity) guide).nextButton.performClick();
                ShadowLooper.idleMainLooper();
                if (page < 3) {
                    Screens.shot(guide);
                }
            }
            Screens.follow(guide, 1_000);
        }

        Activity later = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(later);
        Screens.follow(later, 10_000);
        Screens.stopPromotions(promotions);
    }
}
