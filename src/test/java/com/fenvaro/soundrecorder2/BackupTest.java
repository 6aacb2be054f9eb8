package com.fenvaro.soundrecorder2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import org.robolectric.RuntimeEnvironment;

import com.google.api.client.http.ByteArrayContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.drive.CloudFileTransfer;
import app.drive.DriveConfig;
import app.drive.DriveRepositoryImpl;
import callback.ActivityResultHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import model.CloudFile;
import standin.drive.DriveServer;
import standin.signin.SignInHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowGoogleAuthUtil.class)
public class BackupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer server;
    private Application app;

    @Before
    public void startDrive() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new DriveServer(folder.newFolder("drive"));
        server.start();
    }

    @After
    public void stopDrive() {
        server.stop();
    }

    private static DriveRepositoryImpl repository() {
        DriveConfig config = new DriveConfig(10);
        config.scope = "https://www.googleapis.com/auth/drive.file";
        config.applicationName = "VoiceRecorderBackup";
        return new DriveRepositoryImpl(config);
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<Object, Object, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    /** Signs in through the sign-in intent the Drive code launches; returns the repository. */
    private DriveRepositoryImpl signIn(ComponentActivity activity, List<Object> results) {
        ActivityResultHolder holder = new ActivityResultHolder();
        holder.launcher = activity.getActivityResultRegistry().register("sign-in",
                new ActivityResultContracts.StartActivityForResult(), result -> holder.callback.invoke(result));
        DriveRepositoryImpl repository = repository();
        repository.launchSignIn(app, holder, value -> {
            results.add(value);
            return kotlin.Unit.INSTANCE;
        });
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(SignInHost.isSignInIntent(launched));
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, SignInHost.signIn(app, "rec@example.com", "https://www.googleapis.com/auth/drive.file"));
        ShadowLooper.idleMainLooper();
        return repository;
    }

    @Test
    public void signInHandsTheAccountToTheDriveCode() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        DriveRepositoryImpl repository = signIn(activity, results);

        assertEquals(List.of(true), results);
        assertEquals("rec@example.com", repository.account.name);
        Boolean authorized = run((scope, cont) -> CloudFileTransfer.INSTANCE.isAuthorized(repository(), activity, (kotlin.coroutines.Continuation) cont));
        assertTrue(authorized);
    }

    @Test
    public void driveCallsCreateListUploadAndDownload() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DriveRepositoryImpl repository = signIn(activity, new ArrayList<>());
        CloudFileTransfer drive = CloudFileTransfer.INSTANCE;

        CloudFile root = run((s, c) -> drive.createFolder(repository, app, "VoiceRecorderBackup", null, null, null, (kotlin.coroutines.Continuation) c));
        run((s, c) -> drive.createFile(repository, app, "VoiceRecorderBackup", "application/json", null, root.getId(), null, null, (kotlin.coroutines.Continuation) c));
        List<CloudFile> folders = run((s, c) -> drive.listFiles(repository, app, null, "VoiceRecorderBackup", null,
                CloudFileTransfer.FOLDER_MIME_TYPE, null, null, (kotlin.coroutines.Continuation) c));
        assertEquals(1, folders.size());
        assertEquals(root.getId(), folders.get(0).getId());
        // "My Drive" itself is out of reach under the drive.file scope
        CloudFile myDrive = run((s, c) -> drive.getFile(repository, app, folders.get(0).getParents().get(0), null, null, (kotlin.coroutines.Continuation) c));
        assertNull(myDrive);

        byte[] audio = "RIFF-audio".getBytes(StandardCharsets.UTF_8);
        CloudFile file = run((s, c) -> drive.createFile(repository, app, "a.mp3", null,
                new ByteArrayContent("audio/mpeg", audio), root.getId(), null, null, (kotlin.coroutines.Continuation) c));
        ByteArrayOutputStream out = run((s, c) -> drive.download(repository, app, file.getId(), null, null, (kotlin.coroutines.Continuation) c));
        assertEquals("RIFF-audio", out.toString("UTF-8"));
    }
}
