// Stand-in for the listener registration of Firebase's analytics connector (Firebase is not served): a listener
// for the events of an origin; null when none can be registered.
package connector;

import work.progress.SessionHandle;

public interface AnalyticsProvider {
    SessionHandle registerListener(Object listener, String origin);
}
