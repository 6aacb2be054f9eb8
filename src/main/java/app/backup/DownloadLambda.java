package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import progress.ProgressTracker;

/**
 * Runs with a ProgressTracker receiver and starts a move keyed by startTime. It passes along the
 * three callbacks given at construction.
 */
public final class DownloadLambda extends Lambda implements Function1 {
    public final long startTime;
    public final CloudBackupManager service;
    public final Activity activity;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final Function1 onCancel;

    public DownloadLambda(long startTime, CloudBackupManager cloudBackupManager, Activity activity, ProgressEventLambda onSuccess, ProgressEventLambda onFailure, ProgressEventLambda onCancel) {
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
        // The cast runs first, so a non-tracker argument fails before this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressTracker, "$this$$receiver");
        af.e_2 scope = je.c_2.d(ve.h0_2.b);
        Function1 onCancel = this.onCancel;
        long startTime = this.startTime;
        CloudBackupManager service = this.service;
        Activity activity = this.activity;
        Function1 onSuccess = this.onSuccess;
        Function1 onFailure = this.onFailure;
        // The receiver tracker goes to the coroutine with all three callbacks. The launched job is
        // what invoke returns.
        return je.c_2.b0(scope, null, 0, new MoveFileCoroutine(startTime, service, activity, onSuccess, onFailure, progressTracker, onCancel, null), 3);
    }
}
