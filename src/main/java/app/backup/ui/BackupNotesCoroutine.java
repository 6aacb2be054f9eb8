/*
 * When resumed with a successful result, calls performClick on the activity's cloud restore
 * layout, which runs that view's click listener as a tap would. c makes a fresh copy bound to a
 * new continuation, and invoke runs that copy's i with kotlin.Unit.
 */
package app.backup.ui;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import kotlin.ResultKt;

import app.databinding.CloudBackupBaseBinding;

public final class BackupNotesCoroutine extends zb.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BackupsActivity activity;

    public BackupNotesCoroutine(BackupsActivity backupsActivity, xb.f_2 continuation) {
        super(2, continuation);
        this.activity = backupsActivity;
    }

    @Override // zb.j_2
    public final xb.f_2 c(Object obj, xb.f_2 continuation) {
        return new BackupNotesCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BackupNotesCoroutine) c((ve.y_2) obj, (xb.f_2) obj2)).i(kotlin.Unit.INSTANCE);
    }

    @Override // zb.j_2
    public final Object i(Object obj) {
        // A failure result is rethrown here, so the click happens only on success.
        ResultKt.throwOnFailure(obj);
        ((CloudBackupBaseBinding) this.activity.getBinding()).cloudRestoreLayout.performClick();
        return kotlin.Unit.INSTANCE;
    }
}
