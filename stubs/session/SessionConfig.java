// Stand-in for Firebase Crashlytics' settings provider (Crashlytics is not served). Called members only: none.
package session;

public interface SessionConfig {
}
