// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.g1_2): CrashlyticsReport.Session.Event.Application.Execution.Exception, the type of an exception and
// of its cause.
package m9;

public abstract class g1_2 {
}
