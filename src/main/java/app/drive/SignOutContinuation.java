package app.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;

import continuations.Resumable;

import functions.TwoArgFunction;

import lambdas.SuspendingBlock;

import runtime.Checks;

import scopes.TaskScope;

import values.UnitValue;

/**
 * Suspendable sign-out that returns true once the client signs out and false on any exception.
 */
public final class SignOutContinuation extends SuspendingBlock implements TwoArgFunction {
    public final Activity $activity;
    public final DriveRepositoryImpl service;

    public SignOutContinuation(Activity activity, DriveRepositoryImpl service, Resumable completion) {
        super(2, completion);
        this.$activity = activity;
        this.service = service;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        DriveRepositoryImpl service = this.service;
        return new SignOutContinuation(this.$activity, service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SignOutContinuation) this.create((TaskScope) scope, (Resumable) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Checks.throwOnFailure($result);
        // Requests email and the scope from service.config.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope((String) this.service.config.scope))
                .build();
        Checks.checkNotNullExpressionValue(signInOptions, "build(...)");

        GoogleSignInClient gsc = GoogleSignIn.getClient($activity, signInOptions);
        Checks.checkNotNullExpressionValue(gsc, "getClient(...)");

        try {
            // Tasks.await blocks, and it throws on the main thread, which would surface here as
            // false.
            Tasks.await(gsc.signOut());
            // account is cleared only after sign-out completes and is kept on any failure.
            service.account = null;
            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
