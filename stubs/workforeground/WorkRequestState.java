// Stand-in for WorkManager's foreground updater state, as the original build renamed it: the worker and the future
// that tells whether its work was cancelled.
package workforeground;

import androidx.work.ListenableWorker;

import futures.WorkFuture;

public class WorkRequestState {
    public WorkFuture future;
    public ListenableWorker worker;
}
