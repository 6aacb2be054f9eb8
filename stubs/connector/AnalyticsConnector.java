// Stand-in for Firebase's analytics connector (Firebase is not served). Called members only: none.
package connector;

public interface AnalyticsConnector {
}
