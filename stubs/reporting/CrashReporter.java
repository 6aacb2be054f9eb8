// Stand-in for Firebase Crashlytics' crash reporter core (Crashlytics is not served): when it started, its log
// writer and the executor its work runs on.
package reporting;

import java.util.concurrent.Executor;

public class CrashReporter {
    public long startTime;
    public LogWriter logWriter;
    public Executor executor;
}
