package app.backup.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;

import app.databinding.CloudBackupBaseBinding;

/**
 * Coroutine that opens cloud restore by firing the same click handler that a user tap on
 * cloudRestoreLayout would run.
 */
public final class BackupNotesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupsActivity activity;

    public BackupNotesCoroutine(BackupsActivity backupsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = backupsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance that carries only the activity.
        return new BackupNotesCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BackupNotesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((CloudBackupBaseBinding) this.activity.getBinding()).cloudRestoreLayout.performClick();
        return Unit.INSTANCE;
    }
}
