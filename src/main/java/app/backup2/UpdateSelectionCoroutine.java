package app.backup2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog;

import app.backup.CloudCloudBackupManager;



import model.CloudFile;

/**
 * Appends the chosen item to the dialog and then records it as the current folder. c() copies the
 * captured fields for each new continuation.
 */
public final class UpdateSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloudFile item;
    public final CloudBackupAudioSelectedDialog  dialog;
    public final CloudBackupManager viewModel;

    public UpdateSelectionCoroutine(CloudFile cloudFile, CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog, CloudBackupManager backupManager, Continuation continuation) {
        super(2, continuation);
        this.item = cloudFile;
        this.dialog=cloudBackupAudioSelectedDialog;
        this.viewModel=backupManager;
    }



    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSelectionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateSelectionCoroutine(this.item,dialog,  viewModel,continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CloudFile item = this.item;
        String tag = item.getName();
        CloudBackupAudioSelectedDialog.appendItem(dialog,item);
        this.viewModel.setAccount(item);
        return Unit.INSTANCE;
    }
}
