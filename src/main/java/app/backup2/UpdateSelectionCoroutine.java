/*
 * Coroutine body that adds one CloudFile to the dialog through appendItem and then passes the same
 * file to the backup manager's setAccount. invoke builds a copy bound to the given continuation
 * and runs its i with Unit.
 */
package app.backup2;

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog;

import kotlin.ResultKt;

import app.backup.CloudBackupManager;

import kotlin.Unit;

import ve.y_2;

import model.CloudFile;

public final class UpdateSelectionCoroutine extends zb.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final CloudFile item;
    public final CloudBackupAudioSelectedDialog  dialog;
    public final CloudBackupManager viewModel;

    public UpdateSelectionCoroutine(CloudFile cloudFile, CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog, CloudBackupManager backupManager, xb.f_2 continuation) {
        super(2, continuation);
        this.item = cloudFile;
        this.dialog=cloudBackupAudioSelectedDialog;
        this.viewModel=backupManager;
    }



    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSelectionCoroutine) c((y_2) scope, (xb.f_2) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final xb.f_2 c(Object value, xb.f_2 continuation) {
        return new UpdateSelectionCoroutine(this.item,dialog,  viewModel,continuation);
    }

    @Override
    public final Object i(Object result) {
        // A failed result is rethrown before either call, so nothing changes.
        ResultKt.throwOnFailure(result);
        CloudFile item = this.item;
        String tag = item.getName();
        // appendItem runs before setAccount, so if it throws the manager is left untouched.
        CloudBackupAudioSelectedDialog.appendItem(dialog,item);
        this.viewModel.setAccount(item);
        return Unit.INSTANCE;
    }
}
