// Stand-in for Firebase Crashlytics' log file store (Crashlytics is not served), as the original build renamed it.
package logstore;

/** A store of timestamped log lines. */
public interface LogStore {
    String readLog();

    void release();

    void writeLog(long timestamp, String message);
}
