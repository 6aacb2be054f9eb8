// Stand-in for Firebase Crashlytics' log-line task (Crashlytics is not served): writes one timestamped line into the
// writer's store.
package reporting;

public final class LogTask implements Runnable {
    public final LogWriter writer;
    public final long timestamp;
    public final String message;

    public LogTask(LogWriter writer, long timestamp, String message) {
        this.writer = writer;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        writer.store.writeLog(timestamp, message);
    }
}
