// Stand-in for Firebase Crashlytics' analytics event logger (Crashlytics is not served), as the original build
// renamed it: records one event bundle.
package analytics;

import android.os.Bundle;

public interface AnalyticsSink {
    void record(Bundle bundle);
}
