/*
 * Runs DriveRepositoryImpl.launchSignIn through a real activity-result launcher and answers the
 * launched sign-in intent with RESULT_CANCELED. It then checks that the callback got a single
 * false value and that the repository holds no account.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.drive.DriveConfig;
import app.drive.DriveRepositoryImpl;
import callback.ActivityResultHolder;
import standin.signin.SignInHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Drive code's sign-in when the person backs out of the account picker. A completed sign-in,
 * the Drive calls and the backup and restore runs are in BackupEngineTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowGoogleAuthUtil.class)
public class BackupTest {

    @Test
    public void cancelledSignInReportsFalseAndKeepsNoAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // Signing out first makes sure no account from an earlier test is present when the
        // repository starts.
        SignInHost.signOut(app);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ActivityResultHolder holder = new ActivityResultHolder();
        holder.launcher = activity.getActivityResultRegistry().register("sign-in",
                new ActivityResultContracts.StartActivityForResult(), result -> holder.callback.invoke(result));
        DriveConfig config = new DriveConfig(10);
        config.scope = "https://www.googleapis.com/auth/drive.file";
        config.applicationName = "VoiceRecorderBackup";
        DriveRepositoryImpl repository = new DriveRepositoryImpl(config);
        List<Object> results = new ArrayList<>();
        // The callback returns Unit because it is called as a Kotlin function type; each value
        // passed to it is collected.
        repository.launchSignIn(app, holder, value -> {
            results.add(value);
            return kotlin.Unit.INSTANCE;
        });

        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(SignInHost.isSignInIntent(launched));
        // Idling the main looper after the cancelled result lets the callback run before the
        // asserts.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();

        // Exactly one callback call, with false; a second call or a true value fails this.
        assertEquals(List.of(false), results);
        assertNull(repository.account);
    }
}
