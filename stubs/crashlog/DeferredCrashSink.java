// Stand-in for Firebase Crashlytics' disabled breadcrumb source (Crashlytics is not served): takes the event
// handle and does nothing with it.
package crashlog;

import reporting.CrashEvent;

public final class DeferredCrashSink implements CrashSink {
    @Override
    public void attach(CrashEvent event) {
    }
}
