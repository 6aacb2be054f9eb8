package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import progress.ProgressTracker;
import recording.RecordingParams;

/**
 * Same shape as DownloadLambda, but it passes backupSource to CheckAndMoveCoroutine instead of a
 * start time. The callbacks are typed as any Function1 here.
 */
public final class RestoreLambda extends Lambda implements Function1 {
    public final RecordingParams backupSource;
    public final CloudBackupManager service;
    public final Activity activity;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final Function1 onCancel;

    public RestoreLambda(RecordingParams backupSource, CloudBackupManager cloudBackupManager, Activity activity, Function1 onSuccess, Function1 onFailure, Function1 onCancel) {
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
        // The cast precedes this check, so a wrong receiver type fails earlier.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressTracker, "$this$$receiver");
        af.e_2 scope = je.c_2.d(ve.h0_2.b);
        Function1 onCancel = this.onCancel;
        RecordingParams backupSource = this.backupSource;
        CloudBackupManager service = this.service;
        Activity activity = this.activity;
        Function1 onSuccess = this.onSuccess;
        Function1 onFailure = this.onFailure;
        // Each call builds a new scope on the same dispatcher, then launches one coroutine in it.
        return je.c_2.b0(scope, null, 0, new CheckAndMoveCoroutine(backupSource, service, activity, onSuccess, onFailure, progressTracker, onCancel, null), 3);
    }
}
