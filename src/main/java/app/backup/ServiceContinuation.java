/*
 * Continuation object for resuming CloudBackupManager.retryFailedBackups: invokeSuspend records
 * the value it was resumed with and calls that method again with this object.
 */
package app.backup;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ServiceContinuation extends ContinuationImpl {
    public Activity activity;
    public Function1 stepOne;
    public Function1 stepTwo;
    public Function1 stepThree;
    public Object result;
    /**
     * Only label and result are written inside this class; the other public fields are set
     * elsewhere.
     */
    public int label;
    public CloudBackupManager service;
    public final CloudBackupManager owner;

    public ServiceContinuation(CloudBackupManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit tells the suspend function that it is being resumed.
        label |= Integer.MIN_VALUE;
        // Whatever retryFailedBackups returns, either the suspension marker or a final result, is
        // passed back unchanged.
        return this.owner.retryFailedBackups(null, 0L, false, null, null, null, this);
    }
}
