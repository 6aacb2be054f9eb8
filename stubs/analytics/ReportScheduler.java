// Stand-in for Firebase Crashlytics' blocking analytics event logger (Crashlytics is not served): the logger it
// sends through and its time unit. With no analytics service here, an event goes nowhere.
package analytics;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public final class ReportScheduler implements AnalyticsReceiver {
    public final Object logger;
    public final TimeUnit unit;

    public ReportScheduler(Object logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }

    @Override
    public void onEvent(Bundle bundle) {
    }
}
