/*
 * When resumed with a successful result, calls sync on the instance that
 * CloudBackupManager.DEFAULT_POLICY's getInstance returns for the activity's Application, then
 * returns kotlin.Unit. c builds a fresh copy bound to a new continuation, and invoke runs that
 * copy's i, so each invoke works on a new object rather than this one.
 */
package app.backup.ui;

import android.app.Application;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import app.backup.CloudBackupManager;
import app.common.AppUtils;

public final class BackupSyncCoroutine extends zb.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BackupsActivity activity;

    public BackupSyncCoroutine(BackupsActivity backupsActivity, xb.f_2 continuation) {
        super(2, continuation);
        this.activity = backupsActivity;
    }

    @Override // zb.j_2
    public final xb.f_2 c(Object obj, xb.f_2 continuation) {
        return new BackupSyncCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BackupSyncCoroutine) c((ve.y_2) obj, (xb.f_2) obj2)).i(kotlin.Unit.INSTANCE);
    }

    @Override // zb.j_2
    public final Object i(Object obj) {
        // A failure result is rethrown before sync is reached.
        ResultKt.throwOnFailure(obj);
        AppUtils appUtils = CloudBackupManager.DEFAULT_POLICY;
        BackupsActivity backupsActivity = this.activity;
        Application application = backupsActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        appUtils.getInstance(application).sync();
        return kotlin.Unit.INSTANCE;
    }
}
