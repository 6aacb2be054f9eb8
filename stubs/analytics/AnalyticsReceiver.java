// Stand-in for Firebase Crashlytics' analytics breadcrumb receiver (Crashlytics is not served), as the original
// build renamed it.
package analytics;

import android.os.Bundle;

/** Receives analytics events as bundles. */
public interface AnalyticsReceiver extends AnalyticsSink {
    void onEvent(Bundle bundle);

    /** The event goes to onEvent. */
    @Override
    default void record(Bundle bundle) {
        onEvent(bundle);
    }
}
