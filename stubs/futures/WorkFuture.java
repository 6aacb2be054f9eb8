// Stand-in for WorkManager's settable future, as the original build renamed it (its state field is not public): a
// future set by hand or from another future; value is the other future while it is pending, then the result, or
// a CancelledState once cancelled.
package futures;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class WorkFuture<V> extends AbstractFuture<V> {
    public volatile Object value;

    @Override
    public boolean set(V result) {
        return super.set(result);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        boolean accepted = super.setFuture(future);
        if (accepted && !isDone()) {
            value = future;
        }
        return accepted;
    }

    @Override
    protected void afterDone() {
        if (isCancelled()) {
            value = new CancelledState();
            return;
        }
        try {
            value = Futures.getDone(this);
        } catch (Exception e) {
            value = e;
        }
    }
}
