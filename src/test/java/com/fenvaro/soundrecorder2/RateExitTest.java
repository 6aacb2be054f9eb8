/*
 * Tests the rate prompt, the in-app update check and the exit prompt through their real dialog
 * fragments on SDK 35. Some tests host the rate dialog on a bare AppCompatActivity; others start
 * the app's own screens after the main screen has loaded the served apps from a local promotion
 * server, which each of them starts and stops in a finally block. Results are read from started
 * intents, toasts and the "APP_RATE" default preference. Work posted to the main looper is run by
 * idling it, and work done elsewhere is polled for with short sleeps.
 */
package com.fenvaro.soundrecorder2;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.SettingActivity;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;
import net.fenvaro.promotionsdk.R;
import standin.promotion.PromotionServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RateExitTest {

    /**
     * Shows the rate dialog with the app's rateParams pair, passing second before first, then
     * idles so the fragment is committed; the dialog is taken as the host's first fragment, which
     * assumes the host holds no other.
     */
    private static View openRate(AppCompatActivity host) {
        AbstractApplication app = (AbstractApplication) host.getApplication();
        RateDialog.showRateDialog(host.getSupportFragmentManager(), (String) app.rateParams().second,
                (String) app.rateParams().first);
        ShadowLooper.idleMainLooper();
        Fragment dialog = host.getSupportFragmentManager().getFragments().get(0);
        return dialog.requireView();
    }

    @Test
    public void fiveStarsOpenTheStoreListingAndRecordTheRating() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View rate = openRate(host);
        rate.findViewById(R.id.five_star_image_view).performClick();
        rate.findViewById(R.id.rate_button_layout).performClick();
        ShadowLooper.idleMainLooper();

        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Five stars then rate opens the store listing for the recorder's package id.
        assertEquals("market://details?id=tools.audio.sound.voice.recorder", store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("APP_RATE", false));
        // The dialog has removed itself once the rating is recorded.
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void updateCheckReportsNoUpdate() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UpdateManager().checkInAppUpdate(host);
        // Waits up to 100 rounds of idling and a 20 ms sleep for the check to post its toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(host.getString(R.string.update_none), ShadowToast.getTextOfLatestToast());
    }

    /** From the start: the main screen loads the served apps, then the given screen opens. */
    private static <T extends AppCompatActivity> T afterLoad(Class<T> screen) throws Exception {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        // Waits up to 200 rounds, about 4 s, for the served apps to load; it goes on without
        // failing if they never do.
        for (int i = 0; i < 200 && promotion.GiftCache.promotionItems == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The main screen is returned as is when asked for; any other screen is started fresh on
        // top of it.
        return screen == MainActivity.class ? screen.cast(main) : Screens.start(screen, new Intent());
    }

    @Test
    public void belowFiveStarsOffersAServedAppAndFeedbackMail() throws Exception {
        PromotionServer server = Screens.promotions();
        try {
            SettingActivity settings = afterLoad(SettingActivity.class);
            settings.findViewById(com.fenvaro.soundrecorder2.R.id.setting_tv_rate_for_us).performClick();
            ShadowLooper.idleMainLooper();
            View rate = settings.getSupportFragmentManager()
                    .findFragmentByTag(RateDialog.class.getName() + "_tools.audio.sound.voice.recorder").requireView();
            View feedback = rate.findViewById(R.id.feedback_button);
            // No feedback button shows before a star is chosen.
            assertEquals(View.GONE, feedback.getVisibility());

            rate.findViewById(R.id.one_star_image_view).performClick();
            assertEquals(View.VISIBLE, rate.findViewById(R.id.gift_container_layout).getVisibility());
            // One star shows a served app's title in the gift area along with the feedback button.
            assertEquals("Notes", ((TextView) rate.findViewById(R.id.gift_title_text_view)).getText().toString());
            assertEquals(View.VISIBLE, feedback.getVisibility());
            feedback.performClick();
            // The feedback mail is wrapped in a chooser, whose EXTRA_INTENT carries the sendto
            // intent.
            Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:", mail.getDataString());
            assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" v1.0"));
            assertArrayEquals(new String[]{"support@recorder.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            // Choosing a star alone records no rating.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("APP_RATE", false));

            rate.findViewById(R.id.rate_button_layout).performClick();
            assertEquals(settings.getString(R.string.rate_submitted), ShadowToast.getTextOfLatestToast());
            // Submitting a low rating shows the submitted toast and records the rating without
            // opening the store.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("APP_RATE", false));
        } finally {
            Screens.stopPromotions(server);
        }
    }

    @Test
    public void exitPromptShowsAServedApp() throws Exception {
        PromotionServer server = Screens.promotions();
        try {
            MainActivity main = afterLoad(MainActivity.class);
            main.onBackPressed();
            ShadowLooper.idleMainLooper();
            // back may bring the rate prompt first (at random); closed, the next back brings the exit prompt
            if (main.getSupportFragmentManager().findFragmentByTag("exit_dialog") == null) {
                main.getSupportFragmentManager().findFragmentByTag(RateDialog.class.getName() + "_tools.audio.sound.voice.recorder")
                        .requireView().findViewById(R.id.close_image_view).performClick();
                main.onBackPressed();
                ShadowLooper.idleMainLooper();
            }
            // By now the exit dialog must be showing, with a served app in its gift area.
            View exit = main.getSupportFragmentManager().findFragmentByTag("exit_dialog").requireView();
            assertEquals(View.VISIBLE, exit.findViewById(R.id.layout_gift).getVisibility());
            assertEquals("Notes", ((TextView) exit.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            Screens.stopPromotions(server);
        }
    }
}
