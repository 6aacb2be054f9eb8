// Stand-in for Firebase Crashlytics' task helpers (Crashlytics is not served): their shared executor.
package reporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService sharedExecutor = Executors.newSingleThreadExecutor();

    private TaskUtils() {
    }
}
