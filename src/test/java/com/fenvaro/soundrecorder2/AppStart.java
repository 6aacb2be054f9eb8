package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvaro.soundrecorder2.app.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): runs it from LaunchActivity through Application.onCreate, first the
 * first-run screen (start tapped), then a later run that goes on from the splash; every screen shown is written to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        Activity first = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(first);
        // the first run's terms: a new user taps start
        View start = first.findViewById(first.getResources().getIdentifier("start_button", "id", first.getPackageName()));
        if (start != null) {
            start.performClick();
        }
        Screens.follow(first, 10_000);

        Activity later = Screens.start(LaunchActivity.class, new Intent());
        Screens.shot(later);
        Screens.follow(later, 10_000);
    }
}
