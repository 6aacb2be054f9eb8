// Stand-in for WorkManager's worker wrapper, as the original build renamed it (its fields are not public): the
// future of the worker's result.
package workexec;

import futures.WorkFuture;

public class WorkerRunner {
    public WorkFuture resultFuture;
}
