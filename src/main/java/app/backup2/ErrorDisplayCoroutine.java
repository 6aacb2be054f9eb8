package app.backup2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog;

import java.util.concurrent.CancellationException;



import app.databinding.CloudFileBaseBinding;

/**
 * Hides the progress view, then shows the cancellation message in the dialog.
 */
public final class ErrorDisplayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public  final CloudBackupAudioSelectedDialog dialog;
    public final CancellationException  exception;

    public ErrorDisplayCoroutine(CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog, CancellationException cancellationException, Continuation continuation) {


        super(2, continuation);
        this.dialog = cloudBackupAudioSelectedDialog;
        this.exception = cancellationException;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorDisplayCoroutine(dialog, exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ErrorDisplayCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CloudBackupAudioSelectedDialog dialog = this.dialog;
        CloudFileBaseBinding cloudFileBaseBinding = dialog.binding;
        // With no binding the progress view cannot be hidden, but the message is still added.
        View view = cloudFileBaseBinding != null ? cloudFileBaseBinding.loadingProgress : null;
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
        }
        CancellationException exception = this.exception;
        // A null message is shown as the text "null".
        CloudBackupAudioSelectedDialog.addMessage(dialog, String.valueOf(exception.getMessage()));
        return Unit.INSTANCE;
    }
}
