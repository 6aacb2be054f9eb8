// Stand-in for WorkManager's foreground updater state, as the original build renamed it: the worker and the future
// that tells whether its work was cancelled.
package workforeground;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkRequestState {
    public SettableFuture future;
    public ListenableWorker worker;
}
