/*
 * Drives BackupsActivity's rows under Robolectric with native graphics. A typical test opens the
 * screen, clicks a row, answers any sign-in intent the screen started, and waits, idling the main
 * looper, until account text, view-model state, started services or DriveServer files reach the
 * expected value. setUp resets CloudBackupManager, signs out, starts a DriveServer in a temporary
 * folder and gives the active network internet capability; tearDown stops the server and resets
 * StandInStore. Backups go through CloudBackupService into the same Drive folder tree
 * BackupEngineTest checks. Restores go through the screen's picker or through the dialog that
 * appears after sign-in.
 */
package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.backup.CloudBackupManager;
import app.common.AppUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import app.backup.ServiceConstructorRef;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.fenvaro.soundrecorder2.backup.service.CloudBackupService;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import storage.StorageVolumeRepository;
import app.drive.CloudFileTransfer;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import model.CloudFile;
import standin.drive.DriveServer;
import standin.signin.SignInHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud backup screen: its rows, sign-in, auto backup, back up now and the backup picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGoogleAuthUtil.class, ShadowGoogleSignInClient.class})
public class BackupUiTest {
    // The Drive file scope every sign-in in these tests asks for.
    private static final String SCOPE = "https://www.googleapis.com/auth/drive.file";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer server;
    private Application app;
    private byte[] audio;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared so each test's getInstance builds a new manager, not one an earlier test left
        // configured.
        CloudBackupManager.instance = null;
        CloudBackupManager.errorHandler = ServiceConstructorRef.CONSTRUCTOR;
        // the sign-in library keeps the last account in a singleton that outlives a test
        SignInHost.signOut(app);
        server = new DriveServer(folder.newFolder("drive"));
        server.start();
        // Code that reads the active network's capabilities through ConnectivityManager sees
        // internet available.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        server.stop();
        // Two tests add a VIP purchase to StandInStore, so it is reset after every test.
        StandInStore.reset();
    }

    private BackupsActivity open() {
        return Screens.start(BackupsActivity.class, new Intent(app, BackupsActivity.class));
    }

    // Polls up to 600 times, 50 ms apart (about 30 s), idling the main looper on each turn. The
    // final assert makes a timeout fail instead of passing silently.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Answers the sign-in the screen asked for, as the sign-in host would. */
    private void signIn(BackupsActivity activity) {
        // Reads the next activity started for result, so it must follow the click that launched
        // sign-in; it answers with RESULT_OK and the sign-in data.
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(SignInHost.isSignInIntent(launched));
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, SignInHost.signIn(app, "rec@example.com", SCOPE));
    }

    /** A recording saved with the recorder (the save writes its history row). */
    private File recording() throws Exception {
        File recording = new RecorderFlowTest.Recorder().save("Record_1", 1000);
        // The bytes are kept so restore tests can compare the restored file with what was saved.
        audio = Files.readAllBytes(recording.toPath());
        return recording;
    }

    private static void runBackup(Intent intent) throws InterruptedException {
        // Robolectric only records started services, so the test builds the service and starts it
        // as start id 1 itself.
        ServiceController<CloudBackupService> service = Robolectric.buildService(CloudBackupService.class, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** A recording the backup service backed up, then lost on this device (file and row). */
    private File backedUpAndLost() throws Exception {
        File recording = recording();
        // Needs an account already signed in; the backup uploads the recording before it is
        // removed locally.
        runBackup(new Intent().setAction("cloud_backup_all"));
        assertTrue(recording.delete());
        ((android.database.sqlite.SQLiteDatabase) StorageVolumeRepository.getInstance(app).target).delete("StorageVolume_History", null, null);
        return recording;
    }

    private static String accountText(BackupsActivity activity) {
        // The account row's text: the account name when signed in, or the login_not string when
        // not.
        return activity.getBinding().backupTextView.getText().toString();
    }

    @Test
    public void theScreenShowsItsRowsAndNoAccount() throws Exception {
        BackupsActivity activity = open();
        // Waits for the screen to finish loading and show the not-signed-in text.
        waitFor(() -> app.getString(R.string.login_not).equals(accountText(activity)));
        // Each of the four rows must be visible.
        for (int id : new int[]{R.id.google_account_layout, R.id.cloud_auto_backup_layout, R.id.cloud_backup_layout, R.id.cloud_restore_layout}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        Screens.shot(activity);
    }

    @Test
    public void signingInShowsTheAccount() throws Exception {
        BackupsActivity activity = open();
        // Clicking the account row while signed out launches the sign-in that signIn answers.
        activity.findViewById(R.id.google_account_layout).performClick();
        signIn(activity);
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        assertTrue(activity.getViewModel().isLoggedIn());
        // the sign-in's search finds no backups on the empty Drive
        waitFor(() -> Boolean.FALSE.equals(activity.getViewModel().backupFound.getValue()));
    }

    @Test
    public void signingOutForgetsTheAccount() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        BackupsActivity activity = open();
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        // While signed in, the same row opens a confirm dialog; its OK button signs out.
        activity.findViewById(R.id.google_account_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_ok).performClick();
        waitFor(() -> app.getString(R.string.login_not).equals(accountText(activity)));
        assertFalse(activity.getViewModel().isLoggedIn());
        // The sign-in library itself must hold no account afterwards, not just the screen.
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    @Test
    public void autoBackupForANonPremiumUserOpensTheVipPageAndStaysOff() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        BackupsActivity activity = open();
        // No purchase is registered in this test, so the user is not premium and the click opens
        // the VIP page.
        activity.findViewById(R.id.cloud_auto_backup_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KuxunVipBillingActivity.class.getName(), next.getComponent().getClassName());
        // Neither the switch nor the stored preference may turn on.
        assertFalse(activity.getBinding().cloudAutoBackupSwitch.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("cloud_auto_backup", false));
    }

    @Test
    public void backUpNowStartsTheBackupServiceAndShowsItsProgress() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        BackupsActivity activity = open();
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        activity.findViewById(R.id.cloud_backup_layout).performClick();
        ShadowLooper.idleMainLooper();
        List<String> actions = new ArrayList<>();
        // Drains every service the click started, keeping their actions in order.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            actions.add(started.getAction());
        }
        // The notification service must start first, then the backup, and nothing else.
        assertEquals(List.of("show_cloud_backup_notification", "cloud_backup_all"), actions);
        // The progress dialog must be created and attached to the activity.
        assertNotNull(activity.backupProgressDialog);
        assertTrue(activity.backupProgressDialog.isAdded());
        Screens.shot(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<Object, Object, Object> block) throws InterruptedException {
        // runBlocking is called through a raw Function2 and its result is cast to the caller's
        // type, so each folder-creating call reads as a plain assignment.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    @Test
    public void thePickerListsTheBackedUpRecordings() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        // a backup this device made earlier: its uuid folder is the one the picker opens
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("backup_device_uuid", "VoiceRecorder_20260101000000").commit();
        CloudBackupManager manager = CloudBackupManager.getInstance(app);
        CloudFileTransfer drive = CloudFileTransfer.INSTANCE;
        CloudFile root = run((s, c) -> drive.createFolder(manager.getDriveRepository(), app, "VoiceRecorderBackup", null, null, null, (kotlin.coroutines.Continuation) c));
        // The device folder is named MANUFACTURER, a space, then MODEL, under the root.
        CloudFile device = run((s, c) -> drive.createFolder(manager.getDriveRepository(), app, Build.MANUFACTURER + " " + Build.MODEL, null, root.getId(), null, (kotlin.coroutines.Continuation) c));
        CloudFile uuid = run((s, c) -> drive.createFolder(manager.getDriveRepository(), app, "VoiceRecorder_20260101000000", null, device.getId(), null, (kotlin.coroutines.Continuation) c));
        // The recording folder is created under the uuid folder with its description text, as a
        // backup would.
        run((s, c) -> drive.createFolder(manager.getDriveRepository(), app, "Record_1_1",
                "Audio Backup Directory by " + Build.MANUFACTURER + " " + Build.MODEL, uuid.getId(), null, (kotlin.coroutines.Continuation) c));

        BackupsActivity activity = open();
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        // Clicking the restore row opens the picker dialog whose list is read below.
        activity.findViewById(R.id.cloud_restore_layout).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView files = activity.audioSelectedDialog.binding.cloudFileListView;
        waitFor(() -> {
            // The condition holds once the first entry of the list's getModels() is a CloudFile
            // named Record_1_1.
            List<Object> models = com.bumptech.glide.d_2.v(files).getModels();
            return !models.isEmpty() && models.get(0) instanceof CloudFile
                    && "Record_1_1".equals(((CloudFile) models.get(0)).getName());
        });
        Screens.shot(activity);
    }

    @Test
    public void restoringAPickedBackupBringsTheRecordingBack() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        File recording = backedUpAndLost();

        BackupsActivity activity = open();
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        activity.findViewById(R.id.cloud_restore_layout).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView files = activity.audioSelectedDialog.binding.cloudFileListView;
        // Waits until the list has bound a first row that shows a checkbox.
        waitFor(() -> files.getChildCount() > 0 && files.getChildAt(0).findViewById(R.id.cb_audio_file) != null);
        files.getChildAt(0).performClick();
        // One click on the row selects exactly one backup.
        assertEquals(1, activity.audioSelectedDialog.selectedFiles.size());
        // The dialog's positive button starts the restore of the selected backup.
        activity.audioSelectedDialog.getView().findViewById(com.fenvaro.promotion.ads.admob.R.id.dialog_positive_layout).performClick();
        waitFor(() -> recording.exists());
        // The restored file must equal the bytes saved before the backup.
        assertArrayEquals(audio, Files.readAllBytes(recording.toPath()));
        assertNotNull(activity.backupProgressDialog);
    }

    @Test
    public void backUpNowWhileSignedOutBacksUpOnceSignedIn() throws Exception {
        String name = recording().getName();
        BackupsActivity activity = open();
        // Pressed while signed out, back up now launches sign-in first.
        activity.findViewById(R.id.cloud_backup_layout).performClick();
        signIn(activity);
        List<Intent> started = new ArrayList<>();
        // Collects every started service, polling until the latest one asks for cloud_backup_all.
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) started.add(i);
            return !started.isEmpty() && "cloud_backup_all".equals(started.get(started.size() - 1).getAction());
        });
        // Runs that exact intent through the service, since a started service is only recorded,
        // not run.
        runBackup(started.get(started.size() - 1));
        // The recording's audio file must now be on the server.
        assertTrue(server.files().stream().anyMatch(f -> name.equals(f.get("name").getAsString())));
    }

    @Test
    public void signingInOffersTheBackupsFoundAndTheirRestoreBringsThemBack() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        File recording = backedUpAndLost();
        // Signs out and resets the manager, so the screen opens with no account and no manager
        // state from the backup.
        SignInHost.signOut(app);
        CloudBackupManager.instance = null;
        BackupsActivity activity = open();
        activity.findViewById(R.id.google_account_layout).performClick();
        // Signing in from the screen finds the earlier backup.
        signIn(activity);
        // Waits for a dialog titled with restore_notes; before it appears, getLatestDialog may
        // return null or a different dialog.
        waitFor(() -> {
            TextView title = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_title);
            return title != null && app.getString(R.string.restore_notes).equals(title.getText().toString());
        });
        // Confirming the dialog starts the restore.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_ok).performClick();
        waitFor(recording::exists);
        assertArrayEquals(audio, Files.readAllBytes(recording.toPath()));
        // the restore's dialog ends with the completion text
        String completed = app.getString(R.string.cloud_restore_notes_completed_tip);
        waitFor(() -> {
            // The condition holds once the last entry in the progress dialog's message list is the
            // completion text.
            List<Object> rows = com.bumptech.glide.d_2.v(activity.backupProgressDialog.getBinding().messageList).getModels();
            return !rows.isEmpty() && completed.equals(rows.get(rows.size() - 1));
        });
    }

    @Test
    public void autoBackupTurnsOffWhenTheScreenFindsTheSignInGone() throws Exception {
        // a VIP purchase the billing stand-in reports (the test's own call)
        StandInStore.addPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"vip_lifetime_normal\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", ""));
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        BackupsActivity first = open();
        // Both the premium status and the account must be in place before the switch accepts a
        // click.
        waitFor(() -> AppUtils.isPremium(app) && "rec@example.com".equals(accountText(first)));
        first.findViewById(R.id.cloud_auto_backup_layout).performClick();
        assertTrue(first.getBinding().cloudAutoBackupSwitch.isChecked());
        // the account is removed outside the app
        SignInHost.signOut(app);
        // A second screen opened after the sign-out must notice that the account is gone.
        BackupsActivity second = open();
        waitFor(() -> !second.getBinding().cloudAutoBackupSwitch.isChecked());
        // The default of true makes a missing preference fail, so the test proves a stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("cloud_auto_backup", true));
        // the screen shows no account, and back up now asks for the sign-in again
        waitFor(() -> app.getString(R.string.login_not).equals(accountText(second)));
        assertFalse(second.getViewModel().isLoggedIn());
        second.findViewById(R.id.cloud_backup_layout).performClick();
        // With no account, back up now asks for sign-in again instead of starting the backup.
        assertTrue(SignInHost.isSignInIntent(shadowOf(second).getNextStartedActivityForResult().intent));
    }

    /** The first Drive file with this name (in the given folder, if one is given). */
    private JsonObject driveFile(String name, String parent) {
        try {
            for (JsonObject f : server.files()) {
                if (f.get("name").getAsString().equals(name)
                        && (parent == null || f.getAsJsonArray("parents").get(0).getAsString().equals(parent))) return f;
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return null;
    }

    @Test
    public void aRecordingIsBackedUpWithItsWaveformAndThePlayerOpensItFromThatWaveform() throws Exception {
        // Saved before any sign-in; the backup later uploads it.
        File saved = new RecorderFlowTest.Recorder().save("Standup", 3000);
        BackupsActivity activity = open();
        activity.findViewById(R.id.google_account_layout).performClick();
        signIn(activity);
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        activity.findViewById(R.id.cloud_backup_layout).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        while (!"cloud_backup_all".equals(started.getAction())) started = shadowOf(app).getNextStartedService();
        runBackup(started);

        JsonObject audio = driveFile("Standup.amr", null);
        assertArrayEquals(Files.readAllBytes(saved.toPath()), server.content(audio.get("id").getAsString()));
        JsonObject history = JsonParser.parseString(new String(server.content(driveFile("history.json",
                audio.getAsJsonArray("parents").get(0).getAsString()).get("id").getAsString()), "UTF-8")).getAsJsonObject();
        // The history keeps the recording's absolute local path.
        assertEquals(saved.getAbsolutePath(), history.get("filePath").getAsString());
        String waveform = history.get("storageVolume").getAsString();
        // The waveform must be one or more number pairs, each ending in a semicolon, for example
        // 12,34;56,78;.
        assertTrue(waveform, waveform.matches("(\\d+,\\d+;)+"));

        // The host's media player and metadata reader know the recording's length, as a device's would.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(saved.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(saved.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        FileInfo info = new FileInfo();
        info.filePath = saved.getAbsolutePath();
        info.fileName = saved.getName();
        // The player is opened with the recording passed as the fileInfo extra.
        PlaySoundRecordActivity player = Screens.start(PlaySoundRecordActivity.class,
                new Intent(app, PlaySoundRecordActivity.class).putExtra("fileInfo", info));
        // Waits until the player knows the 3000 ms duration and its view is in storage mode.
        waitFor(() -> player.duration == 3000 && player.soundRecordView.isStorageMode);
        // The player's waveform must be the same string that was backed up.
        assertEquals(waveform, player.storageVolume.getStorageVolume());
    }

    @Test
    public void withAutoBackupOnSavingARecordingUploadsThatRecording() throws Exception {
        SignInHost.signIn(app, "rec@example.com", SCOPE);
        // A purchase the billing stand-in reports (the test's own call, kept for the test: the main screen checks it again).
        StandInStore.addPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"vip_lifetime_normal\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", ""));
        // Billing is initialised, then updateVipStatus runs on the main dispatcher; idling the
        // main looper runs it, so premium status is known before the screen opens.
        billing.factory.BillingFactory.init(app);
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, cont) -> billing.factory.BillingFactory.vipProductManager().updateVipStatus(cont));
        ShadowLooper.idleMainLooper();
        RecorderFlowTest.Recorder recorder = new RecorderFlowTest.Recorder();
        BackupsActivity activity = open();
        waitFor(() -> "rec@example.com".equals(accountText(activity)));
        // With premium and an account, the click turns auto backup on.
        activity.findViewById(R.id.cloud_auto_backup_layout).performClick();
        assertTrue(activity.getBinding().cloudAutoBackupSwitch.isChecked());

        // Saving a recording while auto backup is on should upload it with no further click.
        File saved = recorder.save("Weekly", 2000);
        // Waits until the audio shows up on the server, then compares its bytes.
        waitFor(() -> driveFile("Weekly.amr", null) != null);
        assertArrayEquals(Files.readAllBytes(saved.toPath()), server.content(driveFile("Weekly.amr", null).get("id").getAsString()));
    }
}
