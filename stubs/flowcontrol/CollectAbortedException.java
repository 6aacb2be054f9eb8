// Stand-in for kotlinx.coroutines' internal flow-abort exception: thrown by a collector to stop collecting, with
// the collector that threw it.
package flowcontrol;

import java.util.concurrent.CancellationException;

public final class CollectAbortedException extends CancellationException {
    public final transient Object owner;

    public CollectAbortedException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
