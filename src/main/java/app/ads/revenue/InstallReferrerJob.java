package app.ads.revenue;

import android.content.Context;

import coroutine.context.Continuation;

import coroutines.CoroutineScope;

import functions.Function2;

import lang.Unit;

import referrer.InstallReferrerClientImpl;

import runtime.Intrinsics;

import suspending.ContinuationImpl;

/**
 * Starts an install-referrer lookup on each run until a non-empty referrer has been stored.
 */
public final class InstallReferrerJob extends ContinuationImpl implements Function2 {
    public InstallReferrerJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InstallReferrerJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused. Every run uses a new instance with arity 2.
        return new InstallReferrerJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Intrinsics.throwOnFailure(obj);
        // The flag is set only after a non-empty referrer is read, so failed or empty lookups are
        // retried on a later run.
        if (!AdsConfig.getPrefs().getBoolean("isLoadInstallReferrer", false)) {
            Context context = AdsConfig.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            InstallReferrerClientImpl installReferrerClientImpl = new InstallReferrerClientImpl(context);
            installReferrerClientImpl.startConnection(new InstallReferrerListener(installReferrerClientImpl));
        }
        return Unit.instance;
    }
}
