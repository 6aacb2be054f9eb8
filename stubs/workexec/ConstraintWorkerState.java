// Stand-in for the private state of WorkManager's ConstraintTrackingWorker under its minified names (the real
// class hides it): the lock (b), whether the constraints are unmet (c) and the worker's result future (q).
package workexec;

import futures.WorkFuture;

public class ConstraintWorkerState {
    public final Object b = new Object();
    public volatile boolean c;
    public WorkFuture q;
}
