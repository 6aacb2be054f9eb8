// Stand-in for the tail step of a serial task chain: once a task ends, whatever its outcome, the chain goes on.
package steps;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TailStep implements Continuation {
    public final Object owner;
    public final int kind;

    public TailStep(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
