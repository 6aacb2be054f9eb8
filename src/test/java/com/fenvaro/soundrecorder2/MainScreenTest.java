/*
 * Drives the real MainActivity under Robolectric through its user-facing jobs: listing, search,
 * sort, batch selection, share, delete, rename, details, ringtone, opening the player and cutter,
 * the exit prompt and promotions. Before each test, setUp points public storage at an ancestor of
 * the recordings folder and empties that folder. Each test then writes recordings with fixed
 * sizes, ages and durations, opens the screen and waits until the adapter holds the expected
 * number of rows. Helpers lay out the window so rows are bound, and step the main looper's clock
 * past the fast-tap guard between taps. Loads run in the background, so results are polled rather
 * than read at once.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;

import ads.promotion.PromotionAdsManager;
import app.promotion.PromotionHelper;
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import standin.promotion.PromotionServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs, through the real MainActivity. Parked in src/test/pending until
 * MainActivity compiles (it waits on the recycle bin, player, cutter, backup, rate/gift and consent
 * classes); then it moves to src/test/java.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * The folder the screen lists; emptied before every test so row counts match only the files
     * that test writes.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The folder the screen lists: AudioRecorder.recorderPath, read once per class loader (the first
        // test's storage), so each test gets that storage back, and starts with the folder empty.
        dir = new File(audio.recorder.AudioRecorder.recorderPath);
        // Climbs exactly four folders up from the recordings folder to the storage root, so
        // recorderPath must sit four levels below it for the screen to list this folder.
        ShadowEnvironment.setExternalStoragePublicDirectory(dir.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        dir.mkdirs();
        // Removes files left by an earlier test; only direct children are deleted.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        Screens.resetTapGuard();
    }

    /** A recording of the given size, age (minutes before now) and duration (ms). */
    private File recording(String name, int size, int minutesAgo, long durationMs) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Ages are taken from one fixed base time, not the clock, so dates and newest-first order
        // are repeatable: beta at 10 minutes is stamped base minus 600,000 ms, the value the date
        // assertion formats.
        file.setLastModified(1_700_000_000_000L - minutesAgo * 60_000L);
        // Registers the duration with the shadow retriever under the file's absolute path, so the
        // screen reads durationMs for this file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    /**
     * Polls up to 300 times, sleeping 10 ms and then running the main looper's queue, so
     * background loads and their UI updates both complete; about 3 seconds before the final assert
     * fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns only once the adapter holds the given row count, so a test never reads a half-loaded
     * list.
     */
    private static MainActivity open(int rows) throws Exception {
        MainActivity activity = Screens.start(MainActivity.class, new Intent());
        waitFor(() -> activity.adapter.getItemCount() == rows);
        Screens.shot(activity);
        return activity;
    }

    private static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            names.add(activity.adapter.getFileInfo(i).fileName);
        }
        return names;
    }

    /**
     * Measures and lays out the window at 1080x1920; without a layout pass the RecyclerView binds
     * no view holders and the lookup by position finds none.
     */
    private static View row(MainActivity activity, int position) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * alpha is 300,000 bytes, 30 minutes old and 65 s long; beta is 2,500,000 bytes, 10 minutes
     * old and 5 s long; gamma is 800,000 bytes, 20 minutes old and 125 s long. Every sort key
     * therefore orders the three differently from the others.
     */
    private void threeRecordings() throws IOException {
        recording("alpha.mp3", 300_000, 30, 65_000);
        recording("beta.amr", 2_500_000, 10, 5_000);
        recording("gamma.mp3", 800_000, 20, 125_000);
    }

    @Test
    public void listsRecordingsWithNameDurationDateAndSize() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        // default order: newest first
        assertEquals(Arrays.asList("beta.amr", "gamma.mp3", "alpha.mp3"), names(activity));
        // Position 0 is beta, the newest at 10 minutes old.
        View beta = row(activity, 0);
        assertEquals("beta.amr", text(beta, R.id.file_name));
        // 5,000 ms shows as "00:05"; gamma's 125,000 ms below is 2 minutes 5 seconds, "02:05".
        assertEquals("00:05", text(beta, R.id.file_time_length));
        assertEquals("2MB", text(beta, R.id.file_size));
        // The expected date is formatted with the default zone and the same pattern, so the check
        // holds in any time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(new java.util.Date(1_700_000_000_000L - 600_000L)),
                text(beta, R.id.modified_time));
        assertEquals("02:05", text(row(activity, 1), R.id.file_time_length));
        assertEquals("300KB", text(row(activity, 2), R.id.file_size));
        assertEquals(activity.getString(R.string.recording_num, 3), activity.recordingNumText.getText().toString());
    }

    @Test
    public void searchKeepsMatchingRowsAndClearBringsAllBack() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        ((EditText) activity.findViewById(R.id.et_search)).setText("MM");
        // "MM" differs in case from "gamma", so only a case-insensitive match keeps that one row
        // while alpha and beta drop out.
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(Arrays.asList("gamma.mp3"), names(activity));
        assertTrue(text(row(activity, 0), R.id.file_name).contains("mm"));
        // Clearing the search must bring back all three rows, not just undo the last filter.
        activity.findViewById(R.id.iv_clear_search).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 3);
    }

    /** A person's taps come further apart than the app's fast-click guard (500 ms). */
    private static void pause() {
        // Moves the main looper's clock 600 ms forward rather than sleeping, so the next tap lands
        // past the 500 ms guard at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Opens the sort dialog through the toolbar's menu listener, then clicks a key's radio button
     * and then a direction, in that order.
     */
    private static void sort(MainActivity activity, int radio, int direction) {
        pause();
        activity.menuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_sort_by));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(direction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSortKeyOrdersBothWays() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        // By duration ascending: beta 5 s, alpha 65 s, gamma 125 s.
        sort(activity, R.id.dialog_rb_duration, R.id.dialog_tv_ascending);
        assertEquals(Arrays.asList("beta.amr", "alpha.mp3", "gamma.mp3"), names(activity));
        sort(activity, R.id.dialog_rb_duration, R.id.dialog_tv_descending);
        assertEquals(Arrays.asList("gamma.mp3", "alpha.mp3", "beta.amr"), names(activity));
        // By size ascending: alpha 300,000, gamma 800,000, beta 2,500,000 bytes.
        sort(activity, R.id.dialog_rb_size, R.id.dialog_tv_ascending);
        assertEquals(Arrays.asList("alpha.mp3", "gamma.mp3", "beta.amr"), names(activity));
        sort(activity, R.id.dialog_rb_size, R.id.dialog_tv_descending);
        assertEquals(Arrays.asList("beta.amr", "gamma.mp3", "alpha.mp3"), names(activity));
        // By date ascending, oldest first: alpha 30, gamma 20, beta 10 minutes ago.
        sort(activity, R.id.dialog_rb_date, R.id.dialog_tv_ascending);
        assertEquals(Arrays.asList("alpha.mp3", "gamma.mp3", "beta.amr"), names(activity));
        sort(activity, R.id.dialog_rb_date, R.id.dialog_tv_descending);
        assertEquals(Arrays.asList("beta.amr", "gamma.mp3", "alpha.mp3"), names(activity));
        // The last choice, date descending, is saved. The default of true passed for is_ascending
        // means a key that was never written would fail this check.
        assertEquals("date", PreferenceManager.getDefaultSharedPreferences(activity).getString("sort_mode", null));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ascending", true));
    }

    @Test
    public void emptyFolderShowsTheNoRecordingLayout() throws Exception {
        // No recordings are written, so the screen must settle on zero rows.
        MainActivity activity = open(0);
        waitFor(() -> activity.noRecordingLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.hasFileLayout.getVisibility());
    }

    @Test
    public void refreshBroadcastAddsTheNewFile() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        // The file is written before the broadcast, so the reload it triggers can find it; 202 is
        // passed as it stands.
        recording("delta.mp3", 1000, 1, 1000);
        activity.sendBroadcast(new Intent("com.android.soundrecorder.broadcast_two").putExtra("refresh_data", 202));
        waitFor(() -> activity.adapter.getItemCount() == 4);
    }

    /**
     * Enters batch mode, then ticks each given row's checkbox; with no positions it only enters
     * batch mode.
     */
    private static void select(MainActivity activity, int... positions) {
        activity.findViewById(R.id.iv_enter_batch).performClick();
        for (int position : positions) {
            row(activity, position).findViewById(R.id.file_checkbox).performClick();
        }
    }

    /**
     * Pauses first so the menu tap is not dropped by the fast-tap guard; a second call toggles
     * every tick back off, as the batch-mode test shows.
     */
    private static void selectAll(MainActivity activity) {
        pause();
        activity.menuItemClickListener.onMenuItemClick(new RoboMenuItem(R.id.main_menu_select_all));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batchModeSelectsAllThenNoneAndBackLeavesIt() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        activity.findViewById(R.id.iv_enter_batch).performClick();
        selectAll(activity);
        assertEquals(3, activity.selectedCount);
        assertEquals(activity.getString(R.string.multi_select_title) + " (3)", activity.toolbar.getTitle().toString());
        // Share is fully opaque with a selection; at 0.5 alpha further down, delete shows as
        // unavailable with none.
        assertEquals(1f, activity.findViewById(R.id.main_iv_share).getAlpha(), 0f);
        selectAll(activity);
        assertEquals(0, activity.selectedCount);
        assertEquals(0.5f, activity.findViewById(R.id.main_iv_delete).getAlpha(), 0f);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.normalMode);
        assertFalse(activity.adapter.inSelectMode);
    }

    @Test
    public void leavingBatchModeClearsItsTicks() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        select(activity, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Entering batch mode again must start with no ticks, even though row 0 was ticked before
        // back was pressed.
        select(activity);
        assertEquals(0, activity.selectedCount);
        // Position 2 is alpha, the oldest of the three, which is why the shared path ends with
        // alpha.mp3.
        row(activity, 2).findViewById(R.id.file_checkbox).performClick();
        assertEquals(1, activity.selectedCount);
        pause();
        activity.findViewById(R.id.main_iv_share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("alpha.mp3"));
    }

    @Test
    public void itemShareSendsTheFile() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        // Position 2 is alpha in newest-first order.
        itemMenu(activity, 2, R.id.ll_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI, not a file path.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("alpha.mp3"));
    }

    @Test
    public void batchShareSendsBothFiles() throws Exception {
        threeRecordings();
        recording("delta.mp3", 1000, 40, 1000);
        MainActivity activity = open(4);
        // With delta 40 minutes old the order is beta, gamma, alpha, delta, so positions 0 and 2
        // are beta and alpha.
        select(activity, 0, 2);
        assertEquals(2, activity.selectedCount);
        pause();
        activity.findViewById(R.id.main_iv_share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
    }

    @Test
    public void batchDeleteMovesToTheRecycleBin() throws Exception {
        threeRecordings();
        recording("delta.mp3", 1000, 40, 1000);
        MainActivity activity = open(4);
        // Positions 0 and 1 are beta and gamma, the two files expected in the bin afterwards.
        select(activity, 0, 1);
        pause();
        activity.findViewById(R.id.main_iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_tv_delete).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        File bin = activity.getExternalFilesDir("recycle_bin");
        assertTrue(new File(bin, "beta.amr").exists());
        assertTrue(new File(bin, "gamma.mp3").exists());
        assertFalse(new File(dir, "beta.amr").exists());
        // After the delete the screen is back out of batch mode.
        assertTrue(activity.normalMode);
    }

    @Test
    public void itemDeleteWithMoveUntickedDeletesForGood() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        Dialog delete = itemMenu(activity, 0, R.id.ll_delete);
        // This click switches the move-to-bin option off, so beta is expected in neither the
        // folder nor the bin.
        delete.findViewById(R.id.dialog_delete_cb_move).performClick();
        delete.findViewById(R.id.dialog_delete_tv_delete).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertFalse(new File(dir, "beta.amr").exists());
        assertFalse(new File(activity.getExternalFilesDir("recycle_bin"), "beta.amr").exists());
    }

    /**
     * Taps a row's more button, then an entry of that menu. After the looper runs, the newest
     * dialog is whatever the entry opened.
     */
    private static Dialog itemMenu(MainActivity activity, int position, int item) {
        row(activity, position).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void renameRenamesOnDiskAndRefusesAnEmptyName() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        Dialog rename = itemMenu(activity, 0, R.id.ll_rename);
        EditText field = rename.findViewById(R.id.rename_dialog_et_editRename);
        // With an empty name the file keeps its name and the dialog stays open.
        field.setText("");
        rename.findViewById(R.id.rename_dialog_tv_ok).performClick();
        assertTrue(new File(dir, "beta.amr").exists());
        assertTrue(rename.isShowing());
        field.setText("interview");
        rename.findViewById(R.id.rename_dialog_tv_ok).performClick();
        // Only the base name was typed; the ".amr" extension is kept from the old name.
        assertTrue(new File(dir, "interview.amr").exists());
        assertFalse(new File(dir, "beta.amr").exists());
        waitFor(() -> names(activity).contains("interview.amr"));
    }

    @Test
    public void renameKeepsAWavNamesOwnExtension() throws Exception {
        recording("guitar_riff.wav", 1000, 1, 1000);
        MainActivity activity = open(1);
        Dialog rename = itemMenu(activity, 0, R.id.ll_rename);
        EditText field = rename.findViewById(R.id.rename_dialog_et_editRename);
        // The field starts with the base name alone; the ".wav" extension is left out of the
        // editable text.
        assertEquals("guitar_riff", field.getText().toString());
        field.setText("guitar_solo");
        rename.findViewById(R.id.rename_dialog_tv_ok).performClick();
        assertTrue(new File(dir, "guitar_solo.wav").exists());
        waitFor(() -> names(activity).contains("guitar_solo.wav"));
    }

    @Test
    public void detailsShowSizeAndPath() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        Dialog details = itemMenu(activity, 2, R.id.ll_detail);
        // 300,000 bytes divided by 1024 is 292.96875, shown with two decimals as 292.97K.
        assertEquals("292.97K", ((TextView) details.findViewById(R.id.TextSize)).getText().toString());
        assertEquals(new File(dir, "alpha.mp3").getAbsolutePath(),
                ((TextView) details.findViewById(R.id.textPath)).getText().toString());
    }

    @Test
    public void ringtoneIsSetOnceWriteSettingsIsGranted() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        AppOpsManager ops = activity.getSystemService(AppOpsManager.class);
        // Write-settings access starts refused, so setting a ringtone must first send the user to
        // the system permission screen.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Here the recordings folder is not under /storage, so the app's media-store calls go to the
        // internal volume, which Robolectric's media provider lacks: a small one stands in.
        org.robolectric.Robolectric.setupContentProvider(MediaVolume.class, "media");
        java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream();
        // Captures the bytes the app writes into media row 1, so the test can check that the whole
        // recording was copied.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/internal/audio/media/1"), copy);
        itemMenu(activity, 0, R.id.ll_set_ringtone);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        // Access is granted before the result comes back, so the app can go on when it receives
        // RESULT_OK.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        String ringtone = Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
        assertEquals("content://media/internal/audio/media/1", ringtone);
        // The whole 2,500,000-byte recording was written into the media row.
        assertEquals(2_500_000, copy.size());
        // The same recording again: its earlier row goes first, and the recording keeps its bytes.
        copy.reset();
        // Permission is already granted now, so this second call goes straight through without
        // another settings request.
        itemMenu(activity, 0, R.id.ll_set_ringtone);
        assertEquals(2_500_000, copy.size());
        // Setting the ringtone leaves the recording on disk at its full size.
        assertEquals(2_500_000, new File(dir, "beta.amr").length());
    }

    /** The media store's audio table: an insert gets row 1; a second row of one name is refused. */
    public static final class MediaVolume extends android.content.ContentProvider {
        /**
         * Keys are relative_path and display name joined together; a repeated key is refused by
         * insert.
         */
        private final java.util.Set<String> rows = new java.util.HashSet<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) {
            // Each new key gets the same row URI ending in 1; a duplicate gets null.
            return rows.add(values.getAsString("relative_path") + values.getAsString("_display_name")) ? Uri.withAppendedPath(uri, "1") : null;
        }
        @Override public int delete(Uri uri, String s, String[] a) {
            // Removes a key only for this exact selection string; once removed, the same name can
            // be inserted again and gets row 1.
            return "relative_path=? AND _display_name=?".equals(s) && rows.remove(a[0] + a[1]) ? 1 : 0;
        }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void rowOpensThePlayerAndCropOpensTheCutter() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        // Position 1 is gamma, so the player receives gamma's FileInfo.
        row(activity, 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity", player.getComponent().getClassName());
        assertEquals("gamma.mp3", ((FileInfo) player.getSerializableExtra("fileInfo")).fileName);
        // The crop tap follows the row tap, so the pause keeps it past the fast-tap guard.
        pause();
        row(activity, 1).findViewById(R.id.iv_crop).performClick();
        Intent cutter = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenvaro.basscutter.CutterActivity", cutter.getComponent().getClassName());
        // The cutter is given the name without its extension as title, plus the full path.
        assertEquals("gamma", cutter.getStringExtra("title"));
        assertEquals(new File(dir, "gamma.mp3").getAbsolutePath(), cutter.getStringExtra("path"));
    }

    @Test
    public void backAfterRatingShowsTheExitPromptWithoutStars() throws Exception {
        threeRecordings();
        MainActivity activity = open(3);
        // The promotion statics outlive a test's application; the rate state is read from this one.
        cache.GiftCache.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // commit writes synchronously, so the rated flag is stored before back is pressed.
        cache.GiftCache.preferences.edit().putBoolean("APP_RATE", true).commit();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("exit_dialog");
        assertTrue(prompt != null);
        assertTrue(prompt.requireArguments().getBoolean("is_rated"));
        // Back only shows the prompt; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toolbarGiftShowsTheServedAppsAndOpensTheGrid() throws Exception {
        // Each promotion test stops its server in finally, so later tests do not see it running.
        PromotionServer server = Screens.promotions();
        try {
            MainActivity activity = open(0);
            View gift = activity.findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover);
            // The gift icon shows only after served apps arrive, so visibility is polled.
            waitFor(() -> gift.getVisibility() == View.VISIBLE);
            Screens.shot(activity);
            gift.performClick();
            assertEquals(GiftWithGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Screens.stopPromotions(server);
        }
    }

    /** One start of the app in a new process on the same settings: the screen a cross-promotion turn opens, if any. */
    private static Intent crossPromotionOfAStart() throws Exception {
        AdsTest.newProcess();
        org.robolectric.android.controller.ActivityController<MainActivity> start =
                Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity activity = start.get();
        // Waits until the promotion list has loaded before asking for any interstitial.
        waitFor(() -> !PromotionHelper.promotionList.isEmpty());
        PromotionAdsManager manager = PromotionHelper.getAdsManager(activity.getApplication());
        // an interstitial on the first two calls, then the cross-promotion's turn
        Intent promotion = null;
        // Three rounds, each asking for an interstitial and then a promotion interstitial. All
        // started activities are drained, and the last one aimed at PromotionInterstitialActivity
        // is kept.
        for (int call = 0; call < 3; call++) {
            manager.showInterstitial(activity);
            shadowOf(Looper.getMainLooper()).idle();
            manager.showPromotionInterstitial(activity, "", false, null);
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (PromotionInterstitialActivity.class.getName().equals(next.getComponent().getClassName())) promotion = next;
            }
        }
        // The activity is torn down, so the next call starts from a fresh process on the saved
        // settings.
        start.pause().stop().destroy();
        return promotion;
    }

    @Test
    public void crossPromotionShowsAServedAppOnEveryOtherStart() throws Exception {
        // a device with the Play Store, where the app counts the cross-promotion's starts
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        // Installs the store package, so the start counting described above applies on this
        // device.
        store.packageName = packages.PackageUtils.STORE_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        PromotionServer server = Screens.promotions();
        try {
            // Starts alternate: the first start shows a promotion, the second none, the third one
            // again.
            Intent shown = crossPromotionOfAStart();
            assertNotNull(shown);
            // The intent is opened for real, so the promotion screen itself renders and can be
            // shot.
            Activity promotion = Screens.start(PromotionInterstitialActivity.class, shown);
            Screens.shot(promotion);
            assertEquals("Notes", shown.getStringExtra("title"));
            assertNull(crossPromotionOfAStart());
            assertNotNull(crossPromotionOfAStart());
        } finally {
            Screens.stopPromotions(server);
        }
    }
}
