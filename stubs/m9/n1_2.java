// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.n1_2): CrashlyticsReport.Session.Event.Log, the log part of an event.
package m9;

public abstract class n1_2 {
}
