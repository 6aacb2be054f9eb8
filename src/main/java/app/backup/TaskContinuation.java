/*
 * Resumes CloudBackupManager.isDriveAuthorized: invokeSuspend stores the value it was resumed
 * with, then re-enters that method passing itself.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CloudBackupManager service;

    public TaskContinuation(CloudBackupManager service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit tells the suspend function that it is being resumed.
        label |= Integer.MIN_VALUE;
        // The return value, either the suspension marker or a result, goes back unchanged.
        return this.service.isDriveAuthorized(null, this);
    }
}
