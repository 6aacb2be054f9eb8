/*
 * Runs a file move in the background when handed a progress tracker. The constructor captures a
 * start time, a CloudBackupManager, an Activity and three callbacks. invoke creates a new
 * IO-dispatched scope, launches MoveFileCoroutineKt.moveFile with those values plus the tracker,
 * and returns the launched Job.
 */
package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import progress.ProgressTracker;

public final class DownloadLambda extends Lambda implements Function1 {
    public final long startTime;
    public final CloudBackupManager service;
    public final Activity activity;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final Function1 onCancel;

    public DownloadLambda(long startTime, CloudBackupManager cloudBackupManager, Activity activity, Function1 onSuccess, Function1 onFailure, Function1 onCancel) {
        // Arity 1: invoke takes exactly one argument, the tracker.
        super(1);
        this.startTime = startTime;
        this.service = cloudBackupManager;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object receiver) {
        ProgressTracker progressTracker = (ProgressTracker) receiver;
        // Throws before any coroutine starts if the tracker is null; an argument that is not a
        // tracker has already failed the cast above.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressTracker, "$this$$receiver");
        // A fresh scope is made on every call and is not tied to the Activity, so the returned Job
        // is the only handle for cancelling this move.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        Function1 onCancel = this.onCancel;
        long startTime = this.startTime;
        CloudBackupManager service = this.service;
        Activity activity = this.activity;
        Function1 onSuccess = this.onSuccess;
        Function1 onFailure = this.onFailure;
        // EmptyCoroutineContext adds nothing, so the coroutine runs on the scope's IO dispatcher;
        // DEFAULT schedules it at once.
        return BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> MoveFileCoroutineKt.moveFile((CoroutineScope) coroutineScope, startTime, service, activity, onSuccess, onFailure, progressTracker, onCancel, continuation));
    }
}
