/*
 * Signs the current Google account out as a Kotlin suspend lambda, completing with true on success
 * or false if signing out throws. invokeSuspend builds a GoogleSignInClient that requests email
 * and the repository's configured scope, waits for its signOut task, and then clears the shared
 * account field on DriveRepositoryImpl.
 */
package app.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SignOutContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final DriveRepositoryImpl service;

    public SignOutContinuation(Activity activity, DriveRepositoryImpl service, Continuation completion) {
        super(2, completion);
        this.$activity = activity;
        this.service = service;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DriveRepositoryImpl service = this.service;
        return new SignOutContinuation(this.$activity, service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SignOutContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope((String) this.service.config.scope))
                .build();
        Intrinsics.checkNotNullExpressionValue(signInOptions, "build(...)");

        GoogleSignInClient gsc = GoogleSignIn.getClient($activity, signInOptions);
        Intrinsics.checkNotNullExpressionValue(gsc, "getClient(...)");

        try {
            // Tasks.await blocks the thread and throws on Android's main thread, so this must run
            // on a background dispatcher; that exception is caught below and yields false.
            Tasks.await(gsc.signOut());
            // Cleared only after sign-out completes, so a failed sign-out keeps the stored
            // account.
            service.account = null;
            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
