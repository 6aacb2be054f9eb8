/*
 * Launches a check-and-move routine in the background for a backup failure record when handed a
 * progress tracker. The constructor captures a BackupFailureRecord, a CloudBackupManager, an
 * Activity and three callbacks. invoke builds a new IO-dispatched scope, launches
 * CheckAndMoveCoroutineKt.checkAndMove with those values and the tracker, and returns the Job.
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
import records.BackupFailureRecord;

public final class RestoreLambda extends Lambda implements Function1 {
    public final BackupFailureRecord backupSource;
    public final CloudBackupManager service;
    public final Activity activity;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final Function1 onCancel;

    public RestoreLambda(BackupFailureRecord backupSource, CloudBackupManager cloudBackupManager, Activity activity, Function1 onSuccess, Function1 onFailure, Function1 onCancel) {
        // Arity 1: the only argument is the receiver tracker.
        super(1);
        this.backupSource = backupSource;
        this.service = cloudBackupManager;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object receiver) {
        ProgressTracker progressTracker = (ProgressTracker) receiver;
        // A null tracker fails here, before any scope is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressTracker, "$this$$receiver");
        // A new scope is made per call and is not attached to the Activity, so cancel through the
        // returned Job.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        Function1 onCancel = this.onCancel;
        BackupFailureRecord backupSource = this.backupSource;
        CloudBackupManager service = this.service;
        Activity activity = this.activity;
        Function1 onSuccess = this.onSuccess;
        Function1 onFailure = this.onFailure;
        // The coroutine inherits the IO dispatcher from scope and is scheduled immediately.
        return BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> CheckAndMoveCoroutineKt.checkAndMove((CoroutineScope) coroutineScope, backupSource, service, activity, onSuccess, onFailure, progressTracker, onCancel, continuation));
    }
}
