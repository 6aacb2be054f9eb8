// Stand-in for Firebase Crashlytics' event handle (Crashlytics is not served): the reporter it belongs to.
package reporting;

public class CrashEvent {
    public CrashReporter reporter;
}
