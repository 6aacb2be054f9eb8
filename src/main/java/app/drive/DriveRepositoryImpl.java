/*
 * Implements the Drive repository contract by handing each remote operation to a coroutine lambda
 * object that holds the call's arguments and this repository, and running it on the IO dispatcher.
 * Each lambda builds its own Drive client through buildDriveService, which reads the last
 * signed-in Google account from the context and the scope and application name from the shared
 * config. Sign-in must therefore have completed before file calls can carry an account.
 * launchSignIn does not suspend: it installs a result handler on the holder and then fires the
 * sign-in intent through the holder's launcher.
 */
package app.drive;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.io.File;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import t6.DriveRepository;

import callback.ActivityResultHolder;

import kotlinx.coroutines.Dispatchers;



public final class DriveRepositoryImpl implements DriveRepository {
    public Account account;
    /**
     * Read on every client build and by launchSignIn; the same scope string is requested at
     * sign-in and in the credential, so the two agree.
     */
    public final DriveConfig config;

    public DriveRepositoryImpl(DriveConfig config) {
        this.config = config;
    }

    /**
     * Static, with the repository passed explicitly, so the coroutine lambdas can call it with the
     * repository they captured. Each call creates a new transport, JSON factory, credential and
     * client, and nothing is cached between calls.
     */
    public static final Drive buildDriveService(DriveRepositoryImpl driveRepositoryImpl, Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        DriveConfig driveConfig = driveRepositoryImpl.config;
        GoogleAccountCredential useOAuth2 = GoogleAccountCredential.usingOAuth2(context, java.util.Collections.singletonList(driveConfig.scope));
        // With no prior sign-in the account is null, and the credential is given a null selected
        // account; building the client does not check for this.
        Account selectedAccount = account != null ? account.getAccount() : null;
        useOAuth2.setSelectedAccount(selectedAccount);
        NetHttpTransport netHttpTransport = new NetHttpTransport();
        GsonFactory jsonFactory = new GsonFactory();
        Drive.Builder builder = new Drive.Builder(netHttpTransport, jsonFactory, useOAuth2);
        builder.setApplicationName(driveConfig.applicationName);
        // The setting "drive.rootUrl" points the client at another Drive server (the replacement server).
        String rootUrl = System.getProperty("drive.rootUrl");
        // When the property is absent, the builder keeps its default root URL.
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        Drive drive = builder.build();
        // Throws a NullPointerException naming the expression if build returned null.
        Intrinsics.checkNotNullExpressionValue(drive, "build(...)");
        return drive;
    }

    @Override // t6.DriveRepository
    public final Object listFiles(Application application, String fields, String name, String mimeType, String parentId, Boolean trashed, Function1 listener, Continuation continuation) {
        Object result;
        // Suspends the caller while the lambda runs on the IO dispatcher. The returned object is
        // either the lambda's result or the coroutine suspension marker, following the
        // continuation-passing convention shared by every suspending method here.
        result = BuildersKt.withContext(Dispatchers.getIO(), new ListFilesContinuation(name, mimeType, parentId, trashed, this, application, fields, listener, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final Object deleteFile(Application application, String fileId, Function1 listener, Continuation continuation) {
        Object result;
        // Same dispatch pattern as listFiles; the lambda receives only the file id and the
        // listener.
        result = BuildersKt.withContext(Dispatchers.getIO(), new DeleteFileContinuation(this, application, fileId, listener, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final Object getFile(Application application, String fileId, String fields, Function1 listener, Continuation continuation) {
        Object result;
        // Same pattern, with fields passed through to choose what the fetched file carries.
        result = BuildersKt.withContext(Dispatchers.getIO(), new GetFileContinuation(this, application, fileId, fields, listener, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final void launchSignIn(Application context, ActivityResultHolder activityResultHolder, Function1 signInCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activityResultHolder, "activityResult");
        // Requests the email plus the config scope, the same scope buildDriveService puts in its
        // credential, so the signed-in account can authorize Drive calls.
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope(this.config.scope)).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        GoogleSignInClient client = GoogleSignIn.getClient(context, build);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
        Intent signInIntent = client.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "getSignInIntent(...)");
        // The handler is stored before launching, so it is in place when the result returns; it
        // replaces any callback the holder held before.
        activityResultHolder.callback = new SignInResultHandler(this, context, signInCallback, 1);
        ActivityResultLauncher<Intent> launcher = activityResultHolder.launcher;
        // With no launcher on the holder, no intent is launched, though the handler installed
        // above stays in place.
        if (launcher != null) {
            launcher.launch(signInIntent);
        }
    }

    @Override // t6.DriveRepository
    public final Object signIn(Activity activity, Continuation continuation) {
        Object result;
        // Same IO dispatch pattern as the file operations.
        result = BuildersKt.withContext(Dispatchers.getIO(), new SignInContinuation(activity, this, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final Object signOut(Activity activity, Continuation continuation) {
        Object result;
        // Same IO dispatch pattern as signIn.
        result = BuildersKt.withContext(Dispatchers.getIO(), new SignOutContinuation(activity, this, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final Object updateFile(Application application, String fileId, String fields, String name, Object content, String description, boolean trashed, Function1 listener, Continuation continuation) {
        Object result;
        // UpdateFileAction decides from the type of content whether to send metadata only or
        // metadata plus media.
        result = BuildersKt.withContext(Dispatchers.getIO(), new UpdateFileAction(content, this, application, fileId, fields, listener, name, description, trashed, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final Object createFile(Application application, String parentId, String mimeType, String name, Object content, String description, Function1 listener, Continuation continuation) {
        Object result;
        // The upload lambda receives the content together with the parent id, MIME type, name and
        // description.
        result = BuildersKt.withContext(Dispatchers.getIO(), new UploadFileContinuation(content, this, application, listener, parentId, mimeType, name, description, null), continuation);
        return result;
    }

    @Override // t6.DriveRepository
    public final Object downloadFile(Application application, String fileId, File file, Function1 listener, Continuation continuation) {
        Object result;
        // The download lambda receives the target local file along with the file id.
        result = BuildersKt.withContext(Dispatchers.getIO(), new DownloadFileContinuation(file, this, application, fileId, listener, null), continuation);
        return result;
    }
}
