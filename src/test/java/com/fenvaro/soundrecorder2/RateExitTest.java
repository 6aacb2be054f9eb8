package com.fenvaro.soundrecorder2;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import about.ContactInfoProvider;
import feedback.ContactInfo;
import model.PromotionItem;
import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;
import net.fenvaro.promotionsdk.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The app's Application class is not in the build yet: this one gives the same contact info.
@Config(sdk = 35, application = RateExitTest.App.class)
public class RateExitTest {

    public static class App extends AbstractApplication implements ContactInfoProvider {
        @Override
        public ContactInfo getAboutInfo() {
            return new ContactInfo("tools.audio.sound.voice.recorder", "support@recorder.example");
        }
    }

    @After
    public void tearDown() {
        promotion.GiftCache.promotionItems = null;
    }

    private static View openRate(AppCompatActivity host) {
        App app = (App) host.getApplication();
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
        assertEquals("market://details?id=tools.audio.sound.voice.recorder", store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("APP_RATE", false));
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void updateCheckReportsNoUpdate() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UpdateManager().checkInAppUpdate(host);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(host.getString(R.string.update_none), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneStarOffersFeedbackMail() {
        PromotionItem gift = new PromotionItem();
        gift.link = "market://details?id=com.example.other";
        gift.title = "Other app";
        gift.description = "Another app";
        promotion.GiftCache.promotionItems = Collections.singletonList(gift);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View rate = openRate(host);
        View feedback = rate.findViewById(R.id.feedback_button);
        assertEquals(View.VISIBLE, feedback.getVisibility());

        rate.findViewById(R.id.one_star_image_view).performClick();
        feedback.performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" v1.0"));
        assertArrayEquals(new String[]{"support@recorder.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("APP_RATE", false));

        rate.findViewById(R.id.rate_button_layout).performClick();
        assertEquals(host.getString(R.string.rate_submitted), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("APP_RATE", false));
    }
}
