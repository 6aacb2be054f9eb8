// Stand-in for Firebase Crashlytics' analytics-event handler interface (Crashlytics is not served): gets the event
// handle to write into.
package crashlog;

import reporting.CrashEvent;

public interface CrashSink {
    void attach(CrashEvent event);
}
