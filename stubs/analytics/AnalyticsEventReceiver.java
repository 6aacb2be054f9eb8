// Stand-in for Firebase Crashlytics' analytics-event receiver (Crashlytics is not served): one event, its name and
// parameters.
package analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle parameters, String name);
}
