/*
 * Robolectric tests that drive SettingActivity and the screens it opens by clicking real views.
 * They then check stored preferences, row summaries, started intents, dialogs and toasts. Most
 * tests start a screen through Screens, click a row, work the dialog returned by open, and assert
 * on the default SharedPreferences. Asynchronous results are polled with await, and started
 * screens are read from the shadow activity's queue of started intents. The exit prompt and VIP
 * page tests run the same library classes outside the settings screen.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInStore;
import com.fenvaro.soundrecorder2.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import billing.factory.BillingFactory;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity2;
import gift.RateCallback;
import standin.promotion.PromotionServer;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialogHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings rows and links (issue 9; the rows' tests are BinSettingsTest's settings part), the
 * exit prompt and gift grid (issue 14), and the landscape VIP page (issue 12), through the app's
 * own classes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Before
    public void setUp() {
        // The default night mode is a static, process-wide setting that
        // darkThemeIsWrittenAndApplied switches to MODE_NIGHT_YES. Resetting it here makes every
        // test start in the light theme whatever the run order.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // StandInStore is reached through static calls, so its state outlives a single test.
        // Clearing it before and after each test keeps recorded flows and purchases from one test
        // out of the next.
        StandInStore.reset();
    }

    @After
    public void tearDown() {
        StandInStore.reset();
    }

    /**
     * Checks done up to 200 times, idling the main looper and sleeping 25 ms between checks, so a
     * background result has at most 200 × 25 = 5000 ms of sleep to arrive. The last idle runs any
     * work posted after the final check before the assert. A condition that is still false fails
     * the test with "timed out" instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static SharedPreferences prefs(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /** Clicks a settings row and returns the dialog it opened. */
    private static Dialog open(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        // The work posted by the click runs here, so the dialog is shown before getLatestDialog
        // reads it. Without the idle, an earlier dialog or null could be returned.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void qualityWritesQualityAndItsSamplingRate() throws IOException {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        Screens.shot(activity);
        // Choosing high quality and confirming must also write the matching sampling rate. Both
        // row summaries must refresh without restarting the screen.
        Dialog dialog = open(activity, R.id.setting_ll_quality);
        dialog.findViewById(R.id.rb_high).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        // High quality is stored as the int 2 and brings a 96 kHz sampling rate with it.
        assertEquals(2, prefs(activity).getInt("record_quality", -1));
        assertEquals("96 kHz", prefs(activity).getString("sampling_rate", null));
        assertEquals(activity.getString(R.string.recording_quality_high),
                ((TextView) activity.findViewById(R.id.setting_tv_quality_des)).getText().toString());
        assertEquals("96 kHz", ((TextView) activity.findViewById(R.id.setting_tv_sampling_rate_des)).getText().toString());
    }

    @Test
    public void samplingRateWritesRateAndItsQuality() {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        Dialog dialog = open(activity, R.id.setting_ll_sampling_rate);
        // This is the reverse link: picking 32 kHz stores quality 0, whose summary is the
        // low-quality string.
        dialog.findViewById(R.id.rb_32khz).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("32 kHz", prefs(activity).getString("sampling_rate", null));
        assertEquals(0, prefs(activity).getInt("record_quality", -1));
        assertEquals(activity.getString(R.string.recording_quality_low),
                ((TextView) activity.findViewById(R.id.setting_tv_quality_des)).getText().toString());
    }

    @Test
    public void formatWritesRecordFormat() {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        Dialog dialog = open(activity, R.id.setting_ll_format);
        dialog.findViewById(R.id.rb_mp3).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("mp3", prefs(activity).getString("record_format", null));
        assertEquals("mp3", ((TextView) activity.findViewById(R.id.setting_tv_format_des)).getText().toString());
    }

    @Test
    public void prefixWritesFilenamePrefixAndEmptyCannotBeSaved() {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        Dialog dialog = open(activity, R.id.setting_ll_filename_prefix);
        EditText name = dialog.findViewById(R.id.et_name);
        // A blank name leaves Save disabled, so whitespace alone can never be stored.
        name.setText("  ");
        assertFalse(dialog.findViewById(R.id.tv_save).isEnabled());
        // Surrounding spaces are trimmed before saving: " Talk " is stored and shown as "Talk".
        name.setText(" Talk ");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("Talk", prefs(activity).getString("filename_prefix", null));
        assertEquals("Talk", ((TextView) activity.findViewById(R.id.setting_tv_filename_prefix_des)).getText().toString());
    }

    @Test
    public void channelsWritesAudioTrack() {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        Dialog dialog = open(activity, R.id.setting_ll_audio_track);
        // Stereo is stored as the int 2 in audio_track, and the row summary shows the stereo
        // string.
        dialog.findViewById(R.id.rb_stereo).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(2, prefs(activity).getInt("audio_track", -1));
        assertEquals(activity.getString(R.string.stereo),
                ((TextView) activity.findViewById(R.id.setting_tv_audio_track_des)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.LooperMode(org.robolectric.annotation.LooperMode.Mode.LEGACY)
    public void darkThemeIsWrittenAndApplied() throws IOException {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        Dialog dialog = open(activity, R.id.setting_ll_theme);
        dialog.findViewById(R.id.mode_ll_dark).performClick();
        dialog.findViewById(R.id.dialog_theme_mode_tv_ok).performClick();
        // Runs any work the OK click posted before the preference and the night mode are checked.
        ShadowLooper.idleMainLooper();
        // Dark is stored as 3 and sets MODE_NIGHT_YES globally. A newly started screen reads 3
        // back into resolvedThemeMode, so the choice survives a new activity.
        assertEquals(3, prefs(activity).getInt("theme", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SettingActivity again = Screens.start(SettingActivity.class, new Intent());
        assertEquals(3, again.resolvedThemeMode);
        Screens.shot(again);
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        activity.findViewById(R.id.setting_tv_privacy).performClick();
        // The link starts the policy screen by class name and passes the page address in the
        // privacy_url extra; only the presence of that extra is checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("net.fenvaro.android.xmlparser.PrivacyActivity", next.getComponent().getClassName());
        assertTrue(next.hasExtra("privacy_url"));
    }

    /**
     * Clicks a view and returns the class name of the screen it started, or null when nothing was
     * started, so a dead link fails assertEquals instead of throwing. getNextStartedActivity
     * removes the intent it returns, so each call sees only the intent from its own click.
     */
    private static String clickAndNext(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        SettingActivity activity = Screens.start(SettingActivity.class, new Intent());
        assertEquals(FeedbackActivity.class.getName(), clickAndNext(activity, R.id.setting_tv_feedback));
        assertEquals(GiftWithGameActivity.class.getName(), clickAndNext(activity, R.id.setting_ll_top_free));
        assertEquals("com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity",
                clickAndNext(activity, R.id.setting_tv_cloud_backup));

        // Rating opens no screen. It adds a RateDialog fragment, which is expected as the first
        // fragment of the support fragment manager.
        activity.findViewById(R.id.setting_tv_rate_for_us).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RateDialog);

        // The update check answers asynchronously, so await waits for its toast, which here is the
        // no-update string.
        activity.findViewById(R.id.setting_tv_check_update).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(net.fenvaro.promotionsdk.R.string.update_none), ShadowToast.getTextOfLatestToast());
    }

    /** The action bar's Send button of the feedback screen. */
    private static View sendButton(Activity feedback) {
        // Idles first so the action bar reflects the latest typed text before the lookup; the
        // enabled state of Send follows that text.
        ShadowLooper.idleMainLooper();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The Send action is found by its label in the whole decor view. The assertion requires
        // exactly one match, so a duplicate label cannot select the wrong view.
        feedback.getWindow().getDecorView().findViewsWithText(found,
                feedback.getString(net.fenvaro.promotionsdk.R.string.feedback_send), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void feedbackIsMailedFromTheActionBarAndLeavingWithTextAsks() throws IOException {
        SettingActivity settings = Screens.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.setting_tv_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) Screens.follow(settings, 100);
        // With no text typed, the Send action is disabled.
        assertFalse(sendButton(feedback).isEnabled());
        EditText content = feedback.findViewById(net.fenvaro.promotionsdk.R.id.feedback_et_content);
        content.setText("The timer stops");
        sendButton(feedback).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does. The mail
        // goes to the support address with the typed text as its body, and the screen finishes
        // after sending.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"support@recorder.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("The timer stops", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());

        // back with text typed asks; not now closes the screen unsent
        FeedbackActivity again = Screens.start(FeedbackActivity.class, new Intent());
        ((EditText) again.findViewById(net.fenvaro.promotionsdk.R.id.feedback_et_content)).setText("Marks vanish");
        // With text typed, back does not finish the screen but shows a dialog whose positive
        // button is the send-feedback label. Its negative button finishes the screen without
        // starting any activity.
        again.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isFinishing());
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(again.getString(com.fenvaro.string4promotion.R.string.fenvaro_send_feedback),
                ask.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void exitPromptRatesFiveStarsAndLeaves() {
        // A bare AppCompatActivity hosts the prompt, so only RateDialogHelper and RateCallback are
        // exercised.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateDialogHelper.showExitDialog(host, host.getPackageName(), new RateCallback(host, 1));
        ShadowLooper.idleMainLooper();
        // The prompt is looked up by RateDialogHelper.TAG in the host's fragment manager.
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(RateDialogHelper.TAG);
        View view = dialog.requireView();
        view.findViewById(net.fenvaro.promotionsdk.R.id.iv_5_star).performClick();
        view.findViewById(net.fenvaro.promotionsdk.R.id.btn_rate).performClick();
        ShadowLooper.idleMainLooper();

        // Five stars followed by Rate opens the store page for the listed package and records
        // APP_RATE as true in the default preferences.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=tools.audio.sound.voice.recorder", store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("APP_RATE", false));
        // No gift to show: the prompt and the screen close.
        assertTrue(host.isFinishing());
    }

    @Test
    public void exitPromptExitFinishesTheScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateDialogHelper.showExitDialog(host, host.getPackageName(), new RateCallback(host, 0));
        ShadowLooper.idleMainLooper();
        View view = host.getSupportFragmentManager().findFragmentByTag(RateDialogHelper.TAG).requireView();
        // Exit finishes the host without recording a rating, so APP_RATE stays false.
        view.findViewById(net.fenvaro.promotionsdk.R.id.btn_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("APP_RATE", false));
    }

    @Test
    public void giftGridShowsTheServedAppsAndOpensTheStoreOrTheApp() throws Exception {
        // The promotion server is stopped in the finally block, so it is stopped even when an
        // assertion fails.
        PromotionServer server = Screens.promotions();
        try {
            SettingActivity settings = Screens.start(SettingActivity.class, new Intent());
            settings.findViewById(R.id.setting_ll_top_free).performClick();
            Activity grid = Screens.follow(settings, 0);
            RecyclerView list = grid.findViewById(net.fenvaro.promotionsdk.R.id.rv_gift_game);
            // The grid fills from the server asynchronously, and two rows are expected.
            await(() -> list.getChildCount() == 2);
            Screens.shot(grid);
            list.getChildAt(0).performClick();
            // The first app has no installed activity, so its row opens its store page.
            assertTrue(shadowOf(grid).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.notes"));
            ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Main");
            // Registering a launcher activity for the second package makes that app resolvable as
            // installed. Its row then starts that activity directly instead of opening the store.
            shadowOf(grid.getPackageManager()).addActivityIfNotPresent(clock);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(grid.getPackageManager()).addIntentFilterForActivity(clock, launcher);
            list.getChildAt(1).performClick();
            assertEquals(clock, shadowOf(grid).getNextStartedActivity().getComponent());
        } finally {
            Screens.stopPromotions(server);
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeVipPageShowsOffersAndBuyStaysUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuxunVipBillingActivity2.class);
        Activity page = Screens.start(KuxunVipBillingActivity2.class, intent);
        // The land qualifier makes the configuration landscape. This is asserted first, so the
        // rest of the test runs against the landscape layout of the second VIP activity.
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, page.getResources().getConfiguration().orientation);
        LinearLayout list = page.findViewById(fenvaro.iab.lib.vip.R.id._kuxun_iab_div_offer_list);
        assertNotNull(list);
        await(() -> list.getChildCount() > 0);
        Screens.shot(page);
        // Choosing the first offer and buying starts a billing flow. Afterwards the page stays
        // open and nothing counts as purchased.
        list.getChildAt(0).performClick();
        page.findViewById(fenvaro.iab.lib.vip.R.id._kuxun_iab_btn_purchase).performClick();
        await(() -> !StandInStore.launchedFlows().isEmpty());
        assertFalse(page.isFinishing());
        assertFalse(BillingFactory.getInstance().isPurchased());
    }
}
