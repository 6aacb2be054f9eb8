/*
 * Coroutine body that fetches the install referrer until one has been recorded. While the
 * isLoadInstallReferrer preference is unset, it opens an InstallReferrerClient connection and
 * hands the result to InstallReferrerListener, which sets that flag. invoke builds a fresh
 * instance through create and runs it with Unit.
 */
package app.ads.revenue;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;


import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InstallReferrerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public InstallReferrerJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InstallReferrerJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches Function2; the scope argument is dropped because the body needs none.
        return new InstallReferrerJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flag is set only after a non-empty referrer is saved, so failed or empty lookups are
        // tried again whenever this job runs again.
        if (!AdsConfig.getPrefs().getBoolean("isLoadInstallReferrer", false)) {
            Context context = AdsConfig.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            InstallReferrerClient installReferrerClientImpl = InstallReferrerClient.newBuilder(context).build();
            // startConnection returns at once; the listener gets the client so it can read the
            // referrer and end the connection.
            installReferrerClientImpl.startConnection(new InstallReferrerListener(installReferrerClientImpl));
        }
        return Unit.INSTANCE;
    }
}
