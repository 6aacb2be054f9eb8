// Stand-in for a chain step that runs the given callable after the previous task of a serial chain.
package work.progress;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableStep implements Continuation {
    public final Object owner;
    public final Callable callable;
    public final int kind;

    public CallableStep(Object owner, Callable callable, int kind) {
        this.owner = owner;
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) throws Exception {
        return callable.call();
    }
}
