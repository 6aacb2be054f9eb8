// Stand-in for WorkManager's worker wrapper, as the original build renamed it (its fields are not public): the
// future of the worker's result.
package workexec;

import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerRunner {
    public SettableFuture resultFuture;
}
