package app.backup.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.app.Application;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import app.backup.CloudBackupManager;

/**
 * Coroutine that asks the backup manager to sync.
 */
public final class BackupSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupsActivity activity;

    public BackupSyncCoroutine(BackupsActivity backupsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = backupsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackupSyncCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BackupSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BackupsActivity backupsActivity = this.activity;
        // The Application is passed rather than the activity, so the instance never receives the
        // activity as its context.
        Application application = backupsActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        CloudBackupManager.getInstance(application).sync();
        return Unit.INSTANCE;
    }
}
