package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A task run on an executor, picked by kind. Kind 9: runs the callable and completes the source
 * with its result or its failure.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object action;
    public final Executor executor;
    public final TaskCompletionSource source;

    public ExecutorTask(int kind, Object action, Executor executor, TaskCompletionSource source) {
        this.kind = kind;
        this.action = action;
        this.executor = executor;
        this.source = source;
    }

    @Override
    public void run() {
        if (kind == 9) {
            try {
                source.trySetResult(((Callable) action).call());
            } catch (Exception e) {
                source.trySetException(e);
            }
        }
    }
}
