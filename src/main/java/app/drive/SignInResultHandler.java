/*
 * Handles Google sign-in results as one Function1 whose behavior depends on mode. In any mode
 * other than 0 it takes an ActivityResult, extracts the sign-in Task from its intent, and attaches
 * a new mode-0 handler for success and a TaskCallbackAdapter for failure, which invokes the
 * callback with false. Mode 0 takes the signed-in account, stores its Account on the shared
 * DriveRepositoryImpl, and invokes the callback with true.
 */
package app.drive;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;



import kotlin.Unit;

public final class SignInResultHandler extends Lambda implements Function1 {
    public final Function1 $callback;
    public final Context $context;
    public final DriveRepositoryImpl service;
    /**
     * 0 means the argument is a GoogleSignInAccount; any other value means it is an
     * ActivityResult.
     */
    public final int mode;

    public SignInResultHandler(DriveRepositoryImpl service, Context context, Function1 callback, int mode) {
        super(1);
        this.mode = mode;
        this.service = service;
        this.$context = context;
        this.$callback = callback;
    }

    @Override // functions.Function1
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        Function1 callback = this.$callback;
        Context context = this.$context;
        DriveRepositoryImpl service = this.service;

        switch (mode) {
            case 0: {
                GoogleSignInAccount googleAccount = (GoogleSignInAccount) p1;
                Intrinsics.checkNotNullParameter(googleAccount, "googleAccount");
                // Shared state: SignOutContinuation clears this same field after a successful
                // sign-out.
                service.account = googleAccount.getAccount();
                GoogleAccountCredential usingOAuth2 = GoogleAccountCredential.usingOAuth2(context, java.util.Arrays.asList(new String[]{(String) service.config.scope}));
                usingOAuth2.setSelectedAccount(service.account);
                callback.invoke(true);
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) p1;
                Intrinsics.checkNotNullParameter(result, "result");
                // The Task completes later; this invoke returns Unit before either listener runs.
                Intent data = result.getData();
                Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                // Reuses this class in mode 0, so the success path goes through the
                // account-storing branch above.
                SignInResultHandler callbackWrapper = new SignInResultHandler(service, context, callback, 0);
                completedTask.addOnSuccessListener(new TaskCallbackAdapter(callbackWrapper)).addOnFailureListener(new TaskCallbackAdapter(callback));
                break;
            }
        }
        return unit;
    }
}
