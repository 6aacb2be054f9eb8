/*
 * Coroutine body that reports a cancellation to the dialog. It hides the progress view if the view
 * binding still exists and then adds the exception's message through
 * CloudBackupAudioSelectedDialog.addMessage. c creates a fresh instance for each start, and invoke
 * runs that instance's i with Unit.
 */
package app.backup2;

import android.view.View;

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;

import ve.y_2;

import app.databinding.CloudFileBaseBinding;

public final class ErrorDisplayCoroutine extends zb.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public  final CloudBackupAudioSelectedDialog dialog;
    public final CancellationException  exception;

    public ErrorDisplayCoroutine(CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog, CancellationException cancellationException, xb.f_2 continuation) {


        super(2, continuation);
        this.dialog = cloudBackupAudioSelectedDialog;
        this.exception = cancellationException;
    }


    @Override
    public final xb.f_2 c(Object value, xb.f_2 continuation) {
        // The value argument is ignored; only the captured dialog and exception carry over to the
        // new continuation.
        return new ErrorDisplayCoroutine(dialog, exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ErrorDisplayCoroutine) c((y_2) scope, (xb.f_2) continuation)).i(Unit.INSTANCE);
    }


    @Override
    public final Object i(Object result) {
        ResultKt.throwOnFailure(result);
        CloudBackupAudioSelectedDialog dialog = this.dialog;
        CloudFileBaseBinding cloudFileBaseBinding = dialog.binding;
        View view = cloudFileBaseBinding != null ? cloudFileBaseBinding.progressView : null;
        if (view != null) {
            view.setVisibility(8);
        }
        CancellationException exception = this.exception;
        // String.valueOf turns a null message into the text "null" instead of failing.
        CloudBackupAudioSelectedDialog.addMessage(dialog, String.valueOf(exception.getMessage()));
        return Unit.INSTANCE;
    }
}
