package app.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspendable check for an existing sign-in: takes the last signed-in account when it holds the
 * Drive scope and returns true, else drops any account kept from an earlier sign-in and returns
 * false.
 */
public final class SignInContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final DriveRepositoryImpl service;

    public SignInContinuation(Activity activity, DriveRepositoryImpl service, Continuation completion) {
        super(2, completion);
        this.$activity = activity;
        this.service = service;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SignInContinuation(this.$activity, this.service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SignInContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount($activity);
        if (account == null || !GoogleSignIn.hasPermissions(account, new Scope(service.config.scope))) {
            service.account = null;
            return false;
        }
        service.account = account.getAccount();
        return true;
    }
}
