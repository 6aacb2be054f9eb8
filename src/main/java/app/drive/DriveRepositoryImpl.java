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

import b.d_2;

import ec.AdCallback;

import je.c_2;

import r8.k_2;

import app.backup.lambda.SignInCallback;

import t6.DriveRepository;

import u6.ActivityResultHolder;

import ve.h0_2;

import wg.h_2;

import coroutine.context.f_2;

/**
 * Drive access through a Google sign-in account. Each suspending method hands a new action object
 * and the caller's continuation to c_2.J0 and returns its result unchanged.
 */
public final class DriveRepositoryImpl implements DriveRepository {
    public Account account;
    public final h_2 config;

    public DriveRepositoryImpl(h_2 config) {
        this.config = config;
    }

    /**
     * A new Drive client is built on every call. It uses the last signed-in account, or a null
     * selected account when nobody is signed in.
     */
    public static final Drive buildDriveService(DriveRepositoryImpl driveRepositoryImpl, Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        h_2 driveConfig = driveRepositoryImpl.config;
        // The scope comes from config.c, the same string requested in launchSignIn. Both must
        // match, or the token will not cover the Drive calls.
        GoogleAccountCredential useOAuth2 = GoogleAccountCredential.usingOAuth2(context, p7.f_2.p0((String) driveConfig.c));
        Account selectedAccount = account != null ? account.getAccount() : null;
        useOAuth2.setSelectedAccount(selectedAccount);
        NetHttpTransport netHttpTransport = new NetHttpTransport();
        GsonFactory jsonFactory = new GsonFactory();
        Drive.Builder builder = new Drive.Builder(netHttpTransport, jsonFactory, useOAuth2);
        // config.b is sent as the application name on every request.
        builder.setApplicationName((String) driveConfig.b);
        Drive drive = builder.build();
        k_2.l(drive, "build(...)");
        return drive;
    }

    @Override // t6.DriveRepository
    public final Object createFile(Application application, String fields, String name, String mimeType, String parentId, Boolean trashed, AdCallback listener, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new ListFilesContinuation(name, mimeType, parentId, trashed, this, application, fields, listener, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final Object deleteFile(Application application, String fileId, AdCallback listener, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new DeleteFileContinuation(this, application, fileId, listener, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final Object findFolder(Application application, String name, String parentId, AdCallback listener, f_2 continuation) {
        Object result;
        // GetFileContinuation takes parentId before name, the reverse of this method's parameter
        // order.
        result = c_2.J0(continuation, h0_2.b, new GetFileContinuation(this, application, parentId, name, listener, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final void launchSignIn(Application context, ActivityResultHolder activityResultHolder, SignInCallback signInCallback) {
        k_2.m(context, "context");
        k_2.m(activityResultHolder, "activityResult");
        // requestEmail plus the config.c scope. The scope must stay in step with
        // buildDriveService.
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope((String) this.config.c)).build();
        k_2.l(build, "build(...)");
        GoogleSignInClient client = GoogleSignIn.getClient(context, build);
        k_2.l(client, "getClient(...)");
        Intent signInIntent = client.getSignInIntent();
        k_2.l(signInIntent, "getSignInIntent(...)");
        // The handler is installed before launching, so the sign-in result finds it when it
        // arrives.
        activityResultHolder.resultHandler = new SignInResultHandler(this, context, signInCallback, 1);
        d_2 launcher = activityResultHolder.launcher;
        // With no launcher registered nothing is shown, but the handler set above stays in place.
        if (launcher != null) {
            launcher.a(signInIntent);
        }
    }

    @Override // t6.DriveRepository
    public final Object signIn(Activity activity, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new SignInContinuation(activity, this, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final Object signOut(Activity activity, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new SignOutContinuation(activity, this, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final Object updateFile(Application application, String fileId, String fields, String name, Object content, String description, boolean trashed, AdCallback listener, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new UpdateFileAction(content, this, application, fileId, fields, listener, name, description, trashed, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final Object uploadFile(Application application, String parentId, String fields, String name, Object content, String description, AdCallback listener, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new UploadFileContinuation(content, this, application, listener, description, fields, parentId, name, null));
        return result;
    }

    @Override // t6.DriveRepository
    public final Object uploadLocalFile(Application application, String fileId, File file, AdCallback listener, f_2 continuation) {
        Object result;
        result = c_2.J0(continuation, h0_2.b, new DownloadFileContinuation(file, this, application, fileId, listener, null));
        return result;
    }
}
