/*
 * Runs cloud backup and restore end to end under Robolectric. RecorderFlowTest's Recorder saves
 * real recordings, CloudBackupService or CloudBackupManager runs against the DriveServer started
 * for each test, and the assertions read that server's file list and the app's database tables.
 * setUp clears the MarkStore, CloudBackupManager and database holders so each test builds them
 * again, then signs in for the Drive file scope; the test that needs no account signs out itself.
 * Database reads and writes are done on a separate thread that the test joins before it asserts.
 * Service runs are polled while the main looper is idled, until the service stops itself.
 */
package com.fenvaro.soundrecorder2;

import android.app.Application;
import android.content.Intent;

import com.fenvaro.soundrecorder2.backup.service.CloudBackupService;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.CloudBackupProgressEvent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import app.backup.CloudBackupManager;
import app.backup.ServiceConstructorRef;
import app.database.DatabaseHolder;
import callback.ActivityResultHolder;
import restore.RestoreViewModel;
import app.backup.ConditionalBackupRunnerKt;
import app.backup.RestoreTask;
import app.database.MarkStore;
import standin.drive.DriveServer;
import standin.signin.SignInHost;
import storage.StorageVolumeRepository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ShadowGoogleAuthUtil is installed for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleAuthUtil.class)
public class BackupEngineTest {
    /**
     * Gives the DriveServer a new directory per test that JUnit deletes afterwards, so no uploaded
     * file carries over into the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started in setUp and stopped in tearDown; its files() listing and content(id) bytes are what
     * the backup assertions inspect.
     */
    private DriveServer server;
    private Application app;
    private RecorderFlowTest.Recorder recorder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        recorder = new RecorderFlowTest.Recorder();
        // Dropping the singletons makes the next getInstance call build them again for this test,
        // instead of reusing one an earlier test left behind.
        MarkStore.instance = null;
        CloudBackupManager.instance = null;
        CloudBackupManager.errorHandler = ServiceConstructorRef.CONSTRUCTOR;
        // Clears the database DatabaseHolder holds, so none from an earlier test is used.
        DatabaseHolder.INSTANCE.setBuilt(null);
        server = new DriveServer(folder.newFolder("drive"));
        server.start();
        // Every test starts signed in for the Drive file scope; the signed-out test undoes this
        // with signOut.
        SignInHost.signIn(app, "rec@example.com", "https://www.googleapis.com/auth/drive.file");
    }

    @After
    public void tearDown() {
        // Stopping the server frees it, so the next test's setUp can start its own.
        server.stop();
    }

    /** A recording made and saved with the recorder, which writes its waveform row. */
    private String record(String name, int millis) throws Exception {
        // The absolute path lets tests read the file's bytes before and after a backup or restore.
        return recorder.save(name, millis).getAbsolutePath();
    }

    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The audio ids of the given backup records table (audio_cloud_backup_success or _failure). */
    private List<Long> rows(String table) throws Exception {
        // The query runs on its own thread, and the join below makes the list complete before it
        // is returned. Ordering by audio_id makes a comparison with List.of(1L, 2L) independent of
        // insert order.
        List<Long> ids = new ArrayList<>();
        Thread read = new Thread(() -> {
            android.database.Cursor cursor = DatabaseHolder.INSTANCE.getDatabase().query("select audio_id from " + table + " order by audio_id", null);
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
            cursor.close();
        });
        read.start();
        read.join();
        return ids;
    }

    /**
     * When two files share a name, the later one in list order replaces the earlier, so callers
     * use this where the names they look up are unique.
     */
    private static Map<String, JsonObject> byName(List<JsonObject> files) {
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonObject f : files) out.put(f.get("name").getAsString(), f);
        return out;
    }

    /**
     * Each file must carry a parents array; only its first entry is compared with the parent's id.
     */
    private static List<JsonObject> children(List<JsonObject> files, JsonObject parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : files) {
            if (f.getAsJsonArray("parents").get(0).getAsString().equals(parent.get("id").getAsString())) out.add(f);
        }
        return out;
    }

    /**
     * Two recordings of 1000 and 2000 ms are saved, and the first gets two marks at 1000 and 5000
     * while the second gets none. A full backup then runs, and the first recording's path is
     * returned for content checks.
     */
    private String backUpTwoRecordings() throws Exception {
        String first = record("Record_1", 1000);
        record("Record_2", 2000);
        // The marks are written and the thread is joined before the backup starts, so the backup
        // sees both of them.
        Thread writer = new Thread(() -> {
            MarkStore.getInstance(app).database.getMarkDao().insertMark(new MarkEntity(first, "intro", 1000));
            MarkStore.getInstance(app).database.getMarkDao().insertMark(new MarkEntity(first, "end", 5000));
        });
        writer.start();
        writer.join();
        backUpNow();
        return first;
    }

    /**
     * Starts the service with the cloud_backup_all action and start id 1. It then polls up to 300
     * times, 100 ms apart (about 30 s), idling the main looper each time so posted work runs, and
     * fails if the service has not stopped itself.
     */
    private void backUpNow() throws Exception {
        ServiceController<CloudBackupService> service = Robolectric.buildService(CloudBackupService.class,
                new Intent().setAction("cloud_backup_all")).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * Expects the tree VoiceRecorderBackup, then one device folder, then one uuid folder, then one
     * folder per recording holding the audio, history.json and, when marks exist, mark.json.
     */
    @Test
    public void backUpNowUploadsEveryRecordingIntoTheDriveTree() throws Exception {
        String first = backUpTwoRecordings();
        List<JsonObject> files = server.files();
        JsonObject root = byName(files).get("VoiceRecorderBackup");
        List<JsonObject> devices = children(files, root);
        assertEquals(1, devices.size());
        List<JsonObject> uuids = children(files, devices.get(0));
        assertEquals(1, uuids.size());
        Map<String, JsonObject> recordings = byName(children(files, uuids.get(0)));
        assertEquals(2, recordings.size());
        Map<String, JsonObject> firstFolder = byName(children(files, recordings.get("Record_1_1")));
        // The uploaded audio must match the local file byte for byte.
        assertArrayEquals(bytes(first), server.content(firstFolder.get("Record_1.amr").get("id").getAsString()));
        assertTrue(firstFolder.containsKey("history.json"));
        String marks = new String(server.content(firstFolder.get("mark.json").get("id").getAsString()), "UTF-8");
        assertTrue(marks, marks.contains("intro") && marks.contains("end"));
        Map<String, JsonObject> secondFolder = byName(children(files, recordings.get("Record_2_2")));
        assertTrue(secondFolder.containsKey("Record_2.amr"));
        // Record_2 had no marks, so its folder holds no mark.json.
        assertTrue(!secondFolder.containsKey("mark.json"));
        // Both history ids end in the success table and none in the failure table.
        assertEquals(List.of(1L, 2L), rows("audio_cloud_backup_success"));
        assertEquals(List.of(), rows("audio_cloud_backup_failure"));
    }

    @Test
    public void backUpNowRemovesTheCloudFolderOfADeletedRecording() throws Exception {
        backUpTwoRecordings();
        ((android.database.sqlite.SQLiteDatabase) StorageVolumeRepository.getInstance(app).target)
                .delete("StorageVolume_History", "id = ?", new String[] {"2"});
        backUpNow();
        List<JsonObject> files = server.files();
        // the second run reuses the folder tree of the first
        assertEquals(1, files.stream().filter(f -> f.get("name").getAsString().equals("VoiceRecorderBackup")).count());
        Map<String, JsonObject> names = byName(files);
        assertTrue(names.containsKey("Record_1_1"));
        assertTrue(!names.containsKey("Record_2_2"));
    }

    /** Records the backup's progress events and holds the backup at its first one until released. */
    public static class FirstStepHold {
        /**
         * A CopyOnWriteArrayList is used because events arrive on the backup's thread while the
         * test thread reads them afterwards.
         */
        final List<CloudBackupProgressEvent> events = new CopyOnWriteArrayList<>();
        /**
         * Counted down on the first progress event; the test awaits it to know the backup is
         * parked.
         */
        final CountDownLatch reached = new CountDownLatch(1);
        /**
         * Counted down by the test to let the parked backup go on. The 10 s cap on the wait keeps
         * a forgotten release from hanging the run.
         */
        final CountDownLatch release = new CountDownLatch(1);

        @Subscribe
        public void onProgress(CloudBackupProgressEvent event) throws InterruptedException {
            events.add(event);
            // Only the first event is held; later events are recorded and pass straight through.
            if (reached.getCount() > 0) {
                reached.countDown();
                release.await(10, TimeUnit.SECONDS);
            }
        }
    }

    @Test
    public void cancelStopsBackUpNowBeforeAnythingIsUploaded() throws Exception {
        record("Record_1", 1000);
        FirstStepHold hold = new FirstStepHold();
        // Unregistered in the finally block, so the hold never stays on the default bus for later
        // tests.
        EventBus.getDefault().register(hold);
        try {
            ServiceController<CloudBackupService> service = Robolectric.buildService(CloudBackupService.class,
                    new Intent().setAction("cloud_backup_all")).create().startCommand(0, 1);
            // Waits until the backup has posted its first progress event and is blocked inside
            // onProgress.
            assertTrue(hold.reached.await(10, TimeUnit.SECONDS));
            // Cancel is delivered as start id 2 while the backup is still held, so it is already
            // in place when the backup resumes.
            service.withIntent(new Intent().setAction("cancel_cloud_backup")).startCommand(0, 2);
            hold.release.countDown();
            for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        } finally {
            EventBus.getDefault().unregister(hold);
        }
        // Nothing may reach the server before the cancel takes effect.
        assertTrue(server.files().isEmpty());
        CloudBackupProgressEvent last = hold.events.get(hold.events.size() - 1);
        // The final event carries value -1 and the backup_cancel text as its speed field.
        assertEquals(-1f, last.getValue(), 0f);
        assertEquals(app.getString(R.string.backup_cancel), last.getSpeed());
    }

    @Test
    public void signInShowsTheAccountName() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ActivityResultHolder holder = new ActivityResultHolder();
        holder.launcher = activity.getActivityResultRegistry().register("sign-in",
                new ActivityResultContracts.StartActivityForResult(), result -> holder.callback.invoke(result));
        RestoreViewModel viewModel = new RestoreViewModel(app);
        viewModel.requestLogin(holder);
        // Takes the intent requestLogin launched and answers it with RESULT_OK and the sign-in
        // data.
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(launched, android.app.Activity.RESULT_OK, SignInHost.signIn(app, "rec@example.com", "https://www.googleapis.com/auth/drive.file"));
        // Polls up to 100 times, 50 ms apart, idling the main looper, until the view model shows
        // the account name.
        for (int i = 0; i < 100 && !"rec@example.com".equals(viewModel.loginName.getValue()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("rec@example.com", viewModel.loginName.getValue());
        assertTrue(viewModel.isLoggedIn());
    }

    @Test
    public void autoBackupWithoutSignInRecordsAFailureAndTurnsItselfOff() throws Exception {
        record("Record_1", 1000);
        // Undoes setUp's sign-in, so the auto backup has no account.
        SignInHost.signOut(app);
        CloudBackupManager manager = CloudBackupManager.getInstance(app);
        manager.setAutoBackupEnabled(true);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The single recording's history id; it is the id expected in the failure table.
        long id = StorageVolumeRepository.getInstance(app).loadAllVolumes().get(0).getId();
        manager.startBackup(activity, id);
        // Waits up to about 30 s until the auto-backup flag is off and a failure row exists; this
        // loop does not idle the main looper.
        for (int i = 0; i < 300 && (manager.isAutoBackupEnabled() || rows("audio_cloud_backup_failure").isEmpty()); i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of(id), rows("audio_cloud_backup_failure"));
        assertTrue(!manager.isAutoBackupEnabled());
        assertTrue(server.files().isEmpty());
    }

    @Test
    public void restoreBringsBackTheRecordingsAndTheirMarks() throws Exception {
        String first = backUpTwoRecordings();
        File dir = app.getExternalFilesDir("sound_recorder");
        byte[] firstAudio = bytes(first);
        byte[] secondAudio = bytes(new File(dir, "Record_2.amr").getPath());
        // Removes the local audio, its history rows and the first recording's marks, so only the
        // restore can bring them back.
        for (File f : dir.listFiles()) assertTrue(f.delete());
        ((android.database.sqlite.SQLiteDatabase) StorageVolumeRepository.getInstance(app).target).delete("StorageVolume_History", null, null);
        Thread clear = new Thread(() -> MarkStore.getInstance(app).database.getMarkDao().deleteByMarkId(first));
        clear.start();
        clear.join();

        List<JsonObject> files = server.files();
        // Takes the first child of the root (the device folder), then that folder's first child
        // (the uuid folder).
        JsonObject uuid = children(files, children(files, byName(files).get("VoiceRecorderBackup")).get(0)).get(0);
        List<model.CloudFile> selected = new ArrayList<>();
        for (JsonObject f : children(files, uuid)) {
            // Each recording folder becomes a CloudFile with its id, name and MIME type; the
            // remaining fields are left empty, null or false.
            selected.add(new model.CloudFile(f.get("id").getAsString(), f.get("name").getAsString(), f.get("mimeType").getAsString(),
                    new ArrayList<>(), null, null, false));
        }
        CloudBackupManager manager = CloudBackupManager.getInstance(app);
        List<Object> done = new ArrayList<>();
        // runBlocking runs on a separate thread that is joined. The InterruptedException it
        // declares is rethrown unchecked, because the Runnable cannot throw it.
        Thread restore = new Thread(() -> {
            try {
                done.add(kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> new RestoreTask(manager, selected, null, null)
                                .run((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) cont)));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        restore.start();
        restore.join();
        // RestoreTask.run must have completed and returned true.
        assertEquals(List.of(true), done);

        assertArrayEquals(firstAudio, bytes(first));
        assertArrayEquals(secondAudio, bytes(new File(dir, "Record_2.amr").getPath()));
        List<Object> marks = new ArrayList<>();
        Thread read = new Thread(() -> marks.addAll(MarkStore.getInstance(app).database.getMarkDao().getMarksByMarkId(first)));
        read.start();
        read.join();
        assertEquals(2, marks.size());
        // Both history rows must be back after the restore.
        assertEquals(2, StorageVolumeRepository.getInstance(app).loadAllVolumes().size());
    }

    @Test
    public void deletingARecordingRemovesItsCloudFolderWhenAutoBackupIsOn() throws Exception {
        backUpTwoRecordings();
        CloudBackupManager manager = CloudBackupManager.getInstance(app);
        // Auto backup is switched on before the runner is called.
        manager.setAutoBackupEnabled(true);
        String second = new File(app.getExternalFilesDir("sound_recorder"), "Record_2.amr").getAbsolutePath();
        // Calls the runner directly with the second recording's path and history id 2, blocking
        // until it returns.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ConditionalBackupRunnerKt.ConditionalBackupRunner(manager, second, 2, (kotlin.coroutines.Continuation) cont));

        Map<String, JsonObject> names = byName(server.files());
        assertTrue(names.containsKey("Record_1_1"));
        assertTrue(!names.containsKey("Record_2_2"));
        // Neither the recording's folder nor its audio may remain anywhere on the server.
        assertTrue(!names.containsKey("Record_2.amr"));
    }
}
