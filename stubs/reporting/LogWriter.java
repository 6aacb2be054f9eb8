// Stand-in for Firebase Crashlytics' log writer (Crashlytics is not served): a worker thread that writes lines into
// a log store.
package reporting;

import java.util.concurrent.ExecutorService;

import logstore.LogStore;

public class LogWriter {
    public final ExecutorService worker;
    public final LogStore store;

    public LogWriter(ExecutorService worker, LogStore store) {
        this.worker = worker;
        this.store = store;
    }
}
